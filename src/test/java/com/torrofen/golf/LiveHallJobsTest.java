/*
 * Checks the live hall against the test servers: the tabs of live events, each tab's leaderboard,
 * the player score screen a leaderboard row opens, and the broadcast of public rounds being
 * played. Scores are changed through the app's own ApiUtils.submitScore, one hole at a time, so
 * the screens show whatever the server computes from them. Tests that change players of event 102
 * save each card first and write it back in finally, so the event is left as it was even when an
 * assertion fails. players(), details() and card() read the server's state; setCard writes it and
 * returns only after every hole's submit has answered.
 */
package com.torrofen.golf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.DiyGenerateBean;
import com.torrofen.golf.bean.GroupDetailBean;
import com.torrofen.golf.bean.HomeGameBean;
import com.torrofen.golf.bean.ScoreDetailsBean;
import com.torrofen.golf.bean.ScoreStatisticBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.hall.LiveBroadcastActivity;
import com.torrofen.golf.view.hall.LiveHallActivity;
import com.torrofen.golf.view.hall.frament.LiveHallFragment;
import com.torrofen.golf.view.mine.PersonScoreActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The live hall, its leaderboards, a player's scores and the DIY broadcast. */
@RunWith(RobolectricTestRunner.class)
public class LiveHallJobsTest {

    /** The seed's live event (status 4) with its two groups. */
    private static final String LIVE_GAME = "102";

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Before
    public void fresh() throws Exception {
        TestServers.fresh();
    }

    @Test
    public void hallLeaderboardFollowsTheServersScores() throws Exception {
        // openHall returns only once the tab layout has at least one tab.
        LiveHallActivity hall = openHall();
        TabLayout tabs = hall.findViewById(R.id.tab_layout);
        // Event 102, the live event, is the first tab.
        assertEquals("2020校友邀请赛", tabs.getTabAt(0).getText().toString());
        RecyclerView board = board(hall);
        // names() counts only laid-out rows that have a name view, so header rows are not counted.
        TestServers.waitFor(() -> names(board).size() == 4);
        assertTrue(TestServers.texts(board).containsAll(Arrays.asList("已完成", "距标准杆", "总杆")));

        Map<String, ScoreStatisticBean.ListBean> players = players();
        Map<String, List<Integer>> before = new HashMap<>();
        // Both players' cards are saved before any change, because finally restores from this map.
        for (String name : new String[]{"孙嘉宾", "赵一鸣"}) before.put(name, card(players.get(name)));
        try {
            // Worked numbers: 18 holes at 3 give a total of 54 shown as -18, and 18 at 6 give 108
            // shown as +36; both fit a par of 72, since 54 - 72 = -18 and 108 - 72 = 36.
            setCard(players.get("孙嘉宾"), 3);
            setCard(players.get("赵一鸣"), 6);
            // After the refresh, waiting for the to-par column to read -18 shows the board has
            // been drawn from the new scores.
            TestServers.pull(board);
            TestServers.waitFor(() -> "-18".equals(column(board, "孙嘉宾", R.id.adapter_average_number)));
            // holes played, to par, total
            assertEquals("[18, -18, 54]", columns(board, "孙嘉宾").toString());
            assertEquals("[18, +36, 108]", columns(board, "赵一鸣").toString());
            // The player with the lower total is listed first.
            assertTrue(names(board).indexOf("孙嘉宾") < names(board).indexOf("赵一鸣"));

            // Swapping the scores must swap the order, which proves the order follows the scores
            // and not the order of the seed.
            setCard(players.get("孙嘉宾"), 6);
            setCard(players.get("赵一鸣"), 3);
            TestServers.pull(board);
            TestServers.waitFor(() -> "-18".equals(column(board, "赵一鸣", R.id.adapter_average_number)));
            assertTrue(names(board).indexOf("赵一鸣") < names(board).indexOf("孙嘉宾"));
        } finally {
            // Each saved card goes back through the list overload of setCard, hole for hole.
            for (String name : before.keySet()) setCard(players.get(name), before.get(name));
        }
    }

    @Test
    public void leaderboardPagesOnOnceTheLineIsBack() throws Exception {
        // the hall's board of round 105, whose 21 players fill more than two pages
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Gson's fromJson reads this relaxed JSON, with unquoted names and single quotes, into the
        // HomeGameBean the fragment needs.
        LiveHallFragment fragment = LiveHallFragment.newInstance(new Gson().fromJson("{gameId:'105',status:4}", HomeGameBean.class));
        // commitNow creates the fragment's view at once, so the next line can find the list.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView board = fragment.getView().findViewById(R.id.recycler_list);
        // rows is the adapter's live data list, so the waits below see it grow as pages arrive.
        List<?> rows = ((BaseQuickAdapter<?, ?>) board.getAdapter()).getData();
        // The first page holds ten players.
        TestServers.waitFor(() -> rows.size() == 10);
        // the line drops at the end of the first page: the footer says so, and tapped asks for that page again
        TestServers.failThenRetry(board);
        // With 21 players and ten to a page, the retried second page is full, so the data reaches
        // 20 and the footer is still shown.
        TestServers.waitFor(() -> TestServers.footer(board) != null && rows.size() == 20);
    }

