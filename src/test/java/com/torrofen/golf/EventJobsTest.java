/*
 * Robolectric tests of the event screens: the event list and its two tabs, an event's detail for
 * signing up, event information, group scoring from an event, the six kinds of ranking and the
 * points rank list. Every test logs in or signs up a user against test servers that are reset
 * before it, opens a screen, and follows the Intents that screen starts. Server state is read back
 * through ApiUtils calls wrapped in TestServers.call. During a sign-up the test instance registers
 * on the EventBus and counts SignUpSuccessEvent posts in signUps. Scores changed to test the
 * rankings are submitted again from what the cards held, in a finally block, through score(player,
 * null).
 */
package com.torrofen.golf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.GameDetailBean;
import com.torrofen.golf.bean.GroupDetailBean;
import com.torrofen.golf.bean.HomeGameBean;
import com.torrofen.golf.bean.LookRankList;
import com.torrofen.golf.bean.ScoreDetailsBean;
import com.torrofen.golf.bean.ScoreStatisticBean;
import com.torrofen.golf.event.SignUpSuccessEvent;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.event.ActivityDetailActivity;
import com.torrofen.golf.view.event.EventInformationActivity;
import com.torrofen.golf.view.event.EventListActivity;
import com.torrofen.golf.view.event.NotSignUpActivityDetailActivity;
import com.torrofen.golf.view.event.SignUpListActivity;
import com.torrofen.golf.view.event.TotalRankingActivity;
import com.torrofen.golf.view.rank.TotalRankListActivity;
import com.torrofen.golf.view.scoring.GroupScoringActivity;
import com.torrofen.golf.view.webview.WebViewActivity;
import com.torrofen.golf.widget.SignUpSuccessDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Events, sign-up, event information, rankings and the points list. */
@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {

    /**
     * Counts SignUpSuccessEvent posts received while this instance is registered; JUnit makes a
     * new instance for each test, so the count starts at 0.
     */
    private int signUps;

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Before
    public void fresh() throws Exception {
        TestServers.fresh();
    }

    /**
     * Called only between register and unregister in the sign-up test.
     */
    @Subscribe
    public void onSignUp(SignUpSuccessEvent event) {
        signUps++;
    }

    private static RecyclerView list(Fragment f) {
        // The event lists of the tabs share this view id, so each list is found inside its own
        // fragment's view.
        return f.getView().findViewById(R.id.recycler_event_list);
    }

    private static List<View> rows(Activity a, int recyclerId) {
        return TestServers.rows(a.findViewById(recyclerId));
    }

    /** The event as the event list hands it on to its detail. */
    private static Intent detailFromList(String name) throws Exception {
        EventListActivity events = TestServers.open(EventListActivity.class);
        Fragment forthcoming = events.getSupportFragmentManager().getFragments().get(0);
        TestServers.waitFor(() -> list(forthcoming).getChildCount() > 0);
        TestServers.row(list(forthcoming), name).performClick();
        return TestServers.next(events);
    }

    @Test
    public void eventListOpensEachEventAsItsStateDecides() throws Exception {
        TestServers.logIn("13800000001");
        EventListActivity events = TestServers.open(EventListActivity.class);
        List<Fragment> tabs = events.getSupportFragmentManager().getFragments();
        TestServers.waitFor(() -> list(tabs.get(0)).getChildCount() > 0);
        // open for sign-up: the not-signed-up detail by id
        TestServers.row(list(tabs.get(0)), "2020春季会员杯").performClick();
        Intent open = TestServers.next(events);
        assertEquals(NotSignUpActivityDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("101", open.getStringExtra("GameId"));
        // being played: the event detail with the whole event
        TestServers.row(list(tabs.get(0)), "2020校友邀请赛").performClick();
        Intent live = TestServers.next(events);
        assertEquals(ActivityDetailActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(4, ((HomeGameBean) live.getSerializableExtra("ListBean")).getStatus());
        // the history tab, beside the first, loads only when first shown; this screen has no pull-to-refresh
        List<?> history = ((BaseQuickAdapter<?, ?>) list(tabs.get(1)).getAdapter()).getData();
        TestServers.settle();
        assertTrue(history.isEmpty());
        // A pull on the pager does not start a refresh.
        assertFalse(TestServers.pull(events.findViewById(R.id.view_pager)).isRefreshing());
        ((TabLayout) events.findViewById(R.id.tab_layout)).getTabAt(1).select();
        TestServers.waitFor(() -> TestServers.texts(list(tabs.get(1))).toString().contains("2019秋季联赛"));
        assertEquals("2019秋季联赛", ((HomeGameBean) history.get(0)).getName());
        // The history tab lists only past events, not the forthcoming ones.
        assertFalse(TestServers.texts(list(tabs.get(1))).toString().contains("2020春季会员杯"));
        TestServers.row(list(tabs.get(1)), "2019秋季联赛").performClick();
        assertEquals(ActivityDetailActivity.class.getName(), TestServers.nextClass(events));
    }

    @Test
    public void eventListPagesOnAndStartsOverAfterASignUp() throws Exception {
        TestServers.logIn("13800000001");
        EventListActivity events = TestServers.open(EventListActivity.class);
        RecyclerView forthcoming = list(events.getSupportFragmentManager().getFragments().get(0));
        List<?> shown = ((BaseQuickAdapter<?, ?>) forthcoming.getAdapter()).getData();
        // The first page holds three events.
        TestServers.waitFor(() -> shown.size() == 3);
        // the events fill more than the screen: the footer asked for a next page, and there is none
        TestServers.waitFor(() -> "没有更多数据了".equals(TestServers.footer(forthcoming)));
        // a sign-up on another screen: the list starts over from its first page
        EventBus.getDefault().post(new SignUpSuccessEvent());
        TestServers.waitFor(() -> shown.size() == 3);
        // the line drops as its end comes into view again: the footer says so, and tapped asks for that page again
        TestServers.failThenRetry(forthcoming);
        TestServers.waitFor(() -> "没有更多数据了".equals(TestServers.footer(forthcoming)));
        // The retry reaches the end without adding the first page's events a second time.
        assertEquals(3, shown.size());
    }

    @Test
    public void signUpJoinsTheEventAndOpensItsGroup() throws Exception {
        // A new user has not signed up to event 101 yet.
        TestServers.signUp("13916000001", "球友6001");
        NotSignUpActivityDetailActivity detail = TestServers.open(NotSignUpActivityDetailActivity.class, "GameId", "101");
        TestServers.waitFor(() -> "2020春季会员杯".equals(TestServers.text(detail, R.id.not_sign_up_activity_game_title)));
        assertEquals("会员杯比赛，采用比杆赛制，按净杆排名。", TestServers.text(detail, R.id.not_sign_up_content));
        // The tee time is shown in a WebView loaded from data, so it is checked through the last
        // loaded data.
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.not_sign_up_time)).getLastLoadDataWithBaseURL().data.contains("08:00 开球"));
        GameDetailBean event = TestServers.call(o -> ApiUtils.getGameDetail("101", o));
        // The server's join count before signing up, to compare against later.
        int before = event.getJoinCount();
        // the sign-up list
        TestServers.click(detail, R.id.not_sign_up_activity_info);
        Intent joined = TestServers.next(detail);
        assertEquals(SignUpListActivity.class.getName(), joined.getComponent().getClassName());
        SignUpListActivity signUps = TestServers.launch(SignUpListActivity.class, joined);
        // The sign-up list shows one row per signed-up player, as many as the join count.
        TestServers.waitFor(() -> rows(signUps, R.id.recycler_view).size() == before);
        assertTrue(TestServers.texts(signUps.findViewById(R.id.recycler_view)).toString().contains("李小雨"));

        AlertDialog confirm;
        Intent group;
        // Registered only around the sign-up so that signUps counts this sign-up alone; the
        // finally unregisters even if an assertion fails, so the bus drops this instance.
        EventBus.getDefault().register(this);
        try {
            TestServers.click(detail, R.id.not_sign_up_activity_superbuttonn);
            // The confirmation is a SignUpSuccessDialog, which is an AlertDialog, so its positive
            // button can be pressed.
            assertTrue(ShadowDialog.getLatestDialog() instanceof SignUpSuccessDialog);
            confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // awaitNext is used because the group screen starts only after the server has answered
            // the sign-up.
            group = TestServers.awaitNext(detail);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(GroupScoringActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("101", group.getStringExtra("GameId"));
        // Exactly one SignUpSuccessEvent was posted.
        assertEquals(1, this.signUps);
        assertFalse(confirm.isShowing());
        // The dialog closes and the button reads "报名成功".
        assertEquals("报名成功", ((TextView) detail.findViewById(R.id.not_sign_up_activity_superbuttonn)).getText().toString());
        // the server holds the sign-up
        event = TestServers.call(o -> ApiUtils.getGameDetail("101", o));
        // The server counts one more sign-up, and the new user has a group in the event.
        assertEquals(before + 1, event.getJoinCount());
        GroupDetailBean mine = TestServers.call(o -> ApiUtils.getGameSelfGroupDetail("101", o));
        assertEquals("2020春季会员杯", mine.getGameName());

        // signing up twice: the server's message, and the screen stays
        NotSignUpActivityDetailActivity again = TestServers.open(NotSignUpActivityDetailActivity.class, "GameId", "101");
        TestServers.waitFor(() -> "2020春季会员杯".equals(TestServers.text(again, R.id.not_sign_up_activity_game_title)));
        TestServers.click(again, R.id.not_sign_up_activity_superbuttonn);
        AlertDialog twice = (AlertDialog) ShadowDialog.getLatestDialog();
        twice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The server's refusal reaches the user as a toast.
        TestServers.waitFor(() -> "您已报名该赛事".equals(TestServers.toast()));
        // No screen is started and the dialog stays open.
        assertNull(TestServers.next(again));
        assertTrue(twice.isShowing());
    }

    @Test
    public void eventInformationShowsTheDetailAndTheGroups() throws Exception {
        TestServers.logIn("13800000001");
        ActivityDetailActivity detail = (ActivityDetailActivity) TestServers.launch(detailFromList("2020校友邀请赛"));
        TestServers.click(detail, R.id.activity_game_info);
        Intent open = TestServers.next(detail);
        // Event information is opened for the event's id, "102".
        assertEquals("102", open.getStringExtra("GameId"));
        EventInformationActivity info = TestServers.launch(EventInformationActivity.class, open);
        List<Fragment> tabs = info.getSupportFragmentManager().getFragments();
        TestServers.waitFor(() -> TestServers.texts(tabs.get(0).getView()).toString().contains("2020校友邀请赛"));
        assertTrue(TestServers.texts(tabs.get(0).getView()).toString().contains("白云山高尔夫球会"));
        TestServers.click(info, R.id.not_sign_up_activity_info);
        assertEquals(SignUpListActivity.class.getName(), TestServers.nextClass(info));
        ((ViewPager) info.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The second tab lists the event's groups with their players.
        TestServers.waitFor(() -> TestServers.texts(list(tabs.get(1))).toString().contains("第2组"));
        assertTrue(TestServers.texts(list(tabs.get(1))).toString().contains("孙嘉宾"));
    }

    @Test
    public void myGroupScoringFromTheEvent() throws Exception {
        TestServers.logIn("13800000001");
        ActivityDetailActivity detail = (ActivityDetailActivity) TestServers.launch(detailFromList("2020校友邀请赛"));
        TestServers.click(detail, R.id.not_sign_up_activity_small_group);
        Intent scoring = TestServers.awaitNext(detail);
        assertEquals(GroupScoringActivity.class.getName(), scoring.getComponent().getClassName());
        // My group in event 102 is passed whole under "Group_score"; its id is 1021.
        assertEquals(1021, ((GroupDetailBean) scoring.getSerializableExtra("Group_score")).getGroupId());
    }

    private static TotalRankingActivity open(Intent ranking) throws Exception {
        return TestServers.launch(TotalRankingActivity.class, ranking);
    }

    /** The names and figures of a ranking screen's rows, best first (the header row left out). */
    private static List<String> ranking(TotalRankingActivity screen) throws Exception {
        // Waits until more than the header row is shown.
        TestServers.waitFor(() -> rows(screen, R.id.recycler_view).size() > 1);
        List<String> names = new ArrayList<>();
        // Only rows that hold an adapter_name are read, each as "name figure"; the first of them
        // is the header, which subList drops.
        for (View row : rows(screen, R.id.recycler_view)) if (row.findViewById(R.id.adapter_name) != null) names.add(TestServers.text(row, R.id.adapter_name) + " " + TestServers.text(row, R.id.adapter_bar_number));
        return names.subList(1, names.size());
    }

    private static int place(List<String> ranking, String name) {
        // A space follows the name so that a name that starts another name does not match; a
        // missing name fails with the ranking in the message.
        for (int i = 0; i < ranking.size(); i++) if (ranking.get(i).startsWith(name + " ")) return i;
        throw new AssertionError(name + " not ranked in " + ranking);
    }

    /** Enters par + overPar on every hole of a player through the app's score/submit; null: what the card held. */
    private static void score(ScoreDetailsBean player, Integer overPar) throws Exception {
        for (ScoreDetailsBean.ScoresBean hole : player.getScores()) {
            if (hole.getType() != 0) continue;
            Map<String, Object> map = TestServers.map("gameUserId", player.getGameUserId(), "gameHoleId", hole.getGameHoleId(),
                    "score", overPar == null ? hole.getScore() : hole.getPar() + overPar);
            TestServers.call((DataObserver<BaseDataBean> o) -> ApiUtils.submitScore(map, o));
        }
    }

    @Test
    public void rankingsOfEachKindFollowTheScores() throws Exception {
        TestServers.logIn("13800000001");
        ActivityDetailActivity detail = (ActivityDetailActivity) TestServers.launch(detailFromList("2020校友邀请赛"));
        // The six buttons in this order open ranking_status "0" to "5".
        int[] kinds = {R.id.activity_total_rankings, R.id.activity_net_rankings, R.id.activity_birds_number_rankings,
                R.id.activity_eagle_number_rankings, R.id.activity_par_number_rankings, R.id.activity_albatross_acount};
        List<Intent> opens = new ArrayList<>();
        for (int i = 0; i < kinds.length; i++) {
            TestServers.click(detail, kinds[i]);
            Intent open = TestServers.next(detail);
            assertEquals(TotalRankingActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("102", open.getStringExtra("GameId"));
            assertEquals("" + i, open.getStringExtra("ranking_status"));
            opens.add(open);
        }
        // the two players of the user's group in event 102
        List<ScoreDetailsBean> group = TestServers.call(o -> ApiUtils.getSelfGroupGameScores("102", o));
        // The group's two players are told apart by name; either one may come first.
        ScoreDetailsBean me = group.get(0).getName().equals("王大海") ? group.get(0) : group.get(1);
        ScoreDetailsBean guest = me == group.get(0) ? group.get(1) : group.get(0);
        try {
            score(me, 0);
            score(guest, 1);
            TotalRankingActivity totals = open(opens.get(0));
            List<String> total = ranking(totals);
            assertTrue(total.toString(), place(total, "王大海") < place(total, "孙嘉宾"));
            // 18 holes, each one over: the guest's total is 72 + 18 = 90, so the course's pars add
            // up to 72.
            assertEquals("孙嘉宾 " + (18 + 72), total.get(place(total, "孙嘉宾")));
            // a score changes: a pull reloads the ranking (onRefresh2), whose answer stops the spinner; the order follows
            score(guest, -1);
            SwipeRefreshLayout spinner = TestServers.pull(totals.findViewById(R.id.recycler_view));
            // The pull starts the spinner, and the ranking's answer stops it.
            assertTrue(spinner.isRefreshing());
            TestServers.waitFor(() -> !spinner.isRefreshing());
            total = ranking(totals);
            assertTrue(total.toString(), place(total, "孙嘉宾") < place(total, "王大海"));
            // each ranking screen is titled and headed after the ranking its extras name
            TotalRankingActivity birdieScreen = open(opens.get(2));
            List<String> birdies = ranking(birdieScreen);
            // One under on all 18 holes makes 18 birdies for the guest.
            assertEquals("孙嘉宾 18", birdies.get(0));
            assertTrue(TestServers.shows(birdieScreen.getWindow().getDecorView(), "鸟个数排名"));
            assertTrue(TestServers.shows(birdieScreen.findViewById(R.id.recycler_view), "鸟个数"));
            List<String> pars = ranking(open(opens.get(4)));
            // My par on every hole gives me 18 pars.
            assertEquals("王大海 18", pars.get(place(pars, "王大海")));
        } finally {
            // Runs even if an assertion fails, so the cards get back the scores they held before
            // the test.
            score(me, null);
            score(guest, null);
        }
    }

    @Test
    public void rankingPagesOnToItsLastPlayer() throws Exception {
        TestServers.logIn("13800000001");
        // every one of the 21 players of round 105 has played its first hole
        ScoreStatisticBean round = TestServers.call(o -> ApiUtils.getScoreStatistic("105", true, true, true, 0, 30, o));
        assertEquals(21, round.getList().size());
        for (ScoreStatisticBean.ListBean p : round.getList()) {
            List<ScoreDetailsBean> group = TestServers.call(o -> ApiUtils.getScoreDetailsList(105L, Long.parseLong(p.getGameUserId()), o));
            // Each player's first reading returns its whole group; only that player's own card is
            // scored, one over on each hole.
            for (ScoreDetailsBean card : group) if (String.valueOf(card.getGameUserId()).equals(p.getGameUserId())) score(card, 1);
        }
        TotalRankingActivity ranking = TestServers.open(TotalRankingActivity.class, "GameId", "105", "ranking_status", "0", "ranking_name", "总杆排名");
        RecyclerView list = ranking.findViewById(R.id.recycler_view);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // The first page: the header row plus ten players makes 11.
        TestServers.waitFor(() -> rows.size() == 11);
        // the line drops at the end of the first page
        TestServers.failThenRetry(list);
        // After the retry, the second page makes 21 rows: the header and twenty players.
        TestServers.waitFor(() -> TestServers.footer(list) != null && rows.size() == 21);
        // the header row is no player: the 21st player is still to come
        TestServers.waitFor(() -> TestServers.footer(list) != null && rows.size() == 22);
        assertEquals("没有更多数据了", TestServers.footer(list));
    }

    @Test
    public void pointsRankListPagesOnOnceTheLineIsBack() throws Exception {
        // at least eleven players: a second page of ten
        for (int i = 1; i <= 7; i++) TestServers.signUp("139000161" + (10 + i), "积分球友" + i);
        int total = TestServers.call((DataObserver<LookRankList> o) -> ApiUtils.getRankList(0, 10, o)).getTotal();
        TotalRankListActivity ranks = TestServers.open(TotalRankListActivity.class);
        RecyclerView list = ranks.findViewById(R.id.recycler_list);
        // the first of the first page is shown in the header
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // Ten players on the first page, less the one shown in the header, gives 9 rows.
        TestServers.waitFor(() -> rows.size() == 9);
        TestServers.failThenRetry(list);
        // Two pages of ten, or fewer if the total is smaller, less the header's player; a total of
        // 17, for example, gives 16 rows.
        TestServers.waitFor(() -> TestServers.footer(list) != null && rows.size() == Math.min(total, 20) - 1);
    }

    @Test
    public void pointsRankListShowsMyPlaceAndThePlan() throws Exception {
        TestServers.logIn("13800000001");
        TotalRankListActivity ranks = TestServers.open(TotalRankListActivity.class);
        // the list and my place come in two answers
        TestServers.waitFor(() -> rows(ranks, R.id.recycler_list).size() > 1 && TestServers.text(ranks, R.id.txt_title_name).startsWith("我当前排名第"));
        String mine = TestServers.text(ranks, R.id.txt_title_name);
        // my place in the list (the first is shown in the header) is the rank the server gives me
        List<View> rows = rows(ranks, R.id.recycler_list);
        int place = 0;
        for (int i = 0; i < rows.size(); i++) if (TestServers.text(rows.get(i), R.id.txt_name).equals("王大海")) place = i + 1;
        // The title reads "我当前排名第", a tab, the place, a tab and "名"; the place is the row's index
        // plus one, e.g. the third row gives 3.
        assertTrue(mine, mine.startsWith("我当前排名第\t" + place + "\t名"));
        // The title ends with my points, as shown in my row.
        String points = TestServers.text(rows.get(place - 1), R.id.txt_integral);
        assertTrue(mine + " / " + points, mine.endsWith(points));
        // the plan page
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) ranks.findViewById(android.R.id.content)).getChildAt(0);
        ((com.library.base.widget.TopBar) root.getChildAt(0)).getRightTextView().performClick();
        Intent plan = TestServers.next(ranks);
        assertEquals(WebViewActivity.class.getName(), plan.getComponent().getClassName());
        // The plan page is the server's base address followed by the integral-plan page path.
        assertEquals(TestServers.golf.baseUrl() + "golf-h5/html/staticPage/integral-plan.html", plan.getStringExtra("url"));
    }
}
