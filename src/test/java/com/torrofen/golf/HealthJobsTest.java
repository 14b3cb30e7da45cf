/*
 * Robolectric tests that drive the health-house activities against servers started once per class,
 * each test first resetting them, logging in a seeded user and handing that user's token to
 * JKBHealthHouseConfig. Each test opens an activity, polls until its network answer shows, forces
 * a layout so list rows exist, then checks texts, the next started intent or the URL last loaded
 * into a WebView. Helpers fake the page-finished callback and bridge messages a real page would
 * send, and swap HttpHelper's static api by reflection to fail or delay requests, always restoring
 * the previous one in a finally block. The token step must run before any activity opens, since
 * the module takes its token from the shared config.
 */
package com.torrofen.golf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.torrofen.golf.api.ApiUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import jkb.healthhouse.JKBHealthHouseConfig;
import jkb.healthhouse.R;
import jkb.healthhouse.activity.ChinaDeviceActivity;
import jkb.healthhouse.activity.ChinaDeviceReportDetailsActivity;
import jkb.healthhouse.activity.HealthAssessActivity;
import jkb.healthhouse.activity.HealthHouseActivity;
import jkb.healthhouse.activity.HealthRecordDetailActivity;
import jkb.healthhouse.activity.HealthRecordDetailHistoryActivity;
import jkb.healthhouse.activity.HistoryInfoActivity;
import jkb.healthhouse.activity.HistoryRecordActivity;
import jkb.healthhouse.activity.HistoryRecordDetailActivity;
import jkb.healthhouse.activity.RecordTrendActivity;
import jkb.healthhouse.net.HttpHelper;
import jkb.healthhouse.utils.DateUtils;
import jsbridge.BridgeWebView;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The health-house module against the health stand-in, with the token the app's server hands seeded user 1 (jkb-koten-1001's records). */
@RunWith(RobolectricTestRunner.class)
public class HealthJobsTest {

    private String koten;

    @BeforeClass
    public static void servers() throws Exception {
        // Static because @BeforeClass requires it, so the servers start once and are shared by
        // every test in the class.
        TestServers.start();
    }

    /** As the home tab does: the token from GET jkb/login/token, given to the module. */
    @Before
    public void token() throws Exception {
        // Reset first so records and tokens a previous test changed do not leak into this one;
        // only then log in and ask for the token, which depends on that login.
        TestServers.fresh();
        TestServers.logIn("13800000001");
        koten = TestServers.call(ApiUtils::getJkbLoginToken);
        // The config is initialised with the Robolectric application before the token is set;
        // tests later reach the same object through getInstance() to swap the token mid-test.
        JKBHealthHouseConfig.init(RuntimeEnvironment.getApplication()).setKoten(koten);
    }

    @Test
    public void healthHouseOpensAssessmentAndDeviceRecords() throws Exception {
        // The check on the house title needs the window laid out, which texts(Activity) does
        // itself.
        HealthHouseActivity house = TestServers.open(HealthHouseActivity.class);
        assertTrue(texts(house).contains("健康屋"));
        TestServers.click(house, R.id.ll_aio);
        assertEquals(HealthAssessActivity.class.getName(), TestServers.nextClass(house));
        TestServers.click(house, R.id.ll_china_device);
        assertEquals(ChinaDeviceActivity.class.getName(), TestServers.nextClass(house));

        // Without a token the screen closes instead.
        JKBHealthHouseConfig.getInstance().setKoten("");
        TestServers.click(house, R.id.ll_aio);
        // Once the token is cleared, the click starts no activity and the house finishes itself.
        assertEquals(null, TestServers.next(house));
        assertTrue(house.isFinishing());
    }