    @Test
    public void leaderboardRowOpensThePlayersScores() throws Exception {
        Map<String, ScoreStatisticBean.ListBean> players = players();
        ScoreStatisticBean.ListBean guest = players.get("孙嘉宾");
        List<Integer> before = card(guest);
        try {
            List<Integer> scores = new ArrayList<>();
            // Worked numbers: nine holes at 4 and nine at 0, which means not played, so the score
            // screen should show 9 completed holes and a total of 36.
            for (int i = 0; i < 18; i++) scores.add(i < 9 ? 4 : 0);
            setCard(guest, scores);
            LiveHallActivity hall = openHall();
            RecyclerView board = board(hall);
            TestServers.waitFor(() -> names(board).contains("孙嘉宾"));
            TestServers.row(board, "孙嘉宾").performClick();
            Intent next = TestServers.next(hall);
            assertEquals(PersonScoreActivity.class.getName(), next.getComponent().getClassName());

            PersonScoreActivity person = TestServers.launch(PersonScoreActivity.class, next);
            TextView name = person.findViewById(R.id.txt_title_name);
            // The title fills in only after the screen has its data, so the checks on the other
            // views wait for it.
            TestServers.waitFor(() -> "孙嘉宾".contentEquals(name.getText()));
            assertEquals("9", ((TextView) person.findViewById(R.id.txt_complete)).getText().toString());
            assertEquals("36", ((TextView) person.findViewById(R.id.txt_mark)).getText().toString());
            // the hole table: a header row, then the player; the group's other player below
            RecyclerView own = person.findViewById(R.id.person_recycler);
            RecyclerView group = person.findViewById(R.id.group_recycler);
            // Each list holds a header row plus one player: the chosen player in the first list
            // and the group's other player in the second.
            TestServers.waitFor(() -> own.getAdapter().getItemCount() == 2 && group.getAdapter().getItemCount() == 2);
            assertTrue(TestServers.texts(own).contains("孙嘉宾"));
            assertTrue(TestServers.texts(group).contains("王大海"));
        } finally {
            // Restores the saved card whether or not the checks passed.
            setCard(guest, before);
        }
    }

    @Test
    public void broadcastShowsRoundsBeingPlayed() throws Exception {
        LiveHallActivity hall = openHall();
        TextView count = hall.findViewById(R.id.txt_game_number);
        TestServers.waitFor(() -> count.getText().length() > 0);
        // The leading number of the count text is kept, so the check below needs only an increase
        // of one and not a fixed count.
        int liveBefore = Integer.parseInt(count.getText().toString().split(" ")[0]);

        // a user starts a public round (as MyGameIndexActivity does) and scores its first hole
        TestServers.signUp("13900017003", "直播球友");
        // The round starts now on course "2", and its two players are given by name only.
        Map<Object, Object> round = TestServers.map("beginTime", System.currentTimeMillis(), "courseId", "2", "enumPrivacy", 200,
                "joinUsers", Arrays.asList(TestServers.map("name", "直播甲"), TestServers.map("name", "直播乙")));
        DiyGenerateBean diy = TestServers.call(o -> ApiUtils.generateDiy(round, o));
        // The group detail supplies the first player's game user id, which the score-details call
        // needs.
        GroupDetailBean group = TestServers.call(o -> ApiUtils.getGroupDetail(diy.getGroupId(), o));
        List<ScoreDetailsBean> cards = TestServers.call(o -> ApiUtils.getScoreDetailsList(
                Long.parseLong(diy.getGameId()), group.getJoinUsers().get(0).getGameUserId(), o));
        // A score of 5 goes on the first hole of the first card, which is the first submitted
        // score for this round.
        Map<String, Object> score = TestServers.map("gameUserId", cards.get(0).getGameUserId(),
                "gameHoleId", cards.get(0).getScores().get(0).getGameHoleId(), "score", 5);
        TestServers.call((DataObserver<BaseDataBean> o) -> ApiUtils.submitScore(score, o));

        // The hall is opened again, so the count is read from a new request.
        hall = openHall();
        TextView count2 = hall.findViewById(R.id.txt_game_number);
        TestServers.waitFor(() -> count2.getText().toString().startsWith((liveBefore + 1) + " 场球局"));
        TestServers.click(hall, R.id.superbutton_look);
        Intent next = TestServers.next(hall);
        assertEquals(LiveBroadcastActivity.class.getName(), next.getComponent().getClassName());

        LiveBroadcastActivity broadcast = TestServers.launch(LiveBroadcastActivity.class, next);
        RecyclerView rounds = broadcast.findViewById(R.id.recycler_list);
        TestServers.waitFor(() -> TestServers.texts(rounds).contains("直播甲"));
        List<String> texts = TestServers.texts(rounds);
        // The list's texts are flat, so the player's five columns follow the index of the name.
        int at = texts.indexOf("直播甲");
        // name, holes done, to par, total, course
        assertEquals("[直播甲, 1, +1, 5, 白云山高尔夫球会]", texts.subList(at, at + 5).toString());
        assertEquals("[直播乙, 0, -, 0, 白云山高尔夫球会]", texts.subList(at + 5, at + 10).toString());
    }

