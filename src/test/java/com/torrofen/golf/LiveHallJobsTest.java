package com.torrofen.golf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.DiyGenerateBean;
import com.torrofen.golf.bean.GroupDetailBean;
import com.torrofen.golf.bean.ScoreDetailsBean;
import com.torrofen.golf.bean.ScoreStatisticBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.hall.LiveBroadcastActivity;
import com.torrofen.golf.view.hall.LiveHallActivity;
import com.torrofen.golf.view.hall.frament.LiveHallFragment;
import com.torrofen.golf.view.mine.PersonScoreActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 17: the live hall, its leaderboards, a player's scores and the DIY broadcast. */
@RunWith(RobolectricTestRunner.class)
public class LiveHallJobsTest {

    /** The seed's live event (status 4) with its two groups. */
    private static final String LIVE_GAME = "102";

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Test
    public void hallLeaderboardFollowsTheServersScores() throws Exception {
        LiveHallActivity hall = openHall();
        TabLayout tabs = hall.findViewById(R.id.tab_layout);
        assertEquals("2020校友邀请赛", tabs.getTabAt(0).getText().toString());
        RecyclerView board = board(hall);
        TestServers.waitFor(() -> names(board).size() == 4);
        assertTrue(texts(board).containsAll(java.util.Arrays.asList("已完成", "距标准杆", "总杆")));

        Map<String, ScoreStatisticBean.ListBean> players = players();
        Map<String, List<Integer>> before = new HashMap<>();
        for (String name : new String[]{"孙嘉宾", "赵一鸣"}) before.put(name, card(players.get(name)));
        try {
            setCard(players.get("孙嘉宾"), 3);
            setCard(players.get("赵一鸣"), 6);
            pullToRefresh(hall);
            TestServers.waitFor(() -> "-18".equals(column(board, "孙嘉宾", R.id.adapter_average_number)));
            // holes played, to par, total
            assertEquals("[18, -18, 54]", columns(board, "孙嘉宾").toString());
            assertEquals("[18, +36, 108]", columns(board, "赵一鸣").toString());
            assertTrue(names(board).indexOf("孙嘉宾") < names(board).indexOf("赵一鸣"));

            setCard(players.get("孙嘉宾"), 6);
            setCard(players.get("赵一鸣"), 3);
            pullToRefresh(hall);
            TestServers.waitFor(() -> "-18".equals(column(board, "赵一鸣", R.id.adapter_average_number)));
            assertTrue(names(board).indexOf("赵一鸣") < names(board).indexOf("孙嘉宾"));
        } finally {
            for (String name : before.keySet()) setCard(players.get(name), before.get(name));
        }
    }

    @Test
    public void leaderboardRowOpensThePlayersScores() throws Exception {
        Map<String, ScoreStatisticBean.ListBean> players = players();
        ScoreStatisticBean.ListBean guest = players.get("孙嘉宾");
        List<Integer> before = card(guest);
        try {
            List<Integer> scores = new ArrayList<>();
            for (int i = 0; i < 18; i++) scores.add(i < 9 ? 4 : 0);
            setCard(guest, scores);
            LiveHallActivity hall = openHall();
            RecyclerView board = board(hall);
            TestServers.waitFor(() -> names(board).contains("孙嘉宾"));
            row(board, "孙嘉宾").performClick();
            Intent next = TestServers.next(hall);
            assertEquals(PersonScoreActivity.class.getName(), next.getComponent().getClassName());

            PersonScoreActivity person = TestServers.launch(PersonScoreActivity.class, next);
            TextView name = person.findViewById(R.id.txt_title_name);
            TestServers.waitFor(() -> "孙嘉宾".contentEquals(name.getText()));
            assertEquals("9", ((TextView) person.findViewById(R.id.txt_complete)).getText().toString());
            assertEquals("36", ((TextView) person.findViewById(R.id.txt_mark)).getText().toString());
            // the hole table: a header row, then the player; the group's other player below
            RecyclerView own = person.findViewById(R.id.person_recycler);
            RecyclerView group = person.findViewById(R.id.group_recycler);
            TestServers.waitFor(() -> own.getAdapter().getItemCount() == 2 && group.getAdapter().getItemCount() == 2);
            assertTrue(texts(own).contains("孙嘉宾"));
            assertTrue(texts(group).contains("王大海"));
        } finally {
            setCard(guest, before);
        }
    }