    @Test
    public void assessmentShowsAbnormalTagsAndAdvice() throws Exception {
        HealthAssessActivity assess = TestServers.open(HealthAssessActivity.class);
        // The content view turning visible marks the record's arrival; checking earlier would read
        // an empty screen.
        TestServers.waitFor(() -> assess.findViewById(R.id.rl_content).getVisibility() == View.VISIBLE);
        // Without measuring at a real size, the advice list builds no child rows and texts would
        // miss them.
        layout(assess);
        // Latest record 3001: 148/95 mmHg and 26.4% body fat.
        assertEquals("[血压偏高, 超重]", TestServers.texts(assess.findViewById(R.id.tag)).toString());
        List<String> advice = TestServers.texts(assess.findViewById(R.id.lv_advice));
        assertTrue(advice.contains("每日食盐不超过5克，少吃腌制食品，戒烟限酒。"));
        assertTrue(advice.contains("每周150分钟中等强度有氧运动，晚餐七分饱。"));
        assertEquals(View.GONE, assess.findViewById(R.id.rl_empty).getVisibility());

        TestServers.click(assess, R.id.ll_detail);
        // The detail screen gets the latest record's id, 3001, as the long extra RECORDID; 0 is
        // only the fallback when the extra is absent.
        Intent detail = TestServers.next(assess);
        assertEquals(HealthRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3001L, detail.getLongExtra("RECORDID", 0));
        // The history button is shown only when there is a record, which the next test checks from
        // the other side.
        View history = assess.findViewById(R.id.tv_right);
        assertEquals(View.VISIBLE, history.getVisibility());
        history.performClick();
        assertEquals(HistoryRecordActivity.class.getName(), TestServers.nextClass(assess));
    }