    // ---------------------------------------------------------------- helpers

    private static LiveHallActivity openHall() throws Exception {
        LiveHallActivity hall = TestServers.open(LiveHallActivity.class);
        TabLayout tabs = hall.findViewById(R.id.tab_layout);
        // Waiting for a tab means the pager's first fragment exists when board() asks for it.
        TestServers.waitFor(() -> tabs.getTabCount() > 0);
        return hall;
    }

    private static LiveHallFragment fragment(LiveHallActivity hall) {
        ViewPager pager = hall.findViewById(R.id.view_pager);
        // The first pager item is the fragment of the first tab, event 102.
        return (LiveHallFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
    }

    private static RecyclerView board(LiveHallActivity hall) {
        return fragment(hall).getView().findViewById(R.id.recycler_list);
    }

    private static List<String> names(RecyclerView board) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < board.getChildCount(); i++) {
            // Rows without a name view, such as a header, are skipped.
            TextView name = board.getChildAt(i).findViewById(R.id.adapter_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private static String column(RecyclerView board, String name, int id) {
        // Finds the row that shows the name and then reads the text of the given view in that row.
        return TestServers.text(TestServers.row(board, name), id);
    }

    private static List<String> columns(RecyclerView board, String name) {
        List<String> columns = new ArrayList<>();
        // The three ids are read in this order, which is the order the leaderboard assertions
        // compare.
        for (int id : new int[]{R.id.adapter_bar_number, R.id.adapter_average_number, R.id.adapter_birdieCount_number}) {
            columns.add(column(board, name, id));
        }
        return columns;
    }

    /** The live event's players by name, from the hall's leaderboard call. */
    private static Map<String, ScoreStatisticBean.ListBean> players() throws Exception {
        // Reads one page of ten from offset 0; a later player with the same name would replace an
        // earlier one in the map.
        ScoreStatisticBean board = TestServers.call(o -> ApiUtils.getScoreStatistic(LIVE_GAME, true, true, true, 0, 10, o));
        Map<String, ScoreStatisticBean.ListBean> players = new HashMap<>();
        for (ScoreStatisticBean.ListBean p : board.getList()) players.put(p.getName(), p);
        return players;
    }

    private static ScoreDetailsBean details(ScoreStatisticBean.ListBean p) throws Exception {
        // The call returns the cards of the player's whole group, so the player's own card is
        // picked out by gameUserId.
        List<ScoreDetailsBean> group = TestServers.call(o -> ApiUtils.getScoreDetailsList(
                Long.parseLong(LIVE_GAME), Long.parseLong(p.getGameUserId()), o));
        for (ScoreDetailsBean d : group) if (String.valueOf(d.getGameUserId()).equals(p.getGameUserId())) return d;
        // Fails the test at once if the group has no card for this player.
        throw new AssertionError("no card for " + p.getName());
    }

    /** The player's score on each hole (0 = not played). */
    private static List<Integer> card(ScoreStatisticBean.ListBean p) throws Exception {
        List<Integer> scores = new ArrayList<>();
        // Only entries of type 0 count as holes; setCard uses the same filter, so index i in a
        // saved card matches hole i when it is written back.
        for (ScoreDetailsBean.ScoresBean s : details(p).getScores()) if (s.getType() == 0) scores.add(s.getScore());
        return scores;
    }

    private static void setCard(ScoreStatisticBean.ListBean p, int each) throws Exception {
        List<Integer> scores = new ArrayList<>();
        // Eighteen equal scores, one for each hole.
        for (int i = 0; i < 18; i++) scores.add(each);
        setCard(p, scores);
    }

    /** Submits every hole's score through the app's scoring call, as SpotScoringActivity does. */
    private static void setCard(ScoreStatisticBean.ListBean p, List<Integer> scores) throws Exception {
        List<ScoreDetailsBean.ScoresBean> holes = new ArrayList<>();
        // The same type-0 filter as card(), so scores.get(i) goes to the hole it was read from.
        for (ScoreDetailsBean.ScoresBean s : details(p).getScores()) if (s.getType() == 0) holes.add(s);
        // A one-element array lets the anonymous observer count its answers.
        final int[] done = new int[1];
        // scores must have at least as many entries as there are holes, or get(i) throws.
        for (int i = 0; i < holes.size(); i++) {
            Map<String, Object> params = TestServers.map("gameUserId", Long.parseLong(p.getGameUserId()),
                    "gameHoleId", holes.get(i).getGameHoleId(), "score", scores.get(i));
            // All submits go out without waiting; only the number of answers is checked, not their
            // order.
            ApiUtils.submitScore(params, new DataObserver<BaseDataBean>() {
                @Override
                protected void onSuccess(BaseDataBean data) {
                    done[0]++;
                }
            });
        }
        // Returns only after every hole's submit has answered, so the next read sees all the new
        // scores.
        TestServers.waitFor(() -> done[0] == holes.size());
    }
}
