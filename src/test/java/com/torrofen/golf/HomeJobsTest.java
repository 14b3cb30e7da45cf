/*
 * Drives MainActivity's home tab through Robolectric against the test servers, and checks that
 * each tappable part of the tab starts the expected screen with the expected extras. Every test
 * opens the tab through home(), which waits until the goods list has rows, so later lookups find a
 * loaded layout. TestServers.next reads the intent the activity started last, and null means
 * nothing was started. The servers start once per class and each test begins with
 * TestServers.fresh(). Tests that need their own user create one with signUp, and EventBus posts
 * stand in for other screens announcing a change.
 */
package com.torrofen.golf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.CommodityBean;
import com.torrofen.golf.bean.ContactsUserBean;
import com.torrofen.golf.bean.DiyGenerateBean;
import com.torrofen.golf.bean.GroupDetailBean;
import com.torrofen.golf.bean.HomeGameBean;
import com.torrofen.golf.event.SignUpSuccessEvent;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.common.ScanQrCodeActivity;
import com.torrofen.golf.view.event.ActivityDetailActivity;
import com.torrofen.golf.view.event.EventListActivity;
import com.torrofen.golf.view.hall.LiveHallActivity;
import com.torrofen.golf.view.main.MainActivity;
import com.torrofen.golf.view.mygame.MyGameIndexActivity;
import com.torrofen.golf.view.notice.NoticeActivity;
import com.torrofen.golf.view.rank.TotalRankListActivity;
import com.torrofen.golf.view.scoring.GroupScoringActivity;
import com.torrofen.golf.view.scoring.TotalScoreCardActivity;
import com.torrofen.golf.view.scoring.live.SpotScoringActivity;
import com.torrofen.golf.view.shop.PrizeAwardingActivity;
import com.torrofen.golf.view.shop.ProductDetailActivity;
import com.torrofen.golf.view.webview.WebViewActivity;
import com.torrofen.golf.widget.InfoAuthorizationDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import jkb.healthhouse.JKBHealthHouseConfig;
import jkb.healthhouse.activity.HealthHouseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (MainActivity's first tab), notices and web pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Runs once for the whole class, so every test talks to the same started servers.
     */
    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    /**
     * Runs before every test, so each test begins from what TestServers.fresh sets up rather than
     * from what an earlier test wrote.
     */
    @Before
    public void fresh() throws Exception {
        TestServers.fresh();
    }

    /** MainActivity as the app opens it, on the home tab, with the goods loaded. */
    private static MainActivity home() throws Exception {
        // Waiting for at least one goods row means the tab has had its server answers before a
        // test reads it; tests that use other lists still wait on those lists themselves.
        MainActivity main = TestServers.open(MainActivity.class);
        TestServers.waitFor(() -> rows(main, R.id.home_recycler_view).size() > 0);
        return main;
    }

    private static List<View> rows(Activity a, int recyclerId) {
        // Returns the rows TestServers.rows reads from the RecyclerView with that id in the given
        // activity.
        return TestServers.rows(a.findViewById(recyclerId));
    }

    /** The home tab's top bar: child 0 is the notice icon, child 2 the QR icon. */
    private static View topBar(MainActivity main, int child) {
        // The first fragment of MainActivity is the home tab, and its root's first child is the
        // top bar, so the icons are found by position; reordering the bar's children breaks every
        // test that uses this helper.
        View content = main.getSupportFragmentManager().getFragments().get(0).getView();
        return ((ViewGroup) ((ViewGroup) content).getChildAt(0)).getChildAt(child);
    }

    @Test
    public void bannerWithALinkOpensItsPage() throws Exception {
        TestServers.logIn("13800000001");
        MainActivity main = home();
        ViewGroup pager = ((com.torrofen.golf.widget.banner.BannerView) main.findViewById(R.id.home_banner_view)).getViewPager();
        // The banner pager must hold exactly its two banners before a click: child 1 carries a
        // link and child 0 does not.
        TestServers.waitFor(() -> pager.getChildCount() == 2);
        pager.getChildAt(1).performClick();
        Intent page = TestServers.next(main);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The expected url is built from the golf server's own base url, so the check holds
        // whatever address the server was given.
        assertEquals(TestServers.golf.baseUrl() + "golf-h5/html/staticPage/course.html", page.getStringExtra("url"));
        // The title extra is present and empty, not missing.
        assertEquals("", page.getStringExtra("title"));
        // Launching the web screen with that very intent shows the url extra is what the WebView
        // actually loads.
        WebViewActivity web = TestServers.launch(WebViewActivity.class, page);
        assertEquals(page.getStringExtra("url"), shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // a banner without a link opens nothing
        pager.getChildAt(0).performClick();
        assertNull(TestServers.next(main));
    }

    @Test
    public void eventCardsSwitchAndOpenTheEvent() throws Exception {
        TestServers.logIn("13800000001");
        MainActivity main = home();
        android.support.v4.view.ViewPager cards = ((com.torrofen.golf.widget.banner.BannerView) main.findViewById(R.id.home_bottom_view)).getViewPager();
        // More than one card must be laid out, or the history switch would have no second page to
        // move to.
        TestServers.waitFor(() -> cards.getChildCount() > 1);
        TestServers.click(main, R.id.history_game_tv);
        // The history label moves the cards to item 1 and the current label moves them back to
        // item 0.
        assertEquals(1, cards.getCurrentItem());
        TestServers.click(main, R.id.current_game_tv);
        assertEquals(0, cards.getCurrentItem());
        // the current event (102, being played) opens its detail with the whole event
        cards.getChildAt(0).performClick();
        Intent detail = TestServers.next(main);
        assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The event travels as a serialized HomeGameBean in "ListBean", so the detail screen gets
        // the whole event and not just its id.
        assertEquals("2020校友邀请赛", ((HomeGameBean) detail.getSerializableExtra("ListBean")).getName());
        // a sign-up reloads the cards, which start again at the current one
        cards.setCurrentItem(1);
        EventBus.getDefault().post(new SignUpSuccessEvent());
        TestServers.waitFor(() -> cards.getCurrentItem() == 0);
        TestServers.click(main, R.id.game_more_tv);
        // nextClass gives only the started screen's class name, which is all this button needs.
        assertEquals(EventListActivity.class.getName(), TestServers.nextClass(main));
    }

    @Test
    public void toolsRowOpensItsScreens() throws Exception {
        TestServers.signUp("13911000011", "球友0011");
        // Joining event 101 before the tab opens gives the scoring tool a current group to open.
        TestServers.call((DataObserver<com.torrofen.golf.bean.GameGroupBean> o) -> ApiUtils.joinGame("101", o));
        MainActivity main = home();
        ViewGroup tools = main.findViewById(R.id.home_tool_layout);
        // Tools 0 to 2 map to these screens by position; child 3 is the health house, tested
        // below, and child 4 is group scoring.
        Class<?>[] screens = {TotalRankListActivity.class, LiveHallActivity.class, MyGameIndexActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tools.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), TestServers.nextClass(main));
        }
        // the current group's scoring: the group the user was put in by signing up to event 101
        tools.getChildAt(4).performClick();
        // awaitNext waits for this intent, because the scoring tool does not start its screen at
        // once on the click.
        Intent scoring = TestServers.awaitNext(main);
        assertEquals(GroupScoringActivity.class.getName(), scoring.getComponent().getClassName());
        GroupDetailBean group = (GroupDetailBean) scoring.getSerializableExtra("Group_score");
        // The group sent in "Group_score" is the one from event 101 joined above.
        assertEquals("2020春季会员杯", group.getGameName());
    }

    @Test
    public void healthHouseAsksForAuthorisationOnce() throws Exception {
        // A newly signed-up user has not granted the health-house authorisation yet, so the first
        // tap must show the dialog.
        TestServers.signUp("13911000012", "球友0012");
        MainActivity main = home();
        View tool = ((ViewGroup) main.findViewById(R.id.home_tool_layout)).getChildAt(3);
        tool.performClick();
        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof InfoAuthorizationDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(HealthHouseActivity.class.getName(), TestServers.awaitNext(main).getComponent().getClassName());
        // The token the health-house config holds must equal the one the server gives for
        // getJkbLoginToken, so the app hands the fetched token over before opening the screen.
        String token = TestServers.call(ApiUtils::getJkbLoginToken);
        assertEquals(token, JKBHealthHouseConfig.getInstance().getKoten());
        // granted now: straight in, no dialog
        ShadowDialog.reset();
        tool.performClick();
        assertEquals(HealthHouseActivity.class.getName(), TestServers.awaitNext(main).getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void recentBallGamesFollowTheirStateAndRefresh() throws Exception {
        TestServers.signUp("13911000013", "球友0013");
        TestServers.call((DataObserver<com.torrofen.golf.bean.GameGroupBean> o) -> ApiUtils.joinGame("101", o));
        MainActivity main = home();
        // Right after joining event 101, the recent list holds that single event.
        TestServers.waitFor(() -> rows(main, R.id.ball_game_rv).size() == 1);
        // a round started elsewhere shows after "refreshHomePage", a finished one after "refresh_home_ball_game"
        String playing = TestServers.newRound("2", "球伴").getGameId();
        // Each post is followed by a wait on the row count, which shows that this string event
        // alone caused a reload.
        EventBus.getDefault().post("refreshHomePage");
        TestServers.waitFor(() -> rows(main, R.id.ball_game_rv).size() == 2);
        String done = TestServers.newRound("2", "球伴").getGameId();
        // The second round is finished through finishDiy, so it is listed as done rather than
        // being played.
        TestServers.call((DataObserver<BaseDataBean> o) -> ApiUtils.finishDiy(done, o));
        EventBus.getDefault().post("refresh_home_ball_game");
        TestServers.waitFor(() -> rows(main, R.id.ball_game_rv).size() == 3);

        // unfinished first: the DIY round being played, event 101; then the finished round
        List<View> rows = rows(main, R.id.ball_game_rv);
        assertEquals("2020春季会员杯", TestServers.text(rows.get(1), R.id.course_name_tv));
        rows.get(1).performClick();
        Intent group = TestServers.next(main);
        assertEquals(GroupScoringActivity.class.getName(), group.getComponent().getClassName());
        // An event row opens group scoring keyed by the event id in "GameId".
        assertEquals("101", group.getStringExtra("GameId"));
        rows.get(0).performClick();
        Intent spot = TestServers.next(main);
        assertEquals(SpotScoringActivity.class.getName(), spot.getComponent().getClassName());
        // A DIY round in play opens spot scoring with its own game id.
        assertEquals(playing, spot.getStringExtra("GameId"));
        assertEquals("已完赛", TestServers.text(rows.get(2), R.id.txt_status));
        rows.get(2).performClick();
        Intent card = TestServers.next(main);
        assertEquals(TotalScoreCardActivity.class.getName(), card.getComponent().getClassName());
        // A finished round opens the total score card for that round.
        assertEquals(done, card.getStringExtra("GameId"));
    }

    @Test
    public void goodsOpenTheProductAndTheMall() throws Exception {
        TestServers.logIn("13800000001");
        MainActivity main = home();
        View first = rows(main, R.id.home_recycler_view).get(0);
        // The name is read before the click, so it can be compared with the bean the product
        // screen receives.
        String name = TestServers.text(first, R.id.commodity_name_tv);
        first.performClick();
        Intent product = TestServers.next(main);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The whole CommodityBean.ListBean is passed under "ListBean".
        assertEquals(name, ((CommodityBean.ListBean) product.getSerializableExtra("ListBean")).getCommodityName());
        TestServers.click(main, R.id.more_commodity_stv);
        assertEquals(PrizeAwardingActivity.class.getName(), TestServers.nextClass(main));
    }

    @Test
    public void unreadBadgeOpensNoticesAndIsClearedOnReturn() throws Exception {
        // eleven round invitations from another user, and the system notices: two pages
        TestServers.signUp("13911000014", "球友0014");
        // 0015 signs up last and sends the invitations, because invite() acts as the logged-in
        // user; 0014 receives them.
        TestServers.signUp("13911000015", "球友0015");
        // Eleven invitations plus the system notices exceed one page of ten, so the notice list
        // must fetch a second page.
        for (int i = 0; i < 11; i++) {
            invite("13911000014");
        }
        TestServers.logIn("13911000014");
        MainActivity main = home();
        ImageView badge = (ImageView) topBar(main, 0);
        // Unread state is read from the drawable's resource id: icon_have_info means there are
        // unread notices and icon_no_have_info means there are none.
        TestServers.waitFor(() -> shadowOf(badge.getDrawable()).getCreatedFromResId() == R.mipmap.icon_have_info);
        badge.performClick();
        Intent open = TestServers.next(main);
        assertEquals(NoticeActivity.class.getName(), open.getComponent().getClassName());
        NoticeActivity notices = TestServers.launch(NoticeActivity.class, open);
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        // count() reads the adapter's data, so it counts items that are not laid out as well.
        TestServers.waitFor(() -> count(list) == 10);
        assertTrue(TestServers.texts(list).toString().contains("球局邀请"));
        // the next page fails to come: the footer says so, and a tap asks for that page again
        TestServers.offline();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServers.waitFor(() -> TestServers.shows(list, "加载失败，点击重试"));
        TestServers.online();
        // Tapping the failure footer after going back online asks for the same page again, and the
        // count rises past ten.
        TestServers.find(list, "加载失败，点击重试").performClick();
        TestServers.waitFor(() -> count(list) > 10);
        // Finding a system notice by its text shows the list now holds the notices beyond the
        // invitations.
        TestServers.row(list, "系统维护通知");
        // leaving the notices posts "refresh_notice": the tab asks again and finds nothing unread
        notices.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        TestServers.waitFor(() -> shadowOf(badge.getDrawable()).getCreatedFromResId() == R.mipmap.icon_no_have_info);
    }

    private static int count(RecyclerView list) {
        // Counts the items the BaseQuickAdapter holds, which include rows that are scrolled out of
        // view.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The logged-in user asks the mobile's owner to a DIY round: an invitation notice for them. */
    private static void invite(String mobile) throws Exception {
        // The guest is named only by mobile and a display name; the mobile decides who receives
        // the invitation.
        ContactsUserBean guest = new ContactsUserBean();
        guest.setName("球友");
        guest.setMobile(mobile);
        // The round starts 86400000 ms, or 24 hours, from now on course "2", and the one invited
        // guest is added to it.
        Map<Object, Object> round = TestServers.map("beginTime", System.currentTimeMillis() + 86400000L, "courseId", "2",
                "enumPrivacy", 100, "joinUsers", Collections.singletonList(guest));
        TestServers.call((DataObserver<DiyGenerateBean> o) -> ApiUtils.generateDiy(round, o));
    }

    @Test
    public void qrIconNeedsTheCamera() throws Exception {
        TestServers.logIn("13800000001");
        MainActivity main = home();
        // denied: the tab names the permission and stays
        topBar(main, 2).performClick();
        assertEquals(Manifest.permission.CAMERA, TestServers.next(main).getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        // The denial is delivered directly to the activity with request code 1, as if the user had
        // refused.
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // Lets queued main-thread work run, so the toast exists before it is read.
        TestServers.idle();
        assertTrue(TestServers.toast().contains(Manifest.permission.CAMERA));
        assertNull(TestServers.next(main));
        // granted: the scanner opens
        TestServers.grantAll();
        topBar(main, 2).performClick();
        assertEquals(ScanQrCodeActivity.class.getName(), TestServers.nextClass(main));
    }
}