    @Test
    public void broadcastShowsRoundsBeingPlayed() throws Exception {
        LiveHallActivity hall = openHall();
        TextView count = hall.findViewById(R.id.txt_game_number);
        TestServers.waitFor(() -> count.getText().length() > 0);
        int liveBefore = Integer.parseInt(count.getText().toString().split(" ")[0]);

        // a user starts a public round (as MyGameIndexActivity does) and scores its first hole
        register("13900017003", "直播球友");
        Map<Object, Object> round = new HashMap<>();
        round.put("beginTime", System.currentTimeMillis());
        round.put("courseId", "2");
        round.put("enumPrivacy", 200);
        List<Map<String, Object>> joinUsers = new ArrayList<>();
        for (String name : new String[]{"直播甲", "直播乙"}) {
            Map<String, Object> player = new HashMap<>();
            player.put("name", name);
            joinUsers.add(player);
        }
        round.put("joinUsers", joinUsers);
        DiyGenerateBean diy = await(o -> ApiUtils.generateDiy(round, o));
        GroupDetailBean group = await(o -> ApiUtils.getGroupDetail(diy.getGroupId(), o));
        List<ScoreDetailsBean> cards = await(o -> ApiUtils.getScoreDetailsList(
                Long.parseLong(diy.getGameId()), group.getJoinUsers().get(0).getGameUserId(), o));
        Map<String, Object> score = new HashMap<>();
        score.put("gameUserId", cards.get(0).getGameUserId());
        score.put("gameHoleId", cards.get(0).getScores().get(0).getGameHoleId());
        score.put("score", 5);
        await((DataObserver<BaseDataBean> o) -> ApiUtils.submitMap(score, o));

        hall = openHall();
        TextView count2 = hall.findViewById(R.id.txt_game_number);
        TestServers.waitFor(() -> count2.getText().toString().startsWith((liveBefore + 1) + " 场球局"));
        TestServers.click(hall, R.id.superbutton_look);
        Intent next = TestServers.next(hall);
        assertEquals(LiveBroadcastActivity.class.getName(), next.getComponent().getClassName());

        LiveBroadcastActivity broadcast = TestServers.launch(LiveBroadcastActivity.class, next);
        RecyclerView rounds = broadcast.findViewById(R.id.recycler_list);
        TestServers.waitFor(() -> texts(rounds).contains("直播甲"));
        List<String> texts = texts(rounds);
        int at = texts.indexOf("直播甲");
        // name, holes done, to par, total, course
        assertEquals("[直播甲, 1, +1, 5, 白云山高尔夫球会]", texts.subList(at, at + 5).toString());
        assertEquals("[直播乙, 0, -, 0, 白云山高尔夫球会]", texts.subList(at + 5, at + 10).toString());
    }

    // ---------------------------------------------------------------- helpers

