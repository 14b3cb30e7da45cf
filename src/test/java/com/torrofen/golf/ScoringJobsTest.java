/*
 * Exercises the scoring screens end to end: group scoring and its QR code, picking players to
 * score, the hole-by-hole spot screen, the score card, and the older live and totals screens.
 * Rounds are created through TestServers.newRound. Scores are either tapped in on a screen or
 * posted straight to the API with submit, then read back from the server with serverTotal or from
 * the rendered views. The view helpers find the page in view with shownPage, so they only work
 * after the paged list has laid out, which openSpot waits for.
 */
package com.torrofen.golf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.library.base.widget.TopBar;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.bean.BallGameBean;
import com.torrofen.golf.bean.BallGameListBean;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.DiyGenerateBean;
import com.torrofen.golf.bean.GroupDetailBean;
import com.torrofen.golf.bean.JoinUsersBean;
import com.torrofen.golf.bean.ScoreDetailsBean;
import com.torrofen.golf.bean.TotalScoreBean;
import com.torrofen.golf.view.moment.PublishDynamicsActivity;
import com.torrofen.golf.view.scoring.GroupScoringActivity;
import com.torrofen.golf.view.scoring.TotalScoreCardActivity;
import com.torrofen.golf.view.scoring.TotalScoringActivity;
import com.torrofen.golf.view.scoring.live.LiveScoringActivity;
import com.torrofen.golf.view.scoring.live.SelectScoringTargetActivity;
import com.torrofen.golf.view.scoring.live.SpotScoringActivity;
import com.torrofen.golf.widget.ScanScoringDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group scoring, hole-by-hole scoring and the score card. */
@RunWith(RobolectricTestRunner.class)
public class ScoringJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Before
    public void fresh() throws Exception {
        TestServers.fresh();
    }

    @Test
    public void groupScoringShowsTheGroupAndTheQrOfItsLink() throws Exception {
        TestServers.logIn("13800000001");
        // opened with only the game id, as the ball-game tab and the home page do
        GroupScoringActivity group = TestServers.open(GroupScoringActivity.class, "GameId", "102");
        TestServers.waitFor(() -> "2020校友邀请赛".equals(TestServers.text(group, R.id.txt_game_month)));
        assertEquals("第1组", TestServers.text(group, R.id.txt_block_sort_number));
        View players = group.findViewById(R.id.layout_all_group);
        assertTrue(TestServers.shows(players, "王大海") && TestServers.shows(players, "孙嘉宾") && TestServers.shows(players, "待定"));

        TestServers.click(group, R.id.superbutton_scoring);
        // The scoring button opens a dialog that shows the group link as a QR image; the test
        // decodes the bitmap with ZXing rather than reading any text.
        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ScanScoringDialog);
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_scan_scoring);
        assertEquals("golf://group/1021", decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));

        TestServers.click(group, R.id.superbutton_view_score);
        Intent select = TestServers.next(group);
        assertEquals(SelectScoringTargetActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("1021", select.getStringExtra("groupId"));
    }

    @Test
    public void selectScoringTargetStartsScoringForThePickedPlayers() throws Exception {
        TestServers.logIn("13800000001");
        SelectScoringTargetActivity select = TestServers.open(SelectScoringTargetActivity.class, "groupId", "1021");
        // Tapping start before any player is ticked must be refused with a toast and start
        // nothing.
        TestServers.click(select, R.id.start_scoring_btn);
        assertEquals("请选择记分对象", TestServers.toast());

        RecyclerView list = select.findViewById(R.id.recycler_view);
        TestServers.waitFor(() -> list.getAdapter().getItemCount() > 0);
        ((CheckBox) TestServers.row(list, "孙嘉宾\n未注册").findViewById(R.id.checkbox)).performClick();
        TestServers.click(select, R.id.start_scoring_btn);
        Intent scoring = TestServers.next(select);
        assertEquals("102", scoring.getStringExtra("GameId"));
        @SuppressWarnings("unchecked")
        List<JoinUsersBean> picked = (List<JoinUsersBean>) scoring.getSerializableExtra("gameUser");
        assertEquals(1, picked.size());
        assertEquals("孙嘉宾", picked.get(0).getName());

        // Launching the captured intent checks that the picked list alone is enough for the spot
        // screen to show that player in its first slot.
        SpotScoringActivity spot = (SpotScoringActivity) TestServers.launch(scoring);
        TestServers.waitFor(() -> "孙嘉宾".equals(person(spot, R.id.rv_hole_person)));
    }

    @Test
    public void spotScoringEntersStrokesPerPlayerAndHole() throws Exception {
        TestServers.signUp("13900000131", "钱记分");
        DiyGenerateBean round = TestServers.newRound("2", "客人甲");
        SpotScoringActivity spot = openSpot(round.getGameId());
        // The trailing space is part of the name label as rendered.
        assertEquals("钱记分 ", page(spot, R.id.hole_tv));
        assertEquals("4 PAR", page(spot, R.id.par_tv));

        // Trace for the first player on hole 1, par 4: the first tap sets 4 and the second sets 5,
        // one over par, which the description field names and the running total shows.
        press(spot, R.id.add_iv); // an unscored hole starts at par
        press(spot, R.id.add_iv);
        assertEquals("5", page(spot, R.id.count_tv));
        assertEquals("柏忌", page(spot, R.id.des_tv));
        assertEquals("5", total(spot, R.id.rv_hole_person));

        // After switching to the second player, add from par 4 gives 4 and sub gives 3, one under
        // par, so that player's total is 3.
        TestServers.click(spot, R.id.rv_hole_person2);
        assertEquals("客人甲 ", page(spot, R.id.hole_tv));
        press(spot, R.id.add_iv);
        press(spot, R.id.sub_iv);
        assertEquals("小鸟球", page(spot, R.id.des_tv));
        assertEquals("3", total(spot, R.id.rv_hole_person2));

        // the next hole, through the strip of holes
        View strip = spot.findViewById(R.id.recyleview);
        TestServers.find(strip, "2").performClick();
        // The strip tap scrolls the pages; idling the looper for a second of fake time lets the
        // new page settle at the left edge, so shownPage finds hole 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("5 PAR", page(spot, R.id.par_tv));
        // Hole 2 is par 5, so one tap sets 5 and the second player's total becomes 3 + 5 = 8.
        press(spot, R.id.add_iv);
        assertEquals("8", total(spot, R.id.rv_hole_person2));

        // a stroke the server can't take is taken back, and the user is told
        TestServers.offline();
        try {
            // Offline, this tap would raise the count to 6; once the failed request reports, the
            // screen must roll it back to 5 and leave the total at 8.
            press(spot, R.id.add_iv);
            TestServers.waitFor(() -> TestServers.toast() != null);
        } finally {
            TestServers.online();
        }
        assertEquals("5", page(spot, R.id.count_tv));
        assertEquals("8", total(spot, R.id.rv_hole_person2));

        // the server holds the strokes, and the screen opened again shows them, also when
        // opened with an empty list of players
        TestServers.waitFor(() -> serverTotal(round.getGameId(), 1) == 8);
        SpotScoringActivity again = openSpot(round.getGameId());
        assertEquals("5", total(again, R.id.rv_hole_person));
        assertEquals("8", total(again, R.id.rv_hole_person2));
        // Launched directly with an empty player list, the screen must still fill in the players
        // from the server, as the total of 8 shows.
        SpotScoringActivity none = TestServers.launch(SpotScoringActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SpotScoringActivity.class).putExtra("GameId", round.getGameId()).putExtra("gameUser", new ArrayList<JoinUsersBean>()));
        assertEquals("8", total(none, R.id.rv_hole_person2));
    }

    @Test
    public void scoreCardAddsUpHalvesOfNineAndTheServerCountsBirdiesParsAndBogeys() throws Exception {
        TestServers.signUp("13900000132", "孙成绩");
        DiyGenerateBean round = TestServers.newRound("2", "客人乙");
        List<ScoreDetailsBean> players = TestServers.<List<ScoreDetailsBean>>call(o -> ApiUtils.getSelfGroupGameScores(round.getGameId(), o));
        // Scores are posted straight to the API rather than tapped, so only the card's sums and
        // the server's counts are under test.
        submit(players.get(0), 1, 5); // bogey on a par 4
        submit(players.get(0), 2, 5); // par on a par 5
        submit(players.get(0), 10, 3); // birdie on a par 4
        submit(players.get(1), 1, 4);

        // ending scoring opens the card
        SpotScoringActivity spot = openSpot(round.getGameId());
        TestServers.click(spot, R.id.end_details_scoring_tv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServers.idle();
        TotalScoreCardActivity card = (TotalScoreCardActivity) TestServers.launch(TestServers.next(spot));
        RecyclerView table = card.findViewById(R.id.total_recycler);
        // 21 columns: holes 1 to 9, OUT at index 9, holes 10 to 18, IN at index 19, then the total
        // column.
        TestServers.waitFor(() -> table.getAdapter().getItemCount() == 21);
        List<?> columns = ((BaseQuickAdapter<?, ?>) table.getAdapter()).getData();
        assertEquals("OUT", ((TotalScoreBean.ScoresBean) columns.get(9)).getHoleName());
        assertEquals("IN", ((TotalScoreBean.ScoresBean) columns.get(19)).getHoleName());
        // Each cell string is par, then the strokes of each shown player. Player one has 5 + 5 on
        // the front nine and 3 on the back, and player two has 4 and nothing, giving OUT 36|10|4|,
        // IN 36|3|0| and total 72|13|4|.
        assertEquals("36|10|4|", cells(table, "OUT"));
        assertEquals("36|3|0|", cells(table, "IN"));
        assertEquals("72|13|4|", cells(table, "总杆"));
        // One each of birdie (hole 10), par (hole 2) and bogey (hole 1) for the first player. The
        // second player's 4 on a par-4 hole 1 does not raise the par count, so these badges
        // reflect the first player only.
        assertEquals("1", TestServers.texts(card.findViewById(R.id.bv_bird)).get(0));
        assertEquals("1", TestServers.texts(card.findViewById(R.id.bv_par)).get(0));
        assertEquals("1", TestServers.texts(card.findViewById(R.id.bv_bogey)).get(0));
        assertEquals("0", TestServers.texts(card.findViewById(R.id.bv_eagle)).get(0));
        assertEquals("0", TestServers.texts(card.findViewById(R.id.bv_taboo)).get(0));
    }

    @Test
    public void scoreCardSavesAPictureSavesTheRoundAndPublishes() throws Exception {
        TestServers.signUp("13900000133", "周保存");
        DiyGenerateBean kept = TestServers.newRound("2");
        DiyGenerateBean published = TestServers.newRound("2");
        TestServers.grantAll();
        Events events = new Events();
        // The default bus is shared by the whole process, so the collector is unregistered in
        // finally even when an assertion fails.
        EventBus.getDefault().register(events);
        try {
            TotalScoreCardActivity card = TestServers.open(TotalScoreCardActivity.class, "GameId", kept.getGameId());
            TestServers.waitFor(() -> card.findViewById(R.id.layout_keep_score).getVisibility() == View.VISIBLE);

            // the top bar's menu saves the card as a picture
            File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "golf");
            // The folder may not exist before the first save, so the count then starts at zero;
            // the save must add exactly one file.
            int before = pictures.exists() ? pictures.listFiles().length : 0;
            // The top bar's third child is taken as its menu button; the tap opens a list whose
            // item is then chosen by its text.
            TestServers.find(card.getWindow().getDecorView(), TopBar.class).getChildAt(2).performClick();
            TestServers.clickText("保存图片");
            File[] saved = pictures.listFiles();
            assertEquals(before + 1, saved.length);
            for (File picture : saved) assertTrue(picture.getName().endsWith(".png") && picture.length() > 0);
            assertEquals("图片保存成功！", TestServers.toast());

            // Keeping the score must close the card and post the refreshHomePage string event that
            // the collector records.
            TestServers.click(card, R.id.sb_keep_score);
            TestServers.waitFor(card::isFinishing);
            assertEquals("成绩已保存", TestServers.toast());
            assertTrue(events.received.contains("refreshHomePage"));

            // publishing asks first, since it ends the round
            TotalScoreCardActivity second = TestServers.open(TotalScoreCardActivity.class, "GameId", published.getGameId());
            TestServers.waitFor(() -> second.findViewById(R.id.layout_keep_score).getVisibility() == View.VISIBLE);
            // Publishing shows a confirmation first; its positive button leads to the publish
            // screen, carrying the game id and a game-user id.
            TestServers.click(second, R.id.sb_publish);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent publish = TestServers.awaitNext(second);
            assertEquals(PublishDynamicsActivity.class.getName(), publish.getComponent().getClassName());
            assertEquals(published.getGameId(), publish.getStringExtra("GameId"));
            assertTrue(publish.getStringExtra("GameUserId") != null);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // After one round has been kept and the other published, every round listed for the user
        // must be finished.
        for (BallGameBean round : TestServers.<BallGameListBean>call(ApiUtils::getBallGames).getList()) assertTrue(round.isFinished());
    }

    @Test
    public void olderScreensScoreAHoleAndShowTheGroupTotals() throws Exception {
        TestServers.signUp("13900000134", "李旧版");
        DiyGenerateBean round = TestServers.newRound("2", "客人丙");
        GroupDetailBean group = TestServers.<GroupDetailBean>call(o -> ApiUtils.getGroupDetail(round.getGroupId(), o));
        // Players come from the group detail and are stamped with its game id before going into
        // the intent, which gives the live screen nothing else but groupId.
        ArrayList<JoinUsersBean> players = new ArrayList<>(group.getJoinUsers());
        for (JoinUsersBean p : players) p.setGameId(group.getGameId());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveScoringActivity.class)
                .putExtra("groupId", round.getGroupId()).putExtra("gameUser", players);
        LiveScoringActivity live = TestServers.launch(LiveScoringActivity.class, intent);
        TestServers.waitFor(() -> "4 PAR".equals(page(live, R.id.par_tv)));
        // One tap on an unscored par-4 hole sets 4, and the page's total shows 4.
        shownPage(live).findViewById(R.id.add_iv).performClick();
        assertEquals("4", page(live, R.id.total_tv));
        // a stroke the server can't take is told to the user
        TestServers.offline();
        try {
            // Offline only the error toast is checked; whether this stroke is rolled back is not
            // asserted on this screen.
            shownPage(live).findViewById(R.id.add_iv).performClick();
            TestServers.waitFor(() -> TestServers.toast() != null);
        } finally {
            TestServers.online();
        }

        TestServers.click(live, R.id.end_scoring_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServers.idle();
        TotalScoringActivity totals = (TotalScoringActivity) TestServers.launch(TestServers.next(live));
        RecyclerView rows = totals.findViewById(R.id.recycler_view);
        TestServers.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // hole 1 of 李旧版 holds 4, and so do the OUT and total cells
        List<String> cells = TestServers.texts(TestServers.row(rows, "李旧版"));
        assertEquals(Arrays.asList("李旧版", "4", "0", "0", "0", "0", "0", "0", "0", "0", "4"), cells.subList(0, 11));
        assertEquals("4", cells.get(cells.size() - 1));
    }

    // ---------------------------------------------------------------- helpers

    /** The total strokes the server holds for a player of the caller's group. */
    private static int serverTotal(String gameId, int player) throws Exception {
        // Fetches the scores of the caller's group; the last row of the chosen player's list is
        // read as the running total.
        List<ScoreDetailsBean> players = TestServers.<List<ScoreDetailsBean>>call(o -> ApiUtils.getSelfGroupGameScores(gameId, o));
        List<ScoreDetailsBean.ScoresBean> rows = players.get(player).getScores();
        return rows.get(rows.size() - 1).getScore();
    }

    private static void submit(ScoreDetailsBean player, int hole, int score) throws Exception {
        // n counts only rows of type 0, so hole is a 1-based position among those rows; all other
        // rows are skipped and never counted.
        int n = 0;
        for (ScoreDetailsBean.ScoresBean h : player.getScores()) {
            if (h.getType() == 0 && ++n == hole) {
                Map<String, Object> map = new HashMap<>();
                map.put("gameUserId", player.getGameUserId());
                map.put("gameHoleId", h.getGameHoleId());
                map.put("score", score);
                // No break follows: the loop runs on, but n has already passed hole, so at most
                // one score is posted.
                TestServers.<BaseDataBean>call(o -> ApiUtils.submitScore(map, o));
            }
        }
    }

    /** Par, then each player's strokes, of a column of the card. */
    private static String cells(RecyclerView table, String column) {
        View cell = TestServers.row(table, column);
        // Starts with the par text and a bar, then adds each score cell whose parent is visible,
        // so hidden slots for absent players add nothing.
        StringBuilder b = new StringBuilder(((TextView) cell.findViewById(R.id.item_txt_ball_number)).getText() + "|");
        for (int id : new int[]{R.id.txt_score, R.id.txt_score2, R.id.txt_score3, R.id.txt_score4}) {
            View score = cell.findViewById(id);
            if (((View) score.getParent()).getVisibility() == View.VISIBLE) b.append(((TextView) score).getText()).append('|');
        }
        return b.toString();
    }

    public static class Events {
        /**
         * Every String posted to the bus while this collector is registered, in order of arrival.
         */
        final List<String> received = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            received.add(event);
        }
    }

    private static SpotScoringActivity openSpot(String gameId) throws Exception {
        SpotScoringActivity spot = TestServers.open(SpotScoringActivity.class, "GameId", gameId);
        // Waits until the paged list has at least one child, since shownPage throws an
        // AssertionError when no page is laid out.
        TestServers.waitFor(() -> ((RecyclerView) spot.findViewById(R.id.recycler_view)).getChildCount() > 0);
        return spot;
    }

    /** The page of the hole being scored. */
    private static View shownPage(Activity activity) {
        RecyclerView pages = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The page whose left edge sits at 0 is the one in view; pages scrolled away sit at
            // other offsets.
            if (pages.getChildAt(i).getLeft() == 0) return pages.getChildAt(i);
        }
        throw new AssertionError("no page in view");
    }

    private static String page(Activity activity, int id) {
        return ((TextView) shownPage(activity).findViewById(id)).getText().toString();
    }

    /** A tap on a score control, after the pause (in real time) the controls ask between taps. */
    private static void press(Activity activity, int id) throws Exception {
        // A real-time sleep rather than looper idling, because the pause between taps is measured
        // by the wall clock; idling after the click runs the work the tap posted.
        Thread.sleep(350);
        shownPage(activity).findViewById(id).performClick();
        TestServers.idle();
    }

    private static String total(Activity activity, int id) {
        // Reads the running total from the player slot whose id is given, such as rv_hole_person
        // or rv_hole_person2.
        return ((TextView) activity.findViewById(id).findViewById(R.id.txt_number)).getText().toString();
    }

    private static String person(Activity activity, int id) {
        return ((TextView) activity.findViewById(id).findViewById(R.id.txt_name)).getText().toString();
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // Copies the pixels as ARGB ints row by row; the binarizer turns them black and white, and
        // QRCodeReader throws if no code is found.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
