/*
 * Robolectric tests that drive the ball-game tab, the screen for starting a DIY round with its
 * court, player and half pickers, and the game record and track screens, all against test servers.
 * The servers start once per class and are reset before every test, so each test signs up or logs
 * in a user and builds its own rounds before it opens a screen. Clicks start screens; the Intent
 * each click starts is captured with TestServers.next and then launched, so a chain of screens is
 * walked one step at a time. What the views show is checked against server state, read through
 * ApiUtils calls wrapped in TestServers.call. Helpers at the end find rows by their text, fill the
 * first empty player slot, and provide a fixed phone book for the contacts screen.
 */
package com.torrofen.golf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.base.widget.TopBar;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.bean.BallGameBean;
import com.torrofen.golf.bean.BallGameListBean;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.ContactsUserBean;
import com.torrofen.golf.bean.DiyGenerateBean;
import com.torrofen.golf.bean.DiyHallBean;
import com.torrofen.golf.bean.MyAllSelfBean;
import com.torrofen.golf.bean.ScoreDetailsBean;
import com.torrofen.golf.view.ballgame.GameRecordActivity;
import com.torrofen.golf.view.ballgame.MyTrackActivity;
import com.torrofen.golf.view.main.MainActivity;
import com.torrofen.golf.view.mygame.ChooseCourtActivity;
import com.torrofen.golf.view.mygame.CityCourtActivity;
import com.torrofen.golf.view.mygame.ContactsActivity;
import com.torrofen.golf.view.mygame.FillInActivity;
import com.torrofen.golf.view.mygame.GameAddressActivity;
import com.torrofen.golf.view.mygame.MyBallGameActivity;
import com.torrofen.golf.view.mygame.MyGameIndexActivity;
import com.torrofen.golf.view.mygame.SearchUserActivity;
import com.torrofen.golf.view.scoring.GroupScoringActivity;
import com.torrofen.golf.view.scoring.TotalScoreCardActivity;
import com.torrofen.golf.view.scoring.live.SpotScoringActivity;
import com.torrofen.golf.widget.CircleView;
import com.torrofen.golf.widget.SelectHalfDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ball-game tab, starting a DIY round, my rounds and tracks. */
@RunWith(RobolectricTestRunner.class)
public class BallGameJobsTest {

    /**
     * The servers start once and are shared by every test of the class; only their data is reset
     * between tests.
     */
    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Before
    public void fresh() throws Exception {
        // Runs before each test, so every test begins from the same server data, whatever users or
        // rounds earlier tests created or cancelled.
        TestServers.fresh();
    }

    @Test
    public void ballGameTabShowsStatisticsAndOpensEachRoundByItsState() throws Exception {
        // This account already holds events on the server, among them "2020校友邀请赛" and "2019秋季联赛",
        // which the rows below are found by.
        TestServers.logIn("13800000001");
        MainActivity main = TestServers.main(MainActivity.TAB_BALL);
        RecyclerView rv = main.findViewById(R.id.recycler_view);
        // the header row, then one row per game; the header counts them
        TestServers.waitFor(() -> rv.getAdapter().getItemCount() > 1
                && String.valueOf(rv.getAdapter().getItemCount() - 1).equals(TestServers.text(main, R.id.track_num_tv)));

        // the header opens my tracks and the game record
        rv.findViewById(R.id.foot_layout).performClick();
        assertEquals(MyTrackActivity.class.getName(), TestServers.nextClass(main));
        rv.findViewById(R.id.game_layout).performClick();
        assertEquals(GameRecordActivity.class.getName(), TestServers.nextClass(main));

        // an event still running opens group scoring, a finished one its score card
        Intent group = tap(main, rv, "2020校友邀请赛", 0);
        assertEquals(GroupScoringActivity.class.getName(), group.getComponent().getClassName());
        // The running event is passed on by its id, "102", as a string extra.
        assertEquals("102", group.getStringExtra("GameId"));
        Intent card = tap(main, rv, "2019秋季联赛", 0);
        assertEquals(TotalScoreCardActivity.class.getName(), card.getComponent().getClassName());

        // the remind switch is held by the server: it survives a reload of the tab
        tap(main, rv, "2020校友邀请赛", R.id.remind_tv);
        TestServers.waitFor(() -> "取消提醒".equals(rowText(rv, "2020校友邀请赛", R.id.remind_tv)));
        // The adapter's data list is kept by reference and its first element remembered, so a
        // reload shows up as a new first object; the count alone would not change.
        List<?> games = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        Object shown = games.get(0);
        // The "refreshHomePage" string on the EventBus makes the tab fetch its list again, so the
        // remind text that follows comes from the server's answer and not from the old row.
        EventBus.getDefault().post("refreshHomePage");
        TestServers.waitFor(() -> !games.isEmpty() && games.get(0) != shown);
        assertEquals("取消提醒", rowText(rv, "2020校友邀请赛", R.id.remind_tv));
        // A second tap turns the reminder off again, which shows that the switch works in both
        // directions.
        tap(main, rv, "2020校友邀请赛", R.id.remind_tv);
        TestServers.waitFor(() -> "开启提醒".equals(rowText(rv, "2020校友邀请赛", R.id.remind_tv)));
    }