    private static LiveHallActivity openHall() throws Exception {
        LiveHallActivity hall = TestServers.launch(LiveHallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveHallActivity.class));
        TabLayout tabs = hall.findViewById(R.id.tab_layout);
        TestServers.waitFor(() -> tabs.getTabCount() > 0);
        TestServers.settle();
        return hall;
    }

    private static LiveHallFragment fragment(LiveHallActivity hall) {
        ViewPager pager = hall.findViewById(R.id.view_pager);
        return (LiveHallFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
    }

    private static RecyclerView board(LiveHallActivity hall) {
        return fragment(hall).getView().findViewById(R.id.recycler_list);
    }

    /** What a pull on the leaderboard does. */
    private static void pullToRefresh(LiveHallActivity hall) {
        fragment(hall).onRefresh2();
    }

    private static List<String> names(RecyclerView board) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < board.getChildCount(); i++) {
            TextView name = board.getChildAt(i).findViewById(R.id.adapter_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private static View row(RecyclerView board, String name) {
        for (int i = 0; i < board.getChildCount(); i++) {
            TextView view = board.getChildAt(i).findViewById(R.id.adapter_name);
            if (view != null && name.contentEquals(view.getText())) return board.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    private static String column(RecyclerView board, String name, int id) {
        return ((TextView) row(board, name).findViewById(id)).getText().toString();
    }

    private static List<String> columns(RecyclerView board, String name) {
        List<String> columns = new ArrayList<>();
        for (int id : new int[]{R.id.adapter_bar_number, R.id.adapter_average_number, R.id.adapter_birdieCount_number}) {
            columns.add(column(board, name, id));
        }
        return columns;
    }

    /** Every text shown under the view, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The live event's players by name, from the hall's leaderboard call. */
    private static Map<String, ScoreStatisticBean.ListBean> players() throws Exception {
        ScoreStatisticBean board = await(o -> ApiUtils.getScoreStatistic(LIVE_GAME, true, true, true, 0, 10, o));
        Map<String, ScoreStatisticBean.ListBean> players = new HashMap<>();
        for (ScoreStatisticBean.ListBean p : board.getList()) players.put(p.getName(), p);
        return players;
    }

    private static ScoreDetailsBean details(ScoreStatisticBean.ListBean p) throws Exception {
        List<ScoreDetailsBean> group = await(o -> ApiUtils.getScoreDetailsList(
                Long.parseLong(LIVE_GAME), Long.parseLong(p.getGameUserId()), o));
        for (ScoreDetailsBean d : group) if (String.valueOf(d.getGameUserId()).equals(p.getGameUserId())) return d;
        throw new AssertionError("no card for " + p.getName());
    }

    /** The player's score on each hole (0 = not played). */
    private static List<Integer> card(ScoreStatisticBean.ListBean p) throws Exception {
        List<Integer> scores = new ArrayList<>();
        for (ScoreDetailsBean.ScoresBean s : details(p).getScores()) if (s.getType() == 0) scores.add(s.getScore());
        return scores;
    }

    private static void setCard(ScoreStatisticBean.ListBean p, int each) throws Exception {
        List<Integer> scores = new ArrayList<>();
        for (int i = 0; i < 18; i++) scores.add(each);
        setCard(p, scores);
    }

    /** Submits every hole's score through the app's scoring call, as SpotScoringActivity does. */
    private static void setCard(ScoreStatisticBean.ListBean p, List<Integer> scores) throws Exception {
        List<ScoreDetailsBean.ScoresBean> holes = new ArrayList<>();
        for (ScoreDetailsBean.ScoresBean s : details(p).getScores()) if (s.getType() == 0) holes.add(s);
        final int[] done = new int[1];
        for (int i = 0; i < holes.size(); i++) {
            Map<String, Object> params = new HashMap<>();
            params.put("gameUserId", Long.parseLong(p.getGameUserId()));
            params.put("gameHoleId", holes.get(i).getGameHoleId());
            params.put("score", scores.get(i));
            ApiUtils.submitMap(params, new DataObserver<BaseDataBean>() {
                @Override
                protected void onSuccess(BaseDataBean data) {
                    done[0]++;
                }
            });
        }
        TestServers.waitFor(() -> done[0] == holes.size());
    }

    /** A new user, signed up through the app's own calls (as BindPhone and AuthenticationIdentity do). */
    static void register(String mobile, String name) throws Exception {
        if (TestServers.logIn(mobile).isShouldRegister()) {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("captcha", TestServers.golf.sms().lastCode(mobile));
            map.put("name", name);
            await((DataObserver<BaseDataBean> o) -> ApiUtils.saveUserSettings(map, o));
        }
    }

    interface Call<T> {
        void run(DataObserver<T> observer);
    }

    /** Runs one of the app's ApiUtils calls and waits for its answer; a failure fails the test. */
    @SuppressWarnings("unchecked")
    static <T> T await(Call<T> call) throws Exception {
        final Object[] box = new Object[2];
        call.run(new DataObserver<T>() {
            @Override
            protected void onSuccess(T data) {
                box[0] = data;
                box[1] = "ok";
            }

            @Override
            protected void onFailure(String msg) {
                box[1] = "failed: " + msg;
            }
        });
        TestServers.waitFor(() -> box[1] != null);
        if (!"ok".equals(box[1])) throw new AssertionError(box[1]);
        return (T) box[0];
    }
}
