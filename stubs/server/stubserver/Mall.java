/*
 * Stand-in for the app's server: the prize mall (groups of goods), coupons claimed from QR links,
 * orders that spend a coupon of the good's group, and the analysis of scanned QR codes.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.GolfServer.Fail;
import stubserver.GolfServer.Req;
import stubserver.State.Coupon;
import stubserver.State.Goods;
import stubserver.State.MallGroup;
import stubserver.State.Order;
import stubserver.State.User;

import static stubserver.GolfServer.each;
import static stubserver.GolfServer.o;

class Mall {

    private final GolfServer s;
    private final State st;

    private Mall(GolfServer s) {
        this.s = s;
        this.st = s.state;
    }

    static void register(GolfServer s) {
        new Mall(s).routes();
    }

    private Map<String, Object> goodsPage(Long groupId, Req r) {
        List<Goods> found = new ArrayList<>();
        for (Goods g : st.goods) {
            if (groupId == null || g.groupId == groupId) {
                found.add(g);
            }
        }
        return o("list", each(r.paged(found), g -> o("commodityId", String.valueOf(g.commodityId),
                "commodityName", g.commodityName, "commodityPicUrl", s.url(g.commodityPicUrl))));
    }

    /** An unused coupon of the user for the mall group, or null. */
    private Coupon couponFor(User u, long groupId) {
        for (Coupon c : st.coupons) {
            if (c.owner != null && c.owner == u.userId && !c.used && c.groupId == groupId) {
                return c;
            }
        }
        return null;
    }

    private Coupon coupon(String link) {
        for (Coupon c : st.coupons) {
            if (c.link.equals(link)) {
                return c;
            }
        }
        return null;
    }

    /** A link already claimed can't be claimed again. */
    private Coupon unclaimed(User u, Coupon c) {
        if (c.owner != null) {
            throw new Fail(400, c.owner == u.userId ? "您已领取过该券" : "该券已被领取");
        }
        return c;
    }

    /** Gives the coupon behind the link to the user. */
    private Map<String, Object> claim(User u, Coupon c) {
        unclaimed(u, c).owner = u.userId;
        return couponBean(c);
    }

    private Map<String, Object> couponBean(Coupon c) {
        return o("groupId", String.valueOf(c.groupId), "iconUrl", s.url(st.mallGroup(c.groupId).iconUrl));
    }

    private void routes() {
        s.on("GET", "mall/group/list", r -> {
            List<Object> list = each(st.mallGroups, g -> o("groupId", String.valueOf(g.groupId), "groupName", g.groupName));
            return o("list", list);
        });
        s.on("GET", "mall/commodity/list/index", r -> goodsPage(null, r));
        s.on("GET", "mall/group/{groupId}/commodity/list", r -> goodsPage(st.mallGroup(r.id("groupId")).groupId, r));
        s.on("GET", "mall/commodity/{commodityId}", r -> {
            Goods g = st.goods(r.id("commodityId"));
            MallGroup group = st.mallGroup(g.groupId);
            List<String> pics = new ArrayList<>();
            for (String pic : g.pics) {
                pics.add(s.url(pic));
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            groups.add(o("groupId", String.valueOf(group.groupId), "groupName", group.groupName, "groupPicUrl", s.url(group.groupPicUrl)));
            return o("commodityName", g.commodityName, "detail", g.detail, "available", g.stock > 0, "pics", pics, "groups", groups);
        });
        s.on("GET", "mall/commodity/{commodityId}/available", r -> {
            Goods g = st.goods(r.id("commodityId"));
            return o("inventoryAvailable", g.stock > 0, "priceAvailable", couponFor(r.user(), g.groupId) != null);
        });
        s.on("POST", "order/generate", r -> {
            User u = r.user();
            Goods g = st.goods(Long.parseLong(r.required("commodityId", "请选择商品")));
            Order order = new Order();
            order.userId = u.userId;
            order.goods = g;
            order.consigneeName = r.required("consigneeName", "请输入收货人");
            order.consigneeMobile = r.required("consigneeMobile", "请输入联系电话");
            order.fullAddress = r.required("province", "请选择所在地区") + r.required("city", "请选择所在地区")
                    + r.required("area", "请选择所在地区") + r.required("address", "请输入详细地址");
            if (g.stock <= 0) {
                throw new Fail(400, "商品库存不足");
            }
            Coupon coupon = couponFor(u, g.groupId);
            if (coupon == null) {
                throw new Fail(400, "没有可用的兑换券");
            }
            coupon.used = true;
            g.stock--;
            st.orders.add(0, order);
            return o();
        });
        s.on("GET", "order/list", r -> {
            User u = r.user();
            List<Order> mine = new ArrayList<>();
            for (Order order : st.orders) {
                if (order.userId == u.userId) {
                    mine.add(order);
                }
            }
            List<Object> list = each(r.paged(mine), order -> o("commodityName", order.goods.commodityName,
                    "commodityPicUrl", s.url(order.goods.commodityPicUrl),
                    "commodityGroupName", st.mallGroup(order.goods.groupId).groupName, "consigneeName", order.consigneeName,
                    "consigneeMobile", order.consigneeMobile, "fullAddress", order.fullAddress,
                    "enumOrderStatus", order.enumOrderStatus));
            return o("list", list);
        });
        s.on("GET", "user/coupon/list", r -> {
            User u = r.user();
            List<Coupon> mine = new ArrayList<>();
            for (Coupon c : st.coupons) {
                if (c.owner != null && c.owner == u.userId && !c.used) {
                    mine.add(c);
                }
            }
            List<Object> list = each(r.paged(mine), this::couponBean);
            return o("list", list);
        });
        s.on("POST", "user/coupon/exchange", r -> {
            Coupon c = coupon(r.required("link", "请扫描兑换券"));
            if (c == null) {
                throw new Fail(404, "无效的兑换券");
            }
            return claim(r.user(), c);
        });
        // a group's link opens its scoring (no login needed: a caddie may score); a coupon's is told
        // while it can still be claimed (the app then claims it through user/coupon/exchange)
        s.on("POST", "analysis/qr_code", r -> {
            String link = r.required("link", "未识别到二维码");
            if (link.startsWith(Games.GROUP_LINK)) {
                try {
                    long groupId = st.group(Long.parseLong(link.substring(Games.GROUP_LINK.length()))).groupId;
                    return o("type", 100, "group", o("gameGroupId", String.valueOf(groupId)));
                } catch (NumberFormatException e) {
                    throw new Fail(404, "无法识别的二维码");
                }
            }
            Coupon c = coupon(link);
            if (c == null) {
                throw new Fail(404, "无法识别的二维码");
            }
            return o("type", 200, "coupon", couponBean(unclaimed(r.user(), c)));
        });
    }
}