    @Test
    public void diyRoundOnTheTabOpensScoringAndCancels() throws Exception {
        // A new user has no events, so the round made next is the only game on the tab.
        TestServers.signUp("13900000121", "张球局");
        DiyGenerateBean round = TestServers.newRound("2");
        MainActivity main = TestServers.main(MainActivity.TAB_BALL);
        RecyclerView rv = main.findViewById(R.id.recycler_view);
        // One game: the header row plus one row, and the header counts "1".
        TestServers.waitFor(() -> "1".equals(TestServers.text(main, R.id.track_num_tv)) && rv.getAdapter().getItemCount() == 2);

        // A DIY round opens spot scoring rather than group scoring, with the round's own id as
        // GameId.
        Intent scoring = tap(main, rv, "张球局的球局", 0);
        assertEquals(SpotScoringActivity.class.getName(), scoring.getComponent().getClassName());
        assertEquals(round.getGameId(), scoring.getStringExtra("GameId"));

        // Deleting cancels the round on the server: the count drops to 0, only the header row is
        // left, and the server lists no ball games for this user.
        tap(main, rv, "张球局的球局", R.id.delete_iv);
        TestServers.waitFor(() -> "0".equals(TestServers.text(main, R.id.track_num_tv)));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(ballGames().isEmpty());
    }

