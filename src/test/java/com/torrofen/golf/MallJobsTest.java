package com.torrofen.golf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.SuperTextView;
import com.library.base.widget.TopBar;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.CommodityBean;
import com.torrofen.golf.bean.CouponListBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.common.ScanQrCodeActivity;
import com.torrofen.golf.view.coupon.CouponExchangeSuccessActivity;
import com.torrofen.golf.view.coupon.CouponListActivity;
import com.torrofen.golf.view.coupon.CouponScanResultActivity;
import com.torrofen.golf.view.coupon.OrderActivity;
import com.torrofen.golf.view.shop.PrizeAwardingActivity;
import com.torrofen.golf.view.shop.ProductDetailActivity;
import com.torrofen.golf.view.shop.ShippingAddressActivity;
import com.torrofen.golf.widget.EditInputView;
import com.torrofen.golf.widget.PersonInfoDialog;
import com.torrofen.golf.widget.ScanForNoExchangeDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.torrofen.golf.LiveHallJobsTest.await;
import static com.torrofen.golf.LiveHallJobsTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 18: the prize mall, a product, redeeming it, coupons, scanning a coupon and orders.
 * Each test signs up its own user, so no coupon of another test or class is in its way.
 */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Test
    public void mallShowsGroupsAndTheirGoods() throws Exception {
        PrizeAwardingActivity mall = openMall("2");
        TabLayout tabs = mall.findViewById(R.id.tab_layout);
        assertEquals("一等奖", tabs.getTabAt(0).getText().toString());
        assertEquals("二等奖", tabs.getTabAt(1).getText().toString());
        assertEquals(1, tabs.getSelectedTabPosition());
        android.widget.ImageView banner = mall.findViewById(R.id.iv_prize_header);
        TestServers.waitFor(() -> banner.getDrawable() != null);
        RecyclerView goods = goods(mall);
        TestServers.waitFor(() -> texts(goods).contains("高尔夫手套"));
        assertEquals("[高尔夫球（一打）, 高尔夫手套]", texts(goods).subList(0, 2).toString());
        assertTrue(!texts(goods).contains("高尔夫球杆套装"));
        rowWith(goods, "高尔夫手套").performClick();
        Intent next = TestServers.next(mall);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("高尔夫手套", ((CommodityBean.ListBean) next.getSerializableExtra("ListBean")).getCommodityName());
        // (its paging: AdapterLoadMoreTest)
    }

    @Test
    public void productShowsItsPicturesTextAndGroup() throws Exception {
        ProductDetailActivity product = openProduct("1", "高尔夫球杆套装");
        assertEquals("高尔夫球杆套装", ((TextView) product.findViewById(R.id.txt_message_introduce)).getText().toString());
        assertEquals(2, ((cn.bingoogolapple.bgabanner.BGABanner) product.findViewById(R.id.bga_banner)).getItemCount());
        WebView web = product.findViewById(R.id.wvp_product_detail);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("全套球杆"));
        assertTrue(texts(product.findViewById(R.id.stv_prize_awarding)).contains("一等奖"));

        TestServers.click(product, R.id.stv_prize_awarding);
        Intent next = TestServers.next(product);
        assertEquals(PrizeAwardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("groupId"));
    }

    @Test
    public void redeemWithoutCouponOffersToScanOne() throws Exception {
        register("13900018001", "无券球友");
        TestServers.grantAll();
        ProductDetailActivity product = openProduct("1", "高尔夫球杆套装");
        TestServers.click(product, R.id.sub_redeem_now);
        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ScanForNoExchangeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_submit).performClick();
        TestServers.idle();
        assertTrue(!dialog.isShowing());
        assertEquals(ScanQrCodeActivity.class.getName(), TestServers.next(product).getComponent().getClassName());
    }

    @Test
    public void redeemWithCouponPlacesTheOrder() throws Exception {
        register("13900018002", "兑奖球友");
        claim("golf://coupon/Z2A4B6");
        ProductDetailActivity product = openProduct("2", "高尔夫球（一打）");
        TestServers.click(product, R.id.sub_redeem_now);
        Intent toAddress = nextOf(product);
        assertEquals("3", toAddress.getStringExtra("CommodityId"));

        ShippingAddressActivity address = TestServers.launch(ShippingAddressActivity.class, toAddress);
        type(address, R.id.eiv_input_name, "张三");
        type(address, R.id.eiv_input_phone, "13912345678");
        pickFirstRegion(address);
        assertEquals("北京市\t北京市\t东城区", ((EditInputView) address.findViewById(R.id.eiv_input_address)).getEditString());
        type(address, R.id.eiv_input_detail_address, "中关村大街1号");
        TestServers.click(address, R.id.dialog_submit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof PersonInfoDialog);
        assertEquals("张三", ((SuperTextView) confirm.findViewById(R.id.stv_name)).getCenterString());
        confirm.findViewById(R.id.confirm_btn).performClick();
        Intent toSuccess = nextOf(address);
        assertEquals(CouponExchangeSuccessActivity.class.getName(), toSuccess.getComponent().getClassName());

        CouponExchangeSuccessActivity success = TestServers.launch(CouponExchangeSuccessActivity.class, toSuccess);
        TestServers.click(success, R.id.goto_detail_btn);
        OrderActivity orders = TestServers.launch(OrderActivity.class, TestServers.next(success));
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        TestServers.waitFor(() -> texts(list).contains("高尔夫球（一打）"));
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("二等奖", "收货人：张三", "13912345678",
                "北京市北京市东城区中关村大街1号", "待发货", "订单已提交")));
        // the coupon is spent
        assertEquals(0, coupons().size());
    }

    @Test
    public void shippingAddressNamesTheMissingField() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShippingAddressActivity.class)
                .putExtra("CommodityId", "3");
        ShippingAddressActivity address = TestServers.launch(ShippingAddressActivity.class, intent);
        TestServers.click(address, R.id.dialog_submit);
        assertEquals("请输入收件人姓名", lastToast());
        type(address, R.id.eiv_input_name, "张三");
        TestServers.click(address, R.id.dialog_submit);
        assertEquals("请输入您的电话号码", lastToast());
        type(address, R.id.eiv_input_phone, "13912345678");
        TestServers.click(address, R.id.dialog_submit);
        assertEquals("请选择所在地区", lastToast());
        pickFirstRegion(address);
        TestServers.click(address, R.id.dialog_submit);
        assertEquals("请填写详细地址", lastToast());
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof PersonInfoDialog));
    }

    @Test
    public void couponListShowsMineOpensTheirGroupAndRefreshes() throws Exception {
        register("13900018003", "集券球友");
        claim("golf://coupon/Q8R2S4");
        claim("golf://coupon/W4X6Y8");
        CouponListActivity list = TestServers.launch(CouponListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponListActivity.class));
        RecyclerView coupons = list.findViewById(R.id.recycler_view);
        TestServers.waitFor(() -> couponRows(coupons).size() == 2);
        couponRows(coupons).get(0).performClick();
        Intent next = TestServers.next(list);
        assertEquals(PrizeAwardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("groupId"));

        // an order spends the second coupon; the success screen tells the list to reload
        order("4", "李四");
        TestServers.launch(CouponExchangeSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponExchangeSuccessActivity.class));
        TestServers.waitFor(() -> couponRows(coupons).size() == 1);
    }

    @Test
    public void scanningACouponClaimsAndShowsIt() throws Exception {
        register("13900018004", "扫码球友");
        ScanQrCodeActivity scan = TestServers.launch(ScanQrCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanQrCodeActivity.class));
        scan.onScanQRCodeSuccess("golf://coupon/K2M4P6");
        Intent next = nextOf(scan);
        assertEquals(CouponScanResultActivity.class.getName(), next.getComponent().getClassName());

        CouponScanResultActivity result = TestServers.launch(CouponScanResultActivity.class, next);
        TestServers.waitFor(() -> coupons().size() == 1);
        assertEquals("2", coupons().get(0).getGroupId());
        android.widget.ImageView picture = result.findViewById(R.id.coupon_iv);
        TestServers.waitFor(() -> picture.getDrawable() != null);
        TestServers.click(result, R.id.goto_trade_btn);
        Intent toMall = TestServers.next(result);
        assertEquals(PrizeAwardingActivity.class.getName(), toMall.getComponent().getClassName());
        assertEquals("2", toMall.getStringExtra("groupId"));
    }

    @Test
    public void scanningAUsedOrUnknownCodeShowsTheServersMessage() throws Exception {
        register("13900018005", "旧券球友");
        claim("golf://coupon/T6U8V2");
        ScanQrCodeActivity scan = TestServers.launch(ScanQrCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanQrCodeActivity.class));
        scan.onScanQRCodeSuccess("golf://coupon/T6U8V2");
        TestServers.waitFor(() -> "您已领取过该券".equals(lastToast()));
        scan.onScanQRCodeSuccess("golf://coupon/NOSUCH");
        TestServers.waitFor(() -> "无法识别的二维码".equals(lastToast()));
        assertNull(TestServers.next(scan));
        assertTrue(!scan.isFinishing());
    }

    @Test
    public void ordersCallTheServiceNumber() throws Exception {
        register("13900018006", "来电球友");
        OrderActivity orders = TestServers.launch(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
        TopBar topBar = find(orders.getWindow().getDecorView(), TopBar.class);
        // the right icon of the top bar
        topBar.getChildAt(2).performClick();
        Intent dial = TestServers.next(orders);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getData().toString());
    }

    // ---------------------------------------------------------------- helpers

    private static PrizeAwardingActivity openMall(String groupId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrizeAwardingActivity.class)
                .putExtra("groupId", groupId);
        PrizeAwardingActivity mall = TestServers.launch(PrizeAwardingActivity.class, intent);
        TabLayout tabs = mall.findViewById(R.id.tab_layout);
        TestServers.waitFor(() -> tabs.getTabCount() == 2);
        return mall;
    }

    /** The goods list of the mall's current tab. */
    private static RecyclerView goods(PrizeAwardingActivity mall) {
        ViewPager pager = mall.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView()
                .findViewById(R.id.recycler_view);
    }

    /** The product page as the mall opens it from the group's tab. */
    private static ProductDetailActivity openProduct(String groupId, String name) throws Exception {
        PrizeAwardingActivity mall = openMall(groupId);
        RecyclerView goods = goods(mall);
        TestServers.waitFor(() -> texts(goods).contains(name));
        rowWith(goods, name).performClick();
        ProductDetailActivity product = TestServers.launch(ProductDetailActivity.class, TestServers.next(mall));
        TestServers.waitFor(() -> !texts(product.findViewById(R.id.stv_prize_awarding)).isEmpty());
        return product;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditInputView) activity.findViewById(id)).getEditText().setText(text);
    }

    /** Taps the region field and confirms the picker's first province, city and area. */
    private static void pickFirstRegion(Activity activity) {
        activity.findViewById(R.id.eiv_input_address).performClick();
        TestServers.idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (TextView view : findAll(picker, TextView.class)) {
            if ("确定".contentEquals(view.getText())) view.performClick();
        }
        TestServers.idle();
    }

    private static Intent nextOf(Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        TestServers.waitFor(() -> (next[0] = TestServers.next(activity)) != null);
        return next[0];
    }

    /** The latest toast's text (the top toasts are built once and then given new text). */
    private static String lastToast() {
        String text = ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        if (text == null && toast != null && toast.getView() instanceof TextView) return ((TextView) toast.getView()).getText().toString();
        return text;
    }

    /** Exchanges a scanned coupon link for the signed-in user, as CouponScanResultActivity does. */
    private static void claim(String link) throws Exception {
        await((DataObserver<CouponListBean.ListBean> o) -> ApiUtils.getCouponByLink(link, o));
    }

    private static List<CouponListBean.ListBean> coupons() throws Exception {
        CouponListBean list = await((DataObserver<CouponListBean> o) -> ApiUtils.getCoupons(0, 10, o));
        return list.getList();
    }

    /** Places an order as ShippingAddressActivity does. */
    private static void order(String commodityId, String name) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("commodityId", commodityId);
        map.put("consigneeName", name);
        map.put("consigneeMobile", "13912345678");
        map.put("province", "广东省");
        map.put("city", "深圳市");
        map.put("area", "南山区");
        map.put("address", "科技园1号");
        await((DataObserver<BaseDataBean> o) -> ApiUtils.submitRequestMap(map, o));
    }

    private static List<View> couponRows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.coupon_iv) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** Every visible text under the view, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView text : findAll(view, TextView.class)) {
            if (text.getVisibility() == View.VISIBLE && text.getText().length() > 0) texts.add(text.getText().toString());
        }
        return texts;
    }

    private static <T extends View> List<T> findAll(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return findAll(view, type).get(0);
    }
}