    @Test
    public void assessmentWithoutRecordOrTokenShowsEmptyView() throws Exception {
        // a newly signed-up user's token: no records
        TestServers.signUp("13911000026", "新球友");
        // The new user's own token replaces the default one, so the screen asks for a user with no
        // records.
        JKBHealthHouseConfig.getInstance().setKoten(TestServers.call(ApiUtils::getJkbLoginToken));
        HealthAssessActivity empty = TestServers.open(HealthAssessActivity.class);
        TestServers.waitFor(() -> empty.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertTrue(texts(empty).contains("还没有体检记录哦"));
        assertEquals(View.GONE, empty.findViewById(R.id.rl_content).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.tv_right).getVisibility());

        // A null token makes the request itself fail: the 401 toast appears while the empty view
        // stays up.
        JKBHealthHouseConfig.getInstance().setKoten(null);
        HealthAssessActivity refused = TestServers.open(HealthAssessActivity.class);
        TestServers.waitFor(() -> "请求失败(401)".equals(TestServers.toast()));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void historyListsRecordsAndOpensOne() throws Exception {
        HistoryRecordActivity history = TestServers.open(HistoryRecordActivity.class);
        ListView list = history.findViewById(R.id.lv_history);
        // Four rows means the first page has arrived; layout then creates their views.
        TestServers.waitFor(() -> list.getAdapter().getCount() == 4);
        layout(history);
        List<String> rows = TestServers.texts(list);
        assertTrue(rows.toString(), rows.contains("市体检中心") && rows.contains("体检中心") && rows.contains("2023-11-20 08:40"));

        // Clicking position 1, the second row, opens record 3002, which the next lines check.
        list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
        Intent open = TestServers.next(history);
        assertEquals(3002L, open.getLongExtra("RECORDID", 0));
        // Launches the exact intent the list started, so the detail sees the same RECORDID extra.
        HistoryRecordDetailActivity detail = (HistoryRecordDetailActivity) TestServers.launch(open);
        assertEquals("历史档案", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        BridgeWebView wv = detail.findViewById(R.id.wv);
        assertTrue(shadowOf(wv).getLastLoadedUrl().endsWith("html/history_record_id.html"));
        // Only after the page reports it has finished does the activity push the record id into it
        // as a javascript: URL.
        pageLoaded(wv);
        assertEquals("javascript:record(3002)", shadowOf(wv).getLastLoadedUrl());
        // The page's "online consult" button.
        pageSends(wv, "jumpToNative", "{\"action\":\"consult\"}");
        assertEquals("暂未开放", TestServers.toast());
    }

    @Test
    public void historyKeepsItsRecordsWhenALaterPageFails() throws Exception {
        // seeded user 3: 11 records, a page of 10 and one more
        TestServers.logIn("13800000003");
        JKBHealthHouseConfig.getInstance().setKoten(TestServers.call(ApiUtils::getJkbLoginToken));
        HistoryRecordActivity history = TestServers.open(HistoryRecordActivity.class);
        ListView list = history.findViewById(R.id.lv_history);
        TestServers.waitFor(() -> list.getAdapter().getCount() == 10);

        // Every request now fails in the interceptor with an IOException, so the next page load
        // fails; the previous api is kept in live.
        Object live = healthApi(healthLine(chain -> {
            throw new IOException("line dropped");
        }));
        try {
            // Selecting the tenth row and laying out brings the list to its end, which asks for
            // the next page over the failing line.
            list.setSelection(9);
            layout(history);
            TestServers.waitFor(() -> "网络连接失败".equals(TestServers.toast()));
        } finally {
            // Restored in finally so a timeout still leaves a working api for the retry below and
            // for later tests.
            healthApi(live);
        }
        // The failed page must not hide the list or show the empty view; the ten loaded rows stay.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(10, list.getAdapter().getCount());

        // at the end again: page 2 comes this time
        list.setSelection(9);
        layout(history);
        // The same scroll now fetches page two, so one failure does not stop later paging: 10 + 1
        // = 11 rows.
        TestServers.waitFor(() -> list.getAdapter().getCount() == 11);
    }

    @Test
    public void recordDetailPagesOpenHistoryAndTrend() throws Exception {
        // Launched directly with record 3001, the record the assessment test found to be the
        // latest.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthRecordDetailActivity.class).putExtra("RECORDID", 3001L);
        HealthRecordDetailActivity detail = TestServers.launch(HealthRecordDetailActivity.class, intent);
        TextView suggestion = detail.findViewById(R.id.tv_suggestion);
        TestServers.waitFor(() -> suggestion.getText().length() > 0);
        assertTrue(suggestion.getText().toString().startsWith("血压148/95mmHg，正常范围90-140/60-90mmHg，血压偏高。"));
        WebView pressure = detail.findViewById(R.id.wv);
        // Moves the main looper's clock one second ahead so tasks posted with a delay run before
        // the chart URL is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("javascript:show(148,95)", shadowOf(pressure).getLastLoadedUrl());

        // The body composition tab: the T8 segments, the right leg with its own fat mass.
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(2);
        TextView rightLower = detail.findViewById(R.id.tv_right_bottom);
        TestServers.waitFor(() -> rightLower.getText().length() > 0);
        assertEquals("肌肉量：9.9kg\n脂肪量3.7kg", rightLower.getText().toString());
        assertEquals("21.8kg", ((TextView) detail.findViewById(R.id.tv_fat_content)).getText().toString());
        WebView fat = detail.findViewById(R.id.web_annual_fat_rate);
        // The yearly fat chart gets its data only after its page reports loading.
        pageLoaded(fat);
        assertTrue(shadowOf(fat).getLastLoadedUrl().startsWith("javascript:getFat([{\"date\":\"2023-11-20\",\"fatRate\":28.1"));

        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(0);
        // Lets the tab switch settle before clicking the buttons on the first tab.
        TestServers.idle();
        detail.findViewById(R.id.ll_history).performClick();
        Intent history = TestServers.next(detail);
        assertEquals(HealthRecordDetailHistoryActivity.class.getName(), history.getComponent().getClassName());
        // Both buttons on the first tab pass POSITION 1 to the screen they open.
        assertEquals(1, history.getIntExtra("POSITION", 0));
        detail.findViewById(R.id.ll_trend).performClick();
        Intent trend = TestServers.next(detail);
        assertEquals(RecordTrendActivity.class.getName(), trend.getComponent().getClassName());
        assertEquals(1, trend.getIntExtra("POSITION", 0));
    }

    @Test
    public void recordHistoryShowsListAndCurve() throws Exception {
        // POSITION 1 matches what the detail screen's first tab passes on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthRecordDetailHistoryActivity.class)
                .putExtra("POSITION", 1).putExtra("IS_RIGHT", false);
        HealthRecordDetailHistoryActivity history = TestServers.launch(HealthRecordDetailHistoryActivity.class, intent);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // The adapter is set only when the answer arrives, so the wait checks for null before
        // counting rows.
        TestServers.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        layout(history);
        List<String> rows = TestServers.texts(list);
        assertTrue(rows.toString(), rows.contains("2024-05-18 09:12") && rows.contains("148") && rows.contains("95"));

        ((ViewPager) history.findViewById(R.id.viewpager)).setCurrentItem(1);
        TestServers.idle();
        WebView curve = history.findViewById(R.id.webView);
        assertTrue(shadowOf(curve).getLastLoadedUrl().endsWith("html/bloodPressure_history2.html"));
        pageLoaded(curve);
        assertEquals("javascript:bloodPressure_history2('" + koten + "')", shadowOf(curve).getLastLoadedUrl());
    }

    @Test
    public void trendMovesBetweenDays() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordTrendActivity.class).putExtra("POSITION", 2);
        // Built through a controller rather than opened, so the test can recreate the activity
        // later.
        ActivityController<RecordTrendActivity> controller = Robolectric.buildActivity(RecordTrendActivity.class, intent).setup();
        TestServers.settle();
        RecordTrendActivity trend = controller.get();
        WebView wv = trend.findViewById(R.id.wv);
        assertTrue(shadowOf(wv).getLastLoadedUrl().endsWith("html/trend/sugar.html"));
        pageLoaded(wv);
        // POSITION 2 loads the sugar trend; the JSON carries type 2, the token and today's date
        // from DateUtils.getDate(0).
        assertEquals("javascript:getsugarTrend({\"type\":2,\"koten\":\"" + koten + "\",\"date\":\"" + DateUtils.getDate(0) + "\"})",
                shadowOf(wv).getLastLoadedUrl());

        // The left arrow steps back one day: the title shows getDate(-1), the page reloads and,
        // once loaded, receives that date.
        TestServers.click(trend, R.id.iv_left);
        assertEquals(DateUtils.getDate(-1), ((TextView) trend.findViewById(R.id.tv_time)).getText().toString());
        assertTrue(shadowOf(wv).getLastLoadedUrl().endsWith("html/trend/sugar.html"));
        pageLoaded(wv);
        assertTrue(shadowOf(wv).getLastLoadedUrl().contains("\"date\":\"" + DateUtils.getDate(-1) + "\""));

        // Turned: the trend comes back once, not a second on top of the restored one.
        controller.recreate();
        TestServers.idle();
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.fragment_container)).getChildCount());
    }

    @Test
    public void deviceRecordsOpenTheirReport() throws Exception {
        ChinaDeviceActivity devices = TestServers.open(ChinaDeviceActivity.class);
        RecyclerView list = devices.findViewById(R.id.recyclerView);
        TestServers.waitFor(() -> list.getAdapter().getItemCount() == 3);
        layout(devices);
        View first = list.getChildAt(0);
        assertTrue(TestServers.texts(first).contains("2024-05-18 09:40"));
        // the score's slice, drawn first, takes 58% of the circle
        PieChart pie = first.findViewById(R.id.pie_chart);
        // The pie has a size only after the layout above; the bitmap is sized to it, and the
        // shadow canvas records each arc drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(pie.getWidth(), pie.getHeight(), Bitmap.Config.ARGB_8888));
        pie.draw(canvas);
        // Arc 0 is the score's slice: 0.58 × 360 = 208.8 degrees, allowed to differ by 0.01.
        assertEquals(0.58f * 360f, shadowOf(canvas).getDrawnArc(0).sweepAngle, 0.01f);

        first.performClick();
        Intent open = TestServers.next(devices);
        // A row click passes the report id as the string extra chinaDeviceReportRid, which the
        // report screen puts in its page URL.
        assertEquals("R20240518001", open.getStringExtra("chinaDeviceReportRid"));
        ChinaDeviceReportDetailsActivity report = (ChinaDeviceReportDetailsActivity) TestServers.launch(open);
        BridgeWebView wv = report.findViewById(R.id.wv);
        assertTrue(shadowOf(wv).getLastLoadedUrl().endsWith("paopao/weixin/jkbao/report.html?rid=R20240518001"));
        // The report's back button.
        pageSends(wv, "jumpToBack", "{\"action\":\"back\"}");
        // The back message from the page finishes the report screen.
        assertTrue(report.isFinishing());

        // Seeded user 3's record scores 0.8: its row shows "8分", one digit before 分.
        TestServers.logIn("13800000003");
        JKBHealthHouseConfig.getInstance().setKoten(TestServers.call(ApiUtils::getJkbLoginToken));
        ChinaDeviceActivity low = TestServers.open(ChinaDeviceActivity.class);
        RecyclerView lowList = low.findViewById(R.id.recyclerView);
        TestServers.waitFor(() -> lowList.getAdapter().getItemCount() == 1);
        layout(low);
        // The row is found by its date; the score text itself is not read.
        assertTrue(TestServers.texts(lowList.getChildAt(0)).contains("2024-12-06 08:30"));
    }

    @Test
    public void historyInfoShowsListAndCurve() throws Exception {
        // fromWhere 2 selects the blood-sugar history, as the title check confirms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryInfoActivity.class).putExtra("fromWhere", 2);
        HistoryInfoActivity info = TestServers.launch(HistoryInfoActivity.class, intent);
        assertEquals("血糖", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = info.findViewById(R.id.recyclerView);
        TestServers.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        layout(info);
        // The newest day, under 晚餐前 / 晚餐后 / 睡前.
        View row = list.getChildAt(1);
        // Columns tv_6 to tv_8 of row 1 hold the three evening readings.
        assertEquals("5.9", ((TextView) row.findViewById(R.id.tv_6)).getText().toString());
        assertEquals("8.6", ((TextView) row.findViewById(R.id.tv_7)).getText().toString());
        assertEquals("7.1", ((TextView) row.findViewById(R.id.tv_8)).getText().toString());

        // Switching to the curve loads the sugar page, which gets the token once loaded.
        TestServers.click(info, R.id.ll_curve);
        WebView curve = info.findViewById(R.id.webView);
        assertTrue(shadowOf(curve).getLastLoadedUrl().endsWith("html/sugar_history.html"));
        pageLoaded(curve);
        assertEquals("javascript:sugar_history('" + koten + "')", shadowOf(curve).getLastLoadedUrl());
    }

    @Test
    public void historyInfoLeftBeforeItsListArrives() throws Exception {
        // a slow line: the list's answer comes only after the user has left
        CompletableFuture<Void> answer = new CompletableFuture<>();
        // The interceptor blocks its network thread on the future, so the list request cannot
        // finish until the test completes it.
        Object live = healthApi(healthLine(chain -> {
            answer.join();
            return chain.proceed(chain.request());
        }));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryInfoActivity.class).putExtra("fromWhere", 2);
            // The activity goes through its whole life to destroy while its request is still held.
            Robolectric.buildActivity(HistoryInfoActivity.class, intent).setup().pause().stop().destroy();
            // Releasing the request only now makes its answer arrive after destroy; settling then
            // runs that late callback on the main looper.
            answer.complete(null);
            // the late answer reaches no detached list (it used to crash inflating the list's header)
            TestServers.settle();
        } finally {
            // The previous api comes back even if the test throws, so later tests use the normal
            // line.
            healthApi(live);
        }
    }

    /** The page has loaded: the WebView tells its client. */
    private static void pageLoaded(WebView wv) {
        // Robolectric loads no pages, so the test calls the client's onPageFinished itself with
        // the last loaded URL; idling then runs what the activity posts in answer.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, shadowOf(wv).getLastLoadedUrl());
        TestServers.idle();
    }

    /** What the page's WebViewJavascriptBridge.callHandler(name, data) sends to the app. */
    private static void pageSends(BridgeWebView wv, String handler, String data) throws Exception {
        // The bridge object the WebView registered as a javascript interface under jsbridgeNative;
        // its type is not referenced here, so send is found and called by reflection.
        Object nativeSide = shadowOf(wv).getJavascriptInterface("jsbridgeNative");
        // The data travels as a JSON string, not an object: for jumpToBack with {"action":"back"}
        // the message is
        // {"handlerName":"jumpToBack","data":"{\"action\":\"back\"}","callbackId":"cb_1"}.
        String message = "{\"handlerName\":\"" + handler + "\",\"data\":" + org.json.JSONObject.quote(data) + ",\"callbackId\":\"cb_1\"}";
        nativeSide.getClass().getMethod("send", String.class).invoke(nativeSide, message);
        TestServers.idle();
    }

    /** The health module's calls (HttpHelper's api) through the given line, as a slow or dropped network gives them. */
    private static HttpHelper.Api healthLine(Interceptor line) {
        // Same base URL and Gson converter as HttpHelper, but all requests go through the given
        // interceptor; callbacks are posted to the main looper, so they run only when the test
        // idles it.
        return new Retrofit.Builder().baseUrl(HttpHelper.BASE_URL)
                .client(new OkHttpClient.Builder().addInterceptor(line).build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build().create(HttpHelper.Api.class);
    }

    /** Puts the given api in HttpHelper's place; returns the one it replaces. */
    private static Object healthApi(Object api) throws Exception {
        // The api field is static, hence get and set on null; Object lets both a new
        // HttpHelper.Api and a saved old value pass through.
        Field field = HttpHelper.class.getDeclaredField("api");
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, api);
        return old;
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exactly 1080 × 1920, so lists and pagers get a real size and create their child views;
        // without this, getChildAt and texts find no rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static List<String> texts(Activity activity) {
        // Lays the window out first, so texts are read from real rows.
        layout(activity);
        return TestServers.texts(activity.getWindow().getDecorView());
    }
}