    @Test
    public void startDiyRoundWithTimeCourseHalvesAndAFilledInPlayer() throws Exception {
        TestServers.signUp("13900000122", "吴开局");
        MainActivity main = TestServers.main(MainActivity.TAB_BALL);
        // The tab's scoring button starts the start screen; its Intent is captured and launched.
        main.findViewById(R.id.scoring_sbt).performClick();
        MyGameIndexActivity index = (MyGameIndexActivity) TestServers.launch(TestServers.next(main));
        View slots = index.findViewById(R.id.game_group_ll);
        // The signed-in user fills the first player slot without being added.
        TestServers.waitFor(() -> TestServers.shows(slots, "吴开局"));

        // tee time: a year on, through the picker's year wheel
        TestServers.click(index, R.id.game_begin_time_stv);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = TestServers.find(picker.getWindow().getDecorView(), NumberPicker.class);
        // The picker's listener is called directly, moving the year wheel on by one; the expected
        // year is worked out from the clock in the same way, so the test holds in any year.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getValue() + 1);
        String nextYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
        TestServers.clickText("确定");
        // The tee time is shown as "year-…", so the next year followed by a dash proves the picked
        // year was kept.
        assertTrue(TestServers.texts(index.findViewById(R.id.game_begin_time_stv)).toString().contains(nextYear + "-"));

        // broadcast to the group only: the round stays out of the live hall
        TestServers.click(index, R.id.game_range_stv);
        // The shown text confirms that the range's second choice is the group-only one.
        TestServers.pick(1);
        assertTrue(TestServers.shows(index.findViewById(R.id.game_range_stv), "仅对小组开放"));
        // The live hall's game count is read before the round exists; it must be the same once the
        // round is made, so a group-only round is not listed in the hall.
        int live = TestServers.<DiyHallBean>call(ApiUtils::getDiyHall).getGameCount();

        searchCourse(index, "湾畔", "湾畔高尔夫俱乐部");
        assertTrue(TestServers.shows(index.findViewById(R.id.game_address_stv), "湾畔高尔夫俱乐部"));

        // three guests filled in, two removed out of order (the slots close up), one filled in again
        fillIn(index, "郑客人", "17000000091");
        fillIn(index, "秦客人", "17000000092");
        fillIn(index, "尤客人", "17000000093");
        ((ViewGroup) slots).getChildAt(1).findViewById(R.id.delete_iv).performClick();
        assertEquals(Arrays.asList("吴开局", "秦客人", "尤客人"), TestServers.texts(slots));
        ((ViewGroup) slots).getChildAt(2).findViewById(R.id.delete_iv).performClick();
        assertEquals(Arrays.asList("吴开局", "秦客人"), TestServers.texts(slots));
        // The guest added again goes into the first empty slot, which is now the third.
        fillIn(index, "郑客人", "17000000091");
        assertEquals(Arrays.asList("吴开局", "秦客人", "郑客人"), TestServers.texts(slots));

        // the course has three halves: two are picked
        TestServers.click(index, R.id.start_score_sbt);
        // A course of three halves asks which two to play through SelectHalfDialog; a course of
        // one half starts without it, as a later test shows.
        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectHalfDialog);
        Dialog halves = ShadowDialog.getLatestDialog();
        RecyclerView halfList = halves.findViewById(R.id.half_rv);
        // Picking A before C sets the hole order: A's nine come first, then C's.
        TestServers.row(halfList, "A场").performClick();
        TestServers.row(halfList, "C场").performClick();
        halves.findViewById(R.id.confirm_btn).performClick();
        // The start screen finishes once the round is created and spot scoring has been started.
        TestServers.waitFor(index::isFinishing);
        Intent scoring = TestServers.next(index);
        assertEquals(SpotScoringActivity.class.getName(), scoring.getComponent().getClassName());

