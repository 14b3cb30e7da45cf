/*
 * Stand-in for the app's server: login by SMS code and sign-up, user info and avatar, follows,
 * notices and their switches, the point ranking, the public splash, version and banners, the h5
 * pages the app opens (beside the seed in pages/), and the health-house authorisation.
 */
package stubserver;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.GolfServer.Fail;
import stubserver.GolfServer.Raw;
import stubserver.GolfServer.Req;
import stubserver.GolfServer.Session;
import stubserver.State.Game;
import stubserver.State.Notice;
import stubserver.State.User;

import static stubserver.GolfServer.each;
import static stubserver.GolfServer.o;

class Accounts {

    private static final List<String> SWITCHES = Arrays.asList("all", "like", "comment", "follow", "game-remind", "system");

    private final GolfServer s;
    private final State st;

    private Accounts(GolfServer s) {
        this.s = s;
        this.st = s.state;
    }

    static void register(GolfServer s) {
        new Accounts(s).routes();
    }

    private void checkCaptcha(Req r, String mobile) {
        String captcha = r.required("captcha", "请输入验证码");
        if (!captcha.equals(st.captchas.get(mobile))) {
            throw new Fail(400, "验证码错误");
        }
    }

    private String mobile(Req r) {
        String mobile = r.required("mobile", "请输入手机号码");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(400, "手机号码格式不对");
        }
        return mobile;
    }

    private String optionName(List<Map<String, String>> options, String key, String id) {
        for (Map<String, String> option : options) {
            if (option.get(key).equals(id)) {
                return option.get("displayName");
            }
        }
        return null;
    }

    /** Sets the identity fields given; a user with both a graduation and a degree is a member. */
    private void identity(Req r, User u) {
        String graduationId = r.field("graduationId");
        String degreeId = r.field("degreeId");
        if (graduationId != null && optionName(st.graduations, "userGraduationId", graduationId) == null
                || degreeId != null && optionName(st.degrees, "userDegreeId", degreeId) == null) {
            throw new Fail(400, "请选择届别和学位");
        }
        if (r.field("name") != null) {
            u.name = r.required("name", "请输入您的姓名");
        }
        u.graduationId = graduationId == null ? u.graduationId : graduationId;
        u.degreeId = degreeId == null ? u.degreeId : degreeId;
        if (u.graduationId != null && u.degreeId != null) {
            u.enumUserState = 300;
        }
    }

    /** Points from events: Stableford points of every hole played. */
    private int points(User u) {
        int points = 0;
        for (Game g : st.gamesOf(u.userId)) {
            if (!g.isDiy) {
                points += new Games.Card(st, g, st.playerOf(g, u.userId)).points;
            }
        }
        return points;
    }

    private List<User> ranking() {
        List<User> list = new ArrayList<>(st.users);
        list.sort(Comparator.comparingInt((User u) -> -points(u)).thenComparingLong(u -> u.userId));
        return list;
    }

    private List<Notice> notices(User u) {
        List<Notice> list = new ArrayList<>();
        for (Notice n : st.notices) {
            if (n.userId == null ? u.on("all") && u.on("system") : n.userId == u.userId && !n.kind.equals("moment")) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparingLong((Notice n) -> -n.seq));
        return list;
    }

    private Map<String, Object> switches(User u) {
        return o("notifyEnable", u.on("all"), "likeNotifyEnable", u.on("like"), "commentNotifyEnable", u.on("comment"),
                "followNotifyEnable", u.on("follow"), "gameRemindNotifyEnable", u.on("game-remind"), "systemNotifyEnable", u.on("system"));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private List<Map<String, Object>> banners(String place) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Banner b : st.banners) {
            if (b.place.equals(place)) {
                // "<action>_<target>": a target on this server gets its full address
                int cut = b.androidKey.indexOf('_');
                String key = cut < 0 ? b.androidKey : b.androidKey.substring(0, cut + 1) + s.url(b.androidKey.substring(cut + 1));
                list.add(o("picSrc", s.url(b.picSrc), "androidKey", key));
            }
        }
        return list;
    }

    private void routes() {
        // ---- login
        s.on("POST", "auth/captcha/register", r -> {
            String mobile = mobile(r);
            st.captchas.put(mobile, s.sms().send(mobile));
            return o();
        });
        s.on("POST", "auth/login/captcha", r -> {
            String mobile = mobile(r);
            checkCaptcha(r, mobile);
            Session session = s.openSession(r, mobile);
            if (session.user != null) {
                st.captchas.remove(mobile);
            }
            // a mobile with no account keeps its code for the sign-up that follows
            return o("shouldRegister", session.user == null);
        });
        s.on("POST", "auth/register", r -> {
            String mobile = mobile(r);
            checkCaptcha(r, mobile);
            if (st.userByMobile(mobile) != null) {
                throw new Fail(400, "该手机号已注册");
            }
            User u = new User();
            u.userId = st.newId();
            u.mobile = mobile;
            u.name = r.required("name", "请输入您的姓名");
            identity(r, u);
            st.users.add(u);
            st.captchas.remove(mobile);
            Session session = r.session();
            if (session == null || !mobile.equals(session.mobile)) {
                session = s.openSession(r, mobile);
            }
            session.user = u;
            return o();
        });
        s.on("POST", "auth/logout", r -> {
            s.closeSession(r);
            return o();
        });

        // ---- public
        s.on("GET", "public/splash", r -> {
            Map<String, Object> splash = o();
            splash.putAll(st.splash);
            splash.put("picSrc", s.url((String) st.splash.get("picSrc")));
            return splash;
        });
        s.on("GET", "public/version", r -> {
            String version = r.q("versionStr");
            if (version == null || !version.matches("\\d+(\\.\\d+)*")) {
                throw new Fail(400, "版本号无效");
            }
            boolean newer = compareVersions(st.version.versionStr, version) > 0;
            return o("update", newer ? 1 : 0, "isMust", newer ? st.version.isMust : 0,
                    "appUrl", s.url(st.version.appUrl), "picUrl", s.url(st.version.picUrl));
        });
        s.on("GET", "public/index/banners", r -> banners("index"));
        s.on("GET", "public/banner/mall/group/top", r -> {
            List<Map<String, Object>> list = banners("mall");
            return list.isEmpty() ? null : list.get(0);
        });
        s.on("GET", "golf-h5/html/staticPage/{page}", r -> {
            File file = new File(State.DIR, "pages/" + r.var("page"));
            if (!file.isFile()) {
                throw new Fail(404, "页面不存在");
            }
            return new Raw(Files.readAllBytes(file.toPath()), "text/html; charset=utf-8");
        });

        // ---- the user
        s.on("GET", "user/info", r -> {
            User u = r.user();
            int finished = 0;
            int best = 0;
            for (Game g : st.gamesOf(u.userId)) {
                Games.Card c = new Games.Card(st, g, st.playerOf(g, u.userId));
                if (g.finished) {
                    finished++;
                }
                if (g.finished && c.played == g.holes.size() && (best == 0 || c.total < best)) {
                    best = c.total;
                }
            }
            return o("userId", String.valueOf(u.userId), "name", u.name, "mobile", u.mobile, "sex", u.sex,
                    "graduationId", u.graduationId, "graduationDisplayName", optionName(st.graduations, "userGraduationId", u.graduationId),
                    "degreeId", u.degreeId, "degreeDisplayName", optionName(st.degrees, "userDegreeId", u.degreeId),
                    "headImgUrl", s.url(u.headImgUrl), "enumUserState", u.enumUserState, "handicap", u.handicap,
                    "gameCount", finished, "bestScore", best);
        });
        s.on("PUT", "user/info", r -> {
            User u = r.user();
            String sex = r.field("sex");
            if (sex != null && !Arrays.asList("0", "1", "2").contains(sex)) {
                throw new Fail(400, "性别无效");
            }
            String handicap = r.field("handicap");
            float value;
            try {
                value = handicap == null ? u.handicap : Float.parseFloat(handicap);
            } catch (NumberFormatException e) {
                throw new Fail(400, "差点无效");
            }
            if (value < 0 || value > 54) {
                throw new Fail(400, "差点应在0到54之间");
            }
            identity(r, u);
            u.sex = sex == null ? u.sex : sex;
            u.handicap = value;
            return o();
        });
        s.on("POST", "user/info/avatar/modify", r -> {
            User u = r.user();
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(r.required("base64String", "请选择头像"));
            } catch (IllegalArgumentException e) {
                throw new Fail(400, "头像数据无效");
            }
            u.headImgUrl = "media/avatar-" + st.newId() + ".png";
            st.media.put(u.headImgUrl, image);
            return o();
        });
        s.on("GET", "user/filter", r -> {
            String keyword = r.q("keyword") == null ? "" : r.q("keyword").trim();
            User viewer = r.viewer();
            List<Map<String, Object>> list = new ArrayList<>();
            for (User u : st.users) {
                if (!keyword.isEmpty() && u != viewer && (u.name.contains(keyword) || u.mobile.contains(keyword))) {
                    list.add(o("userId", String.valueOf(u.userId), "name", u.name, "mobile", u.mobile, "sex", u.sex,
                            "headImgUrl", s.url(u.headImgUrl)));
                }
            }
            return o("list", list);
        });
        s.on("GET", "user/option", r -> o("graduations", st.graduations, "degrees", st.degrees));

        // ---- notices
        s.on("GET", "user/notify/config", r -> switches(r.user()));
        s.on("PUT", "user/notify/config/{type}/toggle", r -> {
            User u = r.user();
            String type = r.var("type");
            if (!SWITCHES.contains(type)) {
                throw new Fail(400, "未知的通知类型");
            }
            u.switches.put(type, !u.on(type));
            return switches(u);
        });
        s.on("GET", "user/notify/list", r -> {
            User u = r.user();
            List<Notice> all = notices(u);
            List<Object> list = each(r.paged(all), n -> o("title", n.title, "content", n.content,
                    "createTime", n.createTime, "enumSourceType", n.userId == null ? 0 : 100));
            if (!all.isEmpty()) {
                u.readSeq = Math.max(u.readSeq, all.get(0).seq);
            }
            return o("list", list);
        });
        s.on("GET", "user/notify/unread/count", r -> {
            User u = r.user();
            int unread = 0;
            for (Notice n : notices(u)) {
                unread += n.seq > u.readSeq ? 1 : 0;
            }
            return unread;
        });

        // ---- point ranking
        s.on("GET", "user/rank/point/list", r -> {
            List<User> ranking = ranking();
            List<Object> list = each(r.paged(ranking), u -> o("name", u.name, "headImgUrl", s.url(u.headImgUrl), "point", points(u)));
            return o("total", ranking.size(), "list", list);
        });
        s.on("GET", "user/rank/point/self", r -> {
            User u = r.user();
            return o("rank", ranking().indexOf(u) + 1, "point", points(u));
        });

        // ---- health house: its token, made when the user first opens it
        s.on("GET", "jkb/login/token", r -> {
            User u = r.user();
            if (u.koten == null) {
                byte[] bytes = new byte[12];
                new SecureRandom().nextBytes(bytes);
                u.koten = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
            }
            return u.koten;
        });
        s.on("GET", "jkb/granted", r -> r.user().koten != null);

        s.on("POST", "user/{userId}/{follow}", r -> {
            User u = r.user();
            User target = st.requireUser(r.id("userId"));
            if (target == u) {
                throw new Fail(400, "不能关注自己");
            }
            switch (r.var("follow")) {
                case "follow":
                    if (u.follows.add(target.userId)) {
                        st.notify(target, "follow", "moment", u.name + " 关注了你", null, u.headImgUrl);
                    }
                    break;
                case "unfollow":
                    u.follows.remove(target.userId);
                    break;
                default:
                    throw new Fail(400, "未知操作");
            }
            return o();
        });
    }
}
