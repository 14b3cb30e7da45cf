/*
 * Drives the prize-mall screens under Robolectric against the test servers, which start once per
 * class and are refreshed before every test. The flows covered are opening the mall for a group,
 * opening a product, redeeming with or without a coupon, filling in the shipping address, and
 * reading the coupon and order lists. Screens are chained by taking the intent one screen started,
 * with TestServers.next or awaitNext, and launching the next activity with it, so each test
 * follows the path a user's taps take. Setup that needs no screen goes straight through ApiUtils
 * via TestServers.call for the signed-in user: claiming coupons, placing orders and reading
 * coupons.
 */
package com.torrofen.golf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.library.base.widget.TopBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The prize mall, a product, redeeming it, coupons, scanning a coupon and orders.
 * Each test signs up its own user, so no coupon of another test or class is in its way.
 */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    /**
     * Runs before every test; tests that need a user with known coupons sign one up themselves
     * after this.
     */
    @Before
    public void fresh() throws Exception {
        TestServers.fresh();
    }

    @Test
    public void mallShowsGroupsAndPagesThroughTheirGoods() throws Exception {
        // openMall returns only once both tabs exist, so the tab assertions below do not race the
        // group request.
        PrizeAwardingActivity mall = openMall("2");
        TabLayout tabs = mall.findViewById(R.id.tab_layout);
        assertEquals("一等奖", tabs.getTabAt(0).getText().toString());
        assertEquals("二等奖", tabs.getTabAt(1).getText().toString());
        // groupId "2" chooses the second tab, position 1, so the group asked for decides which tab
        // is selected.
        assertEquals(1, tabs.getSelectedTabPosition());
        android.widget.ImageView banner = mall.findViewById(R.id.iv_prize_header);
        // The header picture loads asynchronously; a non-null drawable shows that it arrived.
        TestServers.waitFor(() -> banner.getDrawable() != null);
        RecyclerView goods = goods(mall);
        // Once the gloves row is present, the order of the first two rows is fixed, and the club
        // set, which is shown later as a group "1" product, must not appear on this tab.
        TestServers.waitFor(() -> TestServers.texts(goods).contains("高尔夫手套"));
        assertEquals("[高尔夫球（一打）, 高尔夫手套]", TestServers.texts(goods).subList(0, 2).toString());
        assertTrue(!TestServers.texts(goods).contains("高尔夫球杆套装"));
        TestServers.row(goods, "高尔夫手套").performClick();
        // Tapping a row starts ProductDetailActivity and hands it the row's CommodityBean.ListBean
        // as the serializable extra "ListBean".
        Intent next = TestServers.next(mall);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("高尔夫手套", ((CommodityBean.ListBean) next.getSerializableExtra("ListBean")).getCommodityName());

        // scrolled to the end of the first page, the list's footer asks for the next, the last;
        // with the line down it says so, and tapped once the line is back it asks for that page again
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) goods.getAdapter();
        // The first page holds exactly ten items; after the retried load-more there must be
        // eleven, so the second page carries one item.
        assertEquals(10, adapter.getData().size());
        TestServers.failThenRetry(goods);
        // The adapter's data list is read live inside the wait, so it sees the row that the
        // retried request appends.
        TestServers.waitFor(() -> TestServers.footer(goods) != null && adapter.getData().size() == 11);
        // The eleventh item sits at zero-based position 10, and the footer follows it at position
        // 11 as a plain TextView.
        assertEquals("高尔夫伞", TestServers.text(TestServers.rowAt(goods, 10), R.id.commodity_name_tv));
        assertEquals("没有更多数据了", ((TextView) TestServers.rowAt(goods, 11)).getText().toString());

        // opened again for the other group: each group still has one tab, and the one asked for is chosen
        ActivityController<PrizeAwardingActivity> again = Robolectric.buildActivity(PrizeAwardingActivity.class,
                new Intent().putExtra("groupId", "2")).setup();
        // Waiting for both tabs makes sure the first load has finished before the new intent
        // arrives, so the two loads cannot interleave.
        TestServers.waitFor(() -> again.get().<TabLayout>findViewById(R.id.tab_layout).getTabCount() == 2);
        // newIntent delivers another groupId to the same activity instance rather than starting a
        // new one; settle lets that reload finish.
        again.newIntent(new Intent().putExtra("groupId", "1"));
        TestServers.settle();
        TabLayout groups = again.get().findViewById(R.id.tab_layout);
        // Still two tabs, not four: the reload replaces the tabs instead of appending to them, and
        // group "1" is position 0.
        assertEquals(2, groups.getTabCount());
        assertEquals(0, groups.getSelectedTabPosition());
    }

    @Test
    public void productShowsItsPicturesTextAndGroup() throws Exception {
        // The product is reached by tapping its row on the group "1" tab, so the screen gets the
        // same extra the mall passes.
        ProductDetailActivity product = openProduct("1", "高尔夫球杆套装");
        assertEquals("高尔夫球杆套装", ((TextView) product.findViewById(R.id.txt_message_introduce)).getText().toString());
        // This product carries two banner pictures.
        assertEquals(2, ((cn.bingoogolapple.bgabanner.BGABanner) product.findViewById(R.id.bga_banner)).getItemCount());
        WebView web = product.findViewById(R.id.wvp_product_detail);
        // The detail text reaches the WebView through loadDataWithBaseURL, which the shadow
        // records as its last call.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("全套球杆"));
        // openProduct already waited until the group row had text, so this reads loaded data.
        assertTrue(TestServers.texts(product.findViewById(R.id.stv_prize_awarding)).contains("一等奖"));

        TestServers.click(product, R.id.stv_prize_awarding);
        Intent next = TestServers.next(product);
        assertEquals(PrizeAwardingActivity.class.getName(), next.getComponent().getClassName());
        // The group row opens the mall at the product's own group, "1".
        assertEquals("1", next.getStringExtra("groupId"));
    }

    @Test
    public void redeemWithoutCouponOffersToScanOne() throws Exception {
        // A freshly signed-up user holds no coupon, which is what sends the redeem tap to the
        // dialog instead of the address screen.
        TestServers.signUp("13900018001", "无券球友");
        TestServers.grantAll();
        ProductDetailActivity product = openProduct("1", "高尔夫球杆套装");
        TestServers.click(product, R.id.sub_redeem_now);
        // The dialog appears only after the coupon check answers, hence the wait rather than a
        // direct read.
        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ScanForNoExchangeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_submit).performClick();
        TestServers.idle();
        // Confirming both closes the dialog and starts the scanner.
        assertTrue(!dialog.isShowing());
        assertEquals(ScanQrCodeActivity.class.getName(), TestServers.nextClass(product));
    }

    @Test
    public void redeemWithCouponPlacesTheOrder() throws Exception {
        TestServers.signUp("13900018002", "兑奖球友");
        // Claiming the coupon before redeeming is what lets the redeem tap go on to the address
        // screen.
        claim("golf://coupon/Z2A4B6");
        ProductDetailActivity product = openProduct("2", "高尔夫球（一打）");
        TestServers.click(product, R.id.sub_redeem_now);
        // Redeem starts the address screen only after a server reply, so awaitNext waits for it;
        // "3" is this product's commodity id.
        Intent toAddress = TestServers.awaitNext(product);
        assertEquals("3", toAddress.getStringExtra("CommodityId"));

        // Launching with that intent gives the address screen the commodity id it later orders.
        ShippingAddressActivity address = TestServers.launch(ShippingAddressActivity.class, toAddress);
        type(address, R.id.eiv_input_name, "张三");
        type(address, R.id.eiv_input_phone, "13912345678");
        // Wheel positions 9, 0, 0 are province, city and area; the field then holds the three
        // names joined by tab characters, as asserted.
        pickRegion(address, 9, 0, 0);
        assertEquals("江苏省\t南京市\t玄武区", ((EditInputView) address.findViewById(R.id.eiv_input_address)).getEditString());
        type(address, R.id.eiv_input_detail_address, "中山路1号");
        // With all four fields filled, submit opens a PersonInfoDialog for confirmation instead of
        // ordering at once.
        TestServers.click(address, R.id.dialog_submit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof PersonInfoDialog);
        assertEquals("张三", ((SuperTextView) confirm.findViewById(R.id.stv_name)).getCenterString());
        confirm.findViewById(R.id.confirm_btn).performClick();
        // The success screen is started only after the order request answers, hence awaitNext.
        Intent toSuccess = TestServers.awaitNext(address);
        assertEquals(CouponExchangeSuccessActivity.class.getName(), toSuccess.getComponent().getClassName());

        CouponExchangeSuccessActivity success = TestServers.launch(CouponExchangeSuccessActivity.class, toSuccess);
        TestServers.click(success, R.id.goto_detail_btn);
        // goto_detail_btn starts OrderActivity, which is launched here from that intent.
        OrderActivity orders = TestServers.launch(OrderActivity.class, TestServers.next(success));
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        TestServers.waitFor(() -> TestServers.texts(list).contains("高尔夫球（一打）"));
        List<String> texts = TestServers.texts(list);
        // The list's texts are the assertion message, so a failure shows what was on screen; the
        // address is shown joined without the tabs.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("二等奖", "收货人：张三", "13912345678",
                "江苏省南京市玄武区中山路1号", "待发货", "订单已提交")));
        // the coupon is spent
        assertEquals(0, coupons().size());
    }

    @Test
    public void shippingAddressNamesTheMissingField() throws Exception {
        // No user is signed up: each toast is read right after its click without waiting, so every
        // check runs on the screen before any request.
        ShippingAddressActivity address = TestServers.open(ShippingAddressActivity.class, "CommodityId", "3");
        TestServers.click(address, R.id.dialog_submit);
        // The checks run in a fixed order (name, phone, region, detail), and each click reports
        // only the first field still missing.
        assertEquals("请输入收件人姓名", TestServers.toast());
        type(address, R.id.eiv_input_name, "张三");
        TestServers.click(address, R.id.dialog_submit);
        assertEquals("请输入您的电话号码", TestServers.toast());
        type(address, R.id.eiv_input_phone, "13912345678");
        TestServers.click(address, R.id.dialog_submit);
        assertEquals("请选择所在地区", TestServers.toast());
        // No wheel positions: the picker is confirmed at its default choice, which is enough to
        // pass the region check.
        pickRegion(address);
        TestServers.click(address, R.id.dialog_submit);
        assertEquals("请填写详细地址", TestServers.toast());
        // Even on the last failed check, the confirm dialog never opened.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof PersonInfoDialog));
    }

    @Test
    public void couponListShowsMineOpensTheirGroupAndRefreshes() throws Exception {
        TestServers.signUp("13900018003", "集券球友");
        // Two coupons are claimed; the first row shown belongs to group "1", as the click below
        // asserts.
        claim("golf://coupon/Q8R2S4");
        claim("golf://coupon/W4X6Y8");
        CouponListActivity list = TestServers.open(CouponListActivity.class);
        RecyclerView coupons = list.findViewById(R.id.recycler_view);
        // couponRows counts only children holding a coupon picture, so footers and other views are
        // ignored.
        TestServers.waitFor(() -> couponRows(coupons).size() == 2);
        couponRows(coupons).get(0).performClick();
        Intent next = TestServers.next(list);
        assertEquals(PrizeAwardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("groupId"));

        // an order spends the second coupon; the success screen tells the list to reload
        order("4", "李四");
        // The order above spent a coupon through the API alone; opening the success screen is what
        // reloads the still-open list.
        TestServers.open(CouponExchangeSuccessActivity.class);
        // The count drops from two rows to one.
        TestServers.waitFor(() -> couponRows(coupons).size() == 1);
    }

    @Test
    public void scanningACouponClaimsItOnce() throws Exception {
        TestServers.signUp("13900018004", "扫码球友");
        ScanQrCodeActivity scan = TestServers.open(ScanQrCodeActivity.class);
        // The scan result is fed straight into the activity's callback, so no camera is involved.
        scan.onScanQRCodeSuccess("golf://coupon/K2M4P6");
        // The result screen is started only after the exchange request answers.
        Intent next = TestServers.awaitNext(scan);
        assertEquals(CouponScanResultActivity.class.getName(), next.getComponent().getClassName());

        CouponScanResultActivity result = TestServers.launch(CouponScanResultActivity.class, next);
        // The claimed coupon is checked on the server side: exactly one, in group "2".
        TestServers.waitFor(() -> coupons().size() == 1);
        assertEquals("2", coupons().get(0).getGroupId());
        android.widget.ImageView picture = result.findViewById(R.id.coupon_iv);
        TestServers.waitFor(() -> picture.getDrawable() != null);
        TestServers.click(result, R.id.goto_trade_btn);
        // goto_trade_btn opens the mall at the coupon's group.
        Intent toMall = TestServers.next(result);
        assertEquals(PrizeAwardingActivity.class.getName(), toMall.getComponent().getClassName());
        assertEquals("2", toMall.getStringExtra("groupId"));
        // 关闭 leaves the result as well
        CouponScanResultActivity closed = TestServers.launch(CouponScanResultActivity.class, next);
        TestServers.click(closed, R.id.close_btn);
        assertTrue(closed.isFinishing());
        // close_btn finishes the result screen and still starts the mall.
        assertEquals(PrizeAwardingActivity.class.getName(), TestServers.nextClass(closed));

        // scanned again: the server's message, and scanning goes on
        ScanQrCodeActivity again = TestServers.open(ScanQrCodeActivity.class);
        // The same link is scanned a second time by the same user.
        again.onScanQRCodeSuccess("golf://coupon/K2M4P6");
        // The server refuses the repeat claim and its message is shown as a toast.
        TestServers.waitFor(() -> "您已领取过该券".equals(TestServers.toast()));
        // No next screen is started and the scanner is not finishing, so it can take another code.
        assertNull(TestServers.next(again));
        assertTrue(!again.isFinishing());
    }

    @Test
    public void couponsAndOrdersPageOnOnceTheLineIsBack() throws Exception {
        TestServers.signUp("13900018007", "多券球友");
        // Eleven distinct links, PG0101 to PG0111, give one coupon more than a page of ten.
        for (int i = 101; i <= 111; i++) claim("golf://coupon/PG0" + i);
        CouponListActivity list = TestServers.open(CouponListActivity.class);
        RecyclerView coupons = list.findViewById(R.id.recycler_view);
        List<?> mine = ((BaseQuickAdapter<?, ?>) coupons.getAdapter()).getData();
        // The first page shows ten; the retried load-more must bring the eleventh, as in the mall.
        TestServers.waitFor(() -> mine.size() == 10);
        TestServers.failThenRetry(coupons);
        TestServers.waitFor(() -> TestServers.footer(coupons) != null && mine.size() == 11);

        // eleven orders spend the coupons: the order list pages the same way
        for (int i = 0; i < 11; i++) order("" + (5 + i % 9), "王五");
        OrderActivity orders = TestServers.open(OrderActivity.class);
        RecyclerView placed = orders.findViewById(R.id.recycler_view);
        List<?> rows = ((BaseQuickAdapter<?, ?>) placed.getAdapter()).getData();
        // As with coupons, ten orders arrive first and the eleventh comes with the retried page.
        TestServers.waitFor(() -> rows.size() == 10);
        TestServers.failThenRetry(placed);
        TestServers.waitFor(() -> TestServers.footer(placed) != null && rows.size() == 11);
    }

    @Test
    public void ordersCallTheServiceNumber() throws Exception {
        TestServers.signUp("13900018006", "来电球友");
        OrderActivity orders = TestServers.open(OrderActivity.class);
        // The TopBar is found by type in the window's view tree rather than by id.
        TopBar topBar = TestServers.find(orders.getWindow().getDecorView(), TopBar.class);
        // the right icon of the top bar
        topBar.getChildAt(2).performClick();
        Intent dial = TestServers.next(orders);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the service number as a tel: uri; ACTION_DIAL only fills in the
        // dialer and places no call.
        assertEquals("tel:13800000000", dial.getData().toString());
    }

    // ---------------------------------------------------------------- helpers

    private static PrizeAwardingActivity openMall(String groupId) throws Exception {
        // Opens the mall with the group in the "groupId" extra, the same extra the product and
        // coupon screens pass.
        PrizeAwardingActivity mall = TestServers.open(PrizeAwardingActivity.class, "groupId", groupId);
        TabLayout tabs = mall.findViewById(R.id.tab_layout);
        // Every group in these tests has two tabs, so two tabs means the group request has been
        // applied.
        TestServers.waitFor(() -> tabs.getTabCount() == 2);
        return mall;
    }

    /** The goods list of the mall's current tab. */
    private static RecyclerView goods(PrizeAwardingActivity mall) {
        // The fragment for the current page comes from the adapter; its getView is null until that
        // fragment has a view, so this is called only after openMall has returned.
        ViewPager pager = mall.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView()
                .findViewById(R.id.recycler_view);
    }

    /** The product page as the mall opens it from the group's tab. */
    private static ProductDetailActivity openProduct(String groupId, String name) throws Exception {
        // Builds on openMall and goods: waits for the named row, taps it, and launches the product
        // from the intent the mall started.
        PrizeAwardingActivity mall = openMall(groupId);
        RecyclerView goods = goods(mall);
        TestServers.waitFor(() -> TestServers.texts(goods).contains(name));
        TestServers.row(goods, name).performClick();
        ProductDetailActivity product = TestServers.launch(ProductDetailActivity.class, TestServers.next(mall));
        // A non-empty group row shows the product's details have loaded.
        TestServers.waitFor(() -> !TestServers.texts(product.findViewById(R.id.stv_prize_awarding)).isEmpty());
        return product;
    }

    /**
     * Sets the inner EditText's text directly, with no key events, which is enough for screens
     * that read the text on submit.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditInputView) activity.findViewById(id)).getEditText().setText(text);
    }

    /** Taps the region field, turns the picker's wheels (province, city, area) to the positions given and confirms. */
    private static void pickRegion(Activity activity, int... wheels) {
        // Opens the region picker; idle lets it show before the wheels are turned.
        activity.findViewById(R.id.eiv_input_address).performClick();
        TestServers.idle();
        TestServers.pick(wheels);
    }

    /** Exchanges a scanned coupon link for the signed-in user, as CouponScanResultActivity does. */
    private static void claim(String link) throws Exception {
        // The DataObserver's type parameter tells TestServers.call which result type to expect;
        // the claimed coupon itself is discarded.
        TestServers.call((DataObserver<CouponListBean.ListBean> o) -> ApiUtils.exchangeCoupon(link, o));
    }

    private static List<CouponListBean.ListBean> coupons() throws Exception {
        // Reads only the first page of ten, which is enough because callers check a count of zero
        // or one.
        return TestServers.call((DataObserver<CouponListBean> o) -> ApiUtils.getCoupons(0, 10, o)).getList();
    }

    /** Places an order as ShippingAddressActivity does. */
    private static void order(String commodityId, String name) throws Exception {
        // A fixed consignee and address are used for every order; only the commodity and the name
        // vary.
        Map<String, Object> map = TestServers.map("commodityId", commodityId, "consigneeName", name, "consigneeMobile", "13912345678",
                "province", "广东省", "city", "深圳市", "area", "南山区", "address", "科技园1号");
        TestServers.call((DataObserver<BaseDataBean> o) -> ApiUtils.generateOrder(map, o));
    }

    private static List<View> couponRows(RecyclerView list) {
        // Only views currently attached to the RecyclerView are inspected, not the whole data set.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.coupon_iv) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }
}