        // The new user's only ball game is the round just made.
        BallGameBean round = ballGames().get(0);
        assertEquals(round.getGameId(), scoring.getStringExtra("GameId"));
        assertTrue(round.getBeginTime().startsWith(nextYear + "-"));
        assertEquals(live, TestServers.<DiyHallBean>call(ApiUtils::getDiyHall).getGameCount());
        SpotScoringActivity spot = (SpotScoringActivity) TestServers.launch(scoring);
        // The third player card must show 郑客人: the players are stored in the order of the slots
        // after the removals.
        TestServers.waitFor(() -> "郑客人".equals(((TextView) spot.findViewById(R.id.rv_hole_person3).findViewById(R.id.txt_name)).getText().toString()));
        // 18 holes: the nine of A (first par 4), then the nine of C (first par 5)
        List<ScoreDetailsBean.ScoresBean> holes = new ArrayList<>();
        for (ScoreDetailsBean.ScoresBean h : TestServers.<List<ScoreDetailsBean>>call(o -> ApiUtils.getSelfGroupGameScores(round.getGameId(), o)).get(0).getScores()) {
            // Only holes of type 0 are counted; holes of other types are left out of the 18.
            if (h.getType() == 0) holes.add(h);
        }
        assertEquals(18, holes.size());
        // Index 0 is A's first hole and index 9 is C's first hole; their pars, 4 and 5, tell the
        // two halves apart in the stored order.
        assertEquals(4, holes.get(0).getPar());
        assertEquals(5, holes.get(9).getPar());
    }

    @Test
    public void courseChosenNearbyOrInACity() throws Exception {
        TestServers.logIn("13800000001");
        // Permissions are granted so that the court screens may ask for a location.
        TestServers.grantAll();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.12);
        here.setLongitude(113.26);
        here.setTime(System.currentTimeMillis());
        // A last known GPS fix is set before the screen opens, so the nearby courses can be
        // ordered by their distance from it.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MyGameIndexActivity index = TestServers.open(MyGameIndexActivity.class);

        // nearby: the courses nearest the fix come first
        ChooseCourtActivity choose = (ChooseCourtActivity) TestServers.launch(addressClick(index));
        RecyclerView nearby = choose.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> found = (BaseQuickAdapter<?, ?>) nearby.getAdapter();
        // The first page holds ten courses.
        TestServers.waitFor(() -> found.getData().size() == 10);
        // Bringing the "正在加载中..." footer row into view makes the list ask for the next page, which
        // brings the total to 11.
        TestServers.row(nearby, "正在加载中...");
        TestServers.waitFor(() -> found.getData().size() == 11);
        nearby.scrollToPosition(0);
        // After scrolling back, the nearest course must be at adapter position 0.
        View first = TestServers.row(nearby, "白云山高尔夫球会");
        assertEquals(0, nearby.getChildAdapterPosition(first));
        first.performClick();
        // Picking a course closes the court screen, and the start screen shows that course.
        assertTrue(choose.isFinishing() && TestServers.shows(index.findViewById(R.id.game_address_stv), "白云山高尔夫球会"));

        // whole country: a city of the index opens that city's courses
        ChooseCourtActivity again = (ChooseCourtActivity) TestServers.launch(addressClick(index));
        ((TabLayout) again.findViewById(R.id.tab_layout)).getTabAt(1).select(); // 全国
        // The country tab's list belongs to the second fragment of the court screen.
        RecyclerView cities = again.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_view);
        TestServers.waitFor(() -> cities.getAdapter().getItemCount() > 1);
        // under the hot cities (row 0), the cities under their initials
        List<String> initials = new ArrayList<>();
        // The loop starts at 1 to skip the hot-cities row; each initial letter is a row of its
        // own, followed by its cities.
        for (int i = 1; i < cities.getAdapter().getItemCount(); i++) initials.add(((TextView) TestServers.rowAt(cities, i)).getText().toString());
        // Cities are grouped by their pinyin initial, and two cities (上海, 深圳) share the one "S"
        // header.
        assertEquals(Arrays.asList("B", "北京", "G", "广州", "S", "上海", "深圳"), initials);
        TestServers.row(cities, "北京").performClick();
        Intent city = TestServers.next(again);
        // The chosen city is passed to its courts screen under "city_name".
        assertEquals("北京", city.getStringExtra("city_name"));
        CityCourtActivity cityCourts = (CityCourtActivity) TestServers.launch(city);
        RecyclerView courts = cityCourts.findViewById(R.id.recycler_view);
        TestServers.waitFor(() -> courts.getAdapter().getItemCount() == 1);
        TestServers.row(courts, "长安高尔夫俱乐部").performClick();
        // The pick sends an Intent back to the start screen, which must already show the course.
        Intent back = TestServers.next(cityCourts);
        assertTrue(TestServers.shows(index.findViewById(R.id.game_address_stv), "长安高尔夫俱乐部"));
        // the start screen already open comes forward (and the court screens above it close)
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, index.getPackageManager().resolveActivity(back, 0).activityInfo.launchMode);
    }

    @Test
    public void courtScreensStopLocatingWhenClosed() throws Exception {
        TestServers.logIn("13800000001");
        TestServers.grantAll();
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // no fix yet: the nearby courts, the search and a city's courts each ask for one
        List<ActivityController<?>> screens = Arrays.asList(Robolectric.buildActivity(ChooseCourtActivity.class).setup(),
                Robolectric.buildActivity(GameAddressActivity.class).setup(),
                Robolectric.buildActivity(CityCourtActivity.class, new Intent().putExtra("city_name", "北京")).setup());
        // Three screens opened with no fix each register one GPS request.
        assertEquals(3, shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).size());
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        // After pause, stop and destroy, no GPS request is left, so each screen takes back its own
        // request when it closes.
        assertTrue(shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void startAgainOnAnotherCourseAfterCreatingFailed() throws Exception {
        TestServers.signUp("13900000128", "韩再开");
        MyGameIndexActivity index = TestServers.open(MyGameIndexActivity.class);
        TestServers.waitFor(() -> TestServers.shows(index.findViewById(R.id.game_group_ll), "韩再开"));
        // two halves of a course of three are picked, and the round is not created (no line)
        searchCourse(index, "湾畔", "湾畔高尔夫俱乐部");
        TestServers.click(index, R.id.start_score_sbt);
        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectHalfDialog);
        RecyclerView halfList = ShadowDialog.getLatestDialog().findViewById(R.id.half_rv);
        TestServers.row(halfList, "A场").performClick();
        TestServers.row(halfList, "B场").performClick();
        // The line is cut just before confirming, so creating the round fails; settle lets the
        // failing call finish before the line comes back.
        TestServers.offline();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        TestServers.settle();
        TestServers.online();
        // The server holds no round after the failed creation.
        assertTrue(ballGames().isEmpty());

        // a course of one half: the round is made on it
        searchCourse(index, "浦江", "浦江高尔夫球场");
        TestServers.click(index, R.id.start_score_sbt);
        // With only one half there is no half dialog: the round is created straight away and the
        // start screen finishes.
        TestServers.waitFor(index::isFinishing);
        assertEquals(1, ballGames().size());
    }

    @Test
    public void playersFromGolfUsersAndPhoneContactsUpToFour() throws Exception {
        TestServers.signUp("13900000124", "卫球友");
        // The user signed up last is the one signed in, which is why 冯选人 fills the first slot; 卫球友
        // exists only to be found by the search.
        TestServers.signUp("13900000123", "冯选人");
        MyGameIndexActivity index = TestServers.open(MyGameIndexActivity.class);
        View slots = index.findViewById(R.id.game_group_ll);
        TestServers.waitFor(() -> TestServers.shows(slots, "冯选人"));

        // The slot's dialog is given the golf-user option, which opens the user search.
        SearchUserActivity search = (SearchUserActivity) TestServers.launch(addPlayer(index, R.id.golf_user_stv));
        ((EditText) search.findViewById(R.id.searchView)).setText("卫球友");
        RecyclerView users = search.findViewById(R.id.recycler_view);
        TestServers.waitFor(() -> users.getAdapter().getItemCount() == 1);
        TestServers.row(users, "卫球友").performClick();
        // The TopBar's right text confirms the choice and sends the picked user back to the slots.
        TestServers.find(search.getWindow().getDecorView(), TopBar.class).getRightTextView().performClick();
        assertTrue(search.isFinishing() && TestServers.shows(slots, "卫球友"));

        // the phone book, sorted by the pinyin initial; mobiles only, and four players at most
        TestServers.grantAll();
        // PhoneBook is registered under the contacts authority, so the contacts screen reads its
        // five rows.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        ContactsActivity contacts = (ContactsActivity) TestServers.launch(addPlayer(index, R.id.contacts_user_stv));
        ListView book = contacts.findViewById(R.id.list_view);
        // Five rows go in and four are listed: the landline 02088888888 is left out.
        TestServers.waitFor(() -> book.getAdapter().getCount() == 4);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 4; i++) names.add(((ContactsUserBean) book.getAdapter().getItem(i)).getName());
        // Amy's "+86 138-1111-0004" counts as a mobile, and the list is ordered by initial: A, L
        // (李), W (王), Z (张).
        assertEquals(Arrays.asList("Amy", "李四", "王五", "张三"), names);
        // Two slots are already taken (the host and 卫球友), so the first two picks fill the group to
        // four; the third pick, 王五, is refused with the toast.
        shadowOf(book).performItemClick(0);
        shadowOf(book).performItemClick(3);
        shadowOf(book).performItemClick(2);
        assertEquals("每组最多四个成员", TestServers.toast());
        TestServers.find(contacts.getWindow().getDecorView(), TopBar.class).getRightTextView().performClick();
        assertTrue(TestServers.shows(slots, "Amy") && TestServers.shows(slots, "张三") && !TestServers.shows(slots, "王五"));
        // Amy's number is read back as 13811110004, with the +86 prefix, the space and the dashes
        // removed.
        assertEquals("13811110004", ((ContactsUserBean) book.getAdapter().getItem(0)).getMobile());
    }

    @Test
    public void startScreenAndFillInNameTheMissingParts() throws Exception {
        TestServers.signUp("13900000125", "褚漏项");
        MyGameIndexActivity index = TestServers.open(MyGameIndexActivity.class);
        View slots = index.findViewById(R.id.game_group_ll);
        TestServers.waitFor(() -> TestServers.shows(slots, "褚漏项"));
        TestServers.click(index, R.id.start_score_sbt);
        // Starting with no course is refused with a toast naming the missing course.
        assertEquals("请选择比赛场地", TestServers.popToast());

        FillInActivity fillIn = (FillInActivity) TestServers.launch(addPlayer(index, R.id.add_user_stv));
        TestServers.click(fillIn, R.id.dialog_submit);
        assertEquals("请输入姓名", TestServers.toast());
        // Submitting with no name leaves the fill-in screen open.
        assertFalse(fillIn.isFinishing());

        searchCourse(index, "浦江", "浦江高尔夫球场");
        ((ViewGroup) slots).getChildAt(0).findViewById(R.id.delete_iv).performClick();
        TestServers.click(index, R.id.start_score_sbt);
        assertEquals("请选择打球人员", TestServers.popToast());
        assertFalse(index.isFinishing());
    }

    @Test
    public void gameRecordOfAUserByCourseThenTracksAndScoreCards() throws Exception {
        // signUp returns the new user's id, which the record screen is later opened for.
        String userId = TestServers.signUp("13900000126", "蒋足迹");
        DiyGenerateBean first = TestServers.newRound("2");
        TestServers.newRound("2");
        TestServers.newRound("4");
        // Three rounds: two made with "2" and one with "4"; only the first is finished.
        TestServers.<BaseDataBean>call(o -> ApiUtils.finishDiy(first.getGameId(), o));
        // Another account views the record, so the screen must show the user named by the extra
        // and not the one signed in.
        TestServers.logIn("13800000001");

        // as the user's moment home opens it: the courses played, by region
        GameRecordActivity record = TestServers.open(GameRecordActivity.class, "userId", userId);
        View heading = record.findViewById(R.id.bottomSheetHeading_stv);
        // The heading counts the regions and the rounds: three rounds in two regions.
        TestServers.waitFor(() -> TestServers.shows(heading, "已踏过 2 个地区") && TestServers.shows(heading, "打过 3 场球局"));
        // a reload puts each course's marker back once
        Field markers = BaiduMap.class.getDeclaredField("markers");
        // The map's private "markers" list is read by reflection so that its size can be compared
        // before and after a reload.
        markers.setAccessible(true);
        List<?> placed = (List<?>) markers.get(((MapView) record.findViewById(R.id.map_view)).getMap());
        int count = placed.size();
        assertTrue(count > 0);
        EventBus.getDefault().post("refreshHomePage");
        TestServers.settle();
        // After the refresh event the marker count is unchanged, so a reload does not put any
        // course's marker down twice.
        assertEquals(count, placed.size());
        RecyclerView courses = record.findViewById(R.id.recycler_view);
        // A course played once opens that round's score card directly, passing the viewed user's
        // id on.
        Intent once = tap(record, courses, "浦江高尔夫球场", 0);
        assertEquals(TotalScoreCardActivity.class.getName(), once.getComponent().getClassName());
        assertEquals(userId, once.getStringExtra("userId"));

        // a course played twice opens the user's rounds there
        Intent track = tap(record, courses, "白云山高尔夫球会", 0);
        // The track screen is given "2" under GameId, the same value the two rounds on this course
        // were made with.
        assertEquals("2", track.getStringExtra("GameId"));
        MyTrackActivity tracks = (MyTrackActivity) TestServers.launch(track);
        RecyclerView rounds = tracks.findViewById(R.id.recycler_view);
        TestServers.waitFor(() -> rounds.getAdapter().getItemCount() == 2);
        // The "已完赛" row is the finished round, that is the first one made, and its card is opened
        // for the viewed user.
        Intent card = tap(tracks, rounds, "已完赛", 0);
        assertEquals(first.getGameId(), card.getStringExtra("GameId"));
        assertEquals(userId, card.getStringExtra("userId"));

        // all the user's tracks
        MyTrackActivity all = TestServers.open(MyTrackActivity.class, "userId", userId);
        RecyclerView allRounds = all.findViewById(R.id.recycler_view);
        // With only the userId extra, the track screen lists all three of the user's rounds.
        TestServers.waitFor(() -> allRounds.getAdapter().getItemCount() == 3);
    }

    @Test
    public void myRoundsPageAndCancel() throws Exception {
        TestServers.signUp("13900000127", "沈我的");
        // Eleven rounds: one more than the first page of ten.
        for (int i = 0; i < 11; i++) TestServers.newRound("2");
        MyBallGameActivity mine = TestServers.open(MyBallGameActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_my_ball_game);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestServers.waitFor(() -> adapter.getData().size() == 10);

        // the next page loads when the list is scrolled to its end; one that failed is offered again
        TestServers.offline();
        TestServers.row(list, "正在加载中...");
        // Row 10 is the footer, which now offers a retry.
        TestServers.waitFor(() -> TestServers.shows(TestServers.rowAt(list, 10), "加载失败，点击重试"));
        TestServers.online();
        // The line is back before the retry is tapped, so the page asked for again arrives with
        // the eleventh round.
        TestServers.find(TestServers.rowAt(list, 10), "加载失败，点击重试").performClick();
        TestServers.rowAt(list, 10); // laid out again, the footer asks for the page
        TestServers.waitFor(() -> adapter.getData().size() == 11);

        list.scrollToPosition(0);
        // a row bound again keeps four player slots
        assertEquals(4, ((ViewGroup) TestServers.row(list, "白云山高尔夫球会").findViewById(R.id.layout_all_group)).getChildCount());
        // Cancelling asks for confirmation; once it is confirmed, the list and the server's total
        // both fall to ten.
        TestServers.row(list, "白云山高尔夫球会").findViewById(R.id.layout_cancle_ball).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
        TestServers.waitFor(() -> adapter.getData().size() == 10);
        assertEquals(10, TestServers.<MyAllSelfBean>call(o -> ApiUtils.getMyAllSelf(0, 20, o)).getTotal());
    }

    // ---------------------------------------------------------------- helpers

    /** The phone's contacts: four mobiles (one written +86 with dashes) and a landline. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Uri, selection, arguments and order are ignored: the same five rows come back for any
         * query, under the caller's projection, so the projection must have four columns in the
         * order the row values are written; MatrixCursor refuses a row of any other length.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, "13811110001", "张三", 0});
            cursor.addRow(new Object[]{2, "13811110002", "李四", 0});
            cursor.addRow(new Object[]{3, "02088888888", "前台", 0});
            cursor.addRow(new Object[]{4, "13811110003", "王五", 0});
            cursor.addRow(new Object[]{5, "+86 138-1111-0004", "Amy", 0});
            return cursor;
        }

        /**
         * onCreate returns true so the provider can be used; writes change nothing and report no
         * rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Taps the course row of the start screen and returns the court screen it opens. */
    private static Intent addressClick(MyGameIndexActivity index) {
        // The court screen is started from the start screen's course row and returned without
        // being launched.
        TestServers.click(index, R.id.game_address_stv);
        return TestServers.next(index);
    }

    /** Picks a course through the court screen's search by name. */
    private static void searchCourse(MyGameIndexActivity index, String keyword, String course) throws Exception {
        // Walks the court screen, its search box and the address search, types the keyword and
        // taps the named course.
        ChooseCourtActivity choose = (ChooseCourtActivity) TestServers.launch(addressClick(index));
        TestServers.click(choose, R.id.searchView);
        GameAddressActivity search = (GameAddressActivity) TestServers.launch(TestServers.next(choose));
        ((EditText) search.findViewById(R.id.searchView)).setText(keyword);
        RecyclerView found = search.findViewById(R.id.recycler_view);
        TestServers.waitFor(() -> found.getAdapter().getItemCount() > 0);
        TestServers.row(found, course).performClick();
        // Picking a search result sends the user back to the start screen.
        assertEquals(MyGameIndexActivity.class.getName(), TestServers.nextClass(search));
    }

    /** Taps the first empty player slot and one of the three ways to add a player. */
    private static void fillIn(MyGameIndexActivity index, String name, String mobile) throws Exception {
        // The fill-in screen is reached through the first empty slot and the manual option.
        FillInActivity fillIn = (FillInActivity) TestServers.launch(addPlayer(index, R.id.add_user_stv));
        ((EditText) fillIn.findViewById(R.id.et_name)).setText(name);
        ((EditText) fillIn.findViewById(R.id.et_phone)).setText(mobile);
        TestServers.click(fillIn, R.id.dialog_submit);
        // A name and a mobile are enough: submitting closes the screen.
        assertTrue(fillIn.isFinishing());
    }

    /**
     * Taps the first slot with no name, then the given option (add_user_stv, golf_user_stv or
     * contacts_user_stv) on the dialog that opens, and returns the screen that starts.
     */
    private static Intent addPlayer(MyGameIndexActivity index, int way) {
        ViewGroup slots = index.findViewById(R.id.game_group_ll);
        for (int i = 0; i < slots.getChildCount(); i++) {
            CircleView slot = (CircleView) slots.getChildAt(i);
            if (slot.getName().isEmpty()) {
                slot.findViewById(R.id.name_tv).performClick();
                ShadowDialog.getLatestDialog().findViewById(way).performClick();
                // idle lets the click's queued work run, so that the started Intent is recorded
                // before it is read.
                TestServers.idle();
                return TestServers.next(index);
            }
        }
        // Every slot already holds a player.
        throw new AssertionError("no empty slot");
    }

    private static String rowText(RecyclerView rv, String shown, int id) {
        // Reads a view's text inside the row that shows the given text.
        return TestServers.text(TestServers.row(rv, shown), id);
    }

    /** Clicks the row (id 0) or a view in it; returns the screen it started, if any. */
    private static Intent tap(Activity activity, RecyclerView rv, String shown, int id) {
        View row = TestServers.row(rv, shown);
        (id == 0 ? row : row.findViewById(id)).performClick();
        TestServers.idle();
        return TestServers.next(activity);
    }

    private static List<BallGameBean> ballGames() throws Exception {
        // The signed-in user's ball games, read from the server rather than from a screen.
        return TestServers.<BallGameListBean>call(ApiUtils::getBallGames).getList();
    }
}
