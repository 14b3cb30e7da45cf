/*
 * Shared helpers that let Robolectric tests drive the app end to end. The GolfServer and
 * HealthServer live in static fields and are created once per JVM; their base URLs go out as
 * system properties the app reads when it starts. Server answers come back on the main looper, so
 * waitFor, settle and idle advance that looper, sleeping between passes until the answers land.
 * call and failure wrap one ApiUtils request in a DataObserver and poll for its result.
 * offline/online swap the Retrofit instance RxHttpUtils holds. The remaining helpers walk view
 * trees, lists, dialogs and toasts to read and act on screens the way a user would.
 */
package com.torrofen.golf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.library.http.RxHttpUtils;
import com.library.http.utils.SPUtils;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.app.App;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.ContactsUserBean;
import com.torrofen.golf.bean.DiyGenerateBean;
import com.torrofen.golf.bean.LoginSuccessBean;
import com.torrofen.golf.bean.UserInfoMationBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.TopToastUtils;
import com.torrofen.golf.view.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.GolfServer;
import stubserver.HealthServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start share: the stand-in servers (started once, before the app's
 * Application reads golf.server and jkb.server), waiting for the app's background calls, the
 * app's own calls run to their answer, and reading and acting on screens as a user does.
 * Call start() from @BeforeClass and fresh() from @Before.
 */
public final class TestServers {

    /**
     * Null until the first start(); after that they stay shared by every test class in the JVM.
     */
    public static GolfServer golf;
    public static HealthServer health;

    private TestServers() {
    }

    public static void start() throws Exception {
        // Only the first call creates servers. Later calls keep them and just rewrite the two
        // properties with the same base URLs.
        if (golf == null) {
            golf = GolfServer.start();
            health = HealthServer.start();
        }
        System.setProperty("golf.server", golf.baseUrl());
        System.setProperty("jkb.server", health.baseUrl());
    }

    /**
     * Clears what outlives one test's app in static fields, so that no test meets what an earlier
     * one (of any class) left: the default EventBus (screens never destroyed would still get this
     * test's events), FileProvider's roots (the last app's folders), TopToastUtils' toasts and
     * pop-up (left showing, its closing lost with the last looper) and the version found at start.
     */
    public static void fresh() throws Exception {
        // With defaultInstance set to null, the next EventBus.getDefault() builds a new bus, so
        // subscribers registered by screens of earlier tests drop out.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // FileProvider caches its path roots per authority in this static map. Clearing it makes
        // the next URI lookup re-read the roots for the current app.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Every static field of TopToastUtils is set to null, including popWindow, so popToast()
        // sees null until this test shows a toast.
        for (Field field : TopToastUtils.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        App.versionInfo = null;
    }

    /** Grants every permission the manifest asks for, as a user tapping "allow" would. */
    public static void grantAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] perms = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(perms);
    }

    /**
     * Holds the working Retrofit between offline() and online(). online() must follow an
     * offline(), because until then this field is null.
     */
    private static Retrofit liveRetrofit;

    /** Drops the app's line to its server: its calls fail as on a network error, until online(). */
    public static void offline() throws Exception {
        Field field = RxHttpUtils.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        liveRetrofit = (Retrofit) field.get(null);
        // newBuilder keeps the converters and the client (and so its cookies) and changes only the
        // base URL. Calls then fail with connection errors, not server answers.
        field.set(null, liveRetrofit.newBuilder().baseUrl("http://127.0.0.1:9/").build());
    }

    /** The app's line to its server is back, with its login cookies. */
    public static void online() throws Exception {
        Field field = RxHttpUtils.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        field.set(null, liveRetrofit);
    }

    /** The footer's text of a list whose footer follows its data. */
    public static String footer(RecyclerView list) {
        // The footer is taken to be the last adapter position, and its row view must itself be a
        // TextView.
        return ((TextView) rowAt(list, list.getAdapter().getItemCount() - 1)).getText().toString();
    }

    /** The line drops as the list's end comes into view: its footer says the page failed; with the line back, it is tapped. */
    public static void failThenRetry(RecyclerView list) throws Exception {
        // The finally block brings the real Retrofit back even when the wait times out, so a
        // failure here doesn't leave later tests offline.
        offline();
        try {
            waitFor(() -> "加载失败，点击重试".equals(footer(list)));
        } finally {
            online();
        }
        // The footer is tapped only after online(), so the retried page load reaches the server.
        rowAt(list, list.getAdapter().getItemCount() - 1).performClick();
    }

    /** Runs what the main thread has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until the condition holds (server answers arrive on it), at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 200 passes of 50 ms each, about 10 s. The looper is idled before every check, so
        // callbacks posted by a server answer run before the condition is read.
        for (int i = 0; i < 200; i++) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Lets pending calls finish: idles the main thread for about half a second. */
    public static void settle() throws Exception {
        // Ten idle-and-sleep rounds of 50 ms. The final idle runs whatever was posted during the
        // last sleep.
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) throws Exception {
        // Settling after setup lets the requests a screen sends in onCreate/onResume come back
        // before the test reads the screen.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    public static Activity launch(Intent intent) throws Exception {
        // The intent needs an explicit component, since getComponent() is null otherwise.
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Builds and sets up the screen, given string extras (key, value, ...), and lets it settle. */
    public static <T extends Activity> T open(Class<T> cls, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras are read in key/value pairs. An odd count makes extras[i + 1] run past the end of
        // the array.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return launch(cls, intent);
    }

    /** MainActivity as the app opens it, on the tab the user taps (MainActivity.TAB_*). */
    public static MainActivity main(int tab) throws Exception {
        MainActivity main = open(MainActivity.class);
        // The tab index is a child position in bottomTabView. The tap's posted work runs on
        // idle(), but server answers are not waited for.
        main.bottomTabView.getChildAt(tab).performClick();
        idle();
        return main;
    }

    /** The next screen the activity started, or null. */
    public static Intent next(Activity activity) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each started
        // screen is seen once, in the order the screens were started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The class name of the next screen the activity started, or null. */
    public static String nextClass(Activity activity) {
        Intent next = next(activity);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Waits for the next screen the activity starts (after a server answer, say). */
    public static Intent awaitNext(Activity activity) throws Exception {
        // peek leaves the intent queued, so next() can then take it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return next(activity);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Reports the id by its resource entry name, so the failure message names the view.
        if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        idle();
    }

    // ---------------------------------------------------------------- the app's calls

    /** One of the app's ApiUtils calls, given the observer that takes its answer. */
    public interface Call<T> {
        void run(DataObserver<T> observer);
    }

    /** Runs one ApiUtils call and waits for its data; a failure fails the test with the server's message. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Call<T> api) throws Exception {
        // Slot 0 holds the data, slot 1 the failure message, and slot 2 the flag that an answer
        // came.
        Object[] answer = answer(api);
        // A success with null data returns null; only a failure message fails the test.
        if (answer[1] != null) throw new AssertionError(answer[1]);
        return (T) answer[0];
    }

    /** Runs one ApiUtils call that must fail; returns the server's message. */
    public static <T> String failure(Call<T> api) throws Exception {
        Object[] answer = answer(api);
        if (answer[1] == null) throw new AssertionError("the call succeeded");
        return (String) answer[1];
    }

    /** The data, the failure message and whether the answer came. */
    private static <T> Object[] answer(Call<T> api) throws Exception {
        // An array, because the anonymous observer can only write to effectively final captured
        // state.
        Object[] answer = new Object[3];
        api.run(new DataObserver<T>() {
            @Override
            protected void onSuccess(T data) {
                answer[0] = data;
                // The flag is set separately from the data, so a success carrying null still ends
                // the wait.
                answer[2] = true;
            }

            @Override
            protected void onFailure(String msg) {
                answer[1] = msg;
                answer[2] = true;
            }
        });
        // The observer's callbacks run on the main looper, which waitFor idles; if no answer comes
        // within about 10 s, it throws "timed out waiting".
        waitFor(() -> answer[2] != null);
        return answer;
    }

    /** A map of keys and values, as the screens build the bodies of their calls. */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> map(Object... keysAndValues) {
        Map<K, V> map = new HashMap<>();
        // Pairs are read two at a time, and a later duplicate key replaces an earlier one. The
        // casts are unchecked, so a wrong type only shows where the value is used.
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((K) keysAndValues[i], (V) keysAndValues[i + 1]);
        return map;
    }

    /**
     * Logs a known user in through the app's own ApiUtils, with the code the SMS stand-in sent,
     * and marks the app logged in, as BindPhoneActivity does. Returns the login answer.
     */
    public static LoginSuccessBean logIn(String mobile) throws Exception {
        // The same mutable map serves both requests. First it carries only the mobile, to trigger
        // the SMS code; then the captcha is added to it for the login.
        Map<String, String> map = map("mobile", mobile);
        call((DataObserver<BaseDataBean> o) -> ApiUtils.registerWithCaptcha(map, o));
        // Reads the code that the golf server's SMS side last recorded for this mobile, so it must
        // come after registerWithCaptcha.
        map.put("captcha", golf.sms().lastCode(mobile));
        LoginSuccessBean login = call(o -> ApiUtils.login(map, o));
        // Sets the app's local login flag, because the login call alone doesn't set it.
        SPUtils.putBoolean("is_login", true);
        return login;
    }

    /**
     * Logs the mobile in, signing it up first under the name (as AuthenticationIdentityActivity
     * does) when it has no account yet; returns the user's id.
     */
    public static String signUp(String mobile, String name) throws Exception {
        // When the login answer says the mobile has no account, register is called with the code
        // last recorded for that mobile, the name, and fixed graduation and degree ids of "1".
        if (logIn(mobile).isShouldRegister()) {
            Map<String, String> map = map("mobile", mobile, "captcha", golf.sms().lastCode(mobile),
                    "name", name, "graduationId", "1", "degreeId", "1");
            call((DataObserver<BaseDataBean> o) -> ApiUtils.register(map, o));
        }
        // The id comes from the server's profile after login or sign-up, not from the login
        // answer.
        return userInfo().getUserId();
    }

    /** The logged-in user's profile as the server now holds it (GET user/info). */
    public static UserInfoMationBean userInfo() throws Exception {
        return call(ApiUtils::getUserInfo);
    }

    /** A DIY round of the logged-in user and guests (no accounts), open to its group only, tomorrow. */
    public static DiyGenerateBean newRound(String courseId, String... guests) throws Exception {
        UserInfoMationBean me = userInfo();
        List<ContactsUserBean> players = new ArrayList<>();
        // Player 0 is always the logged-in user, built from the server's profile. Guests follow in
        // argument order with no user id.
        players.add(new ContactsUserBean());
        players.get(0).setName(me.getName());
        players.get(0).setMobile(me.getMobile());
        players.get(0).setUserId(me.getUserId());
        for (int i = 0; i < guests.length; i++) {
            players.add(new ContactsUserBean());
            players.get(i + 1).setName(guests[i]);
            // Guest mobiles are "1700000000" plus the index. Two guests get 17000000000 and
            // 17000000001; that stays 11 digits up to ten guests.
            players.get(i + 1).setMobile("1700000000" + i);
        }
        // beginTime is now plus 86,400,000 ms, i.e. 24 hours later.
        Map<Object, Object> round = map("beginTime", System.currentTimeMillis() + 86400000L, "courseId", courseId,
                "enumPrivacy", 100, "joinUsers", players);
        return call(o -> ApiUtils.generateDiy(round, o));
    }

    // ---------------------------------------------------------------- what the user sees

    /** The latest toast's text: as set on it, or as its own view shows it (the app's top toasts). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        // The set text wins when there is one, and null comes back when no toast was shown.
        // Otherwise the toast is a custom view, and its android.R.id.message TextView is read.
        return text != null || toast == null ? text
                : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The text of the pop-up toast TopToastUtils shows at the top of a screen, while it shows. */
    public static String popToast() throws Exception {
        Field field = TopToastUtils.class.getDeclaredField("popWindow");
        field.setAccessible(true);
        // Returns null both when no pop-up was ever made and when the last one is no longer
        // showing.
        PopupWindow pop = (PopupWindow) field.get(null);
        return pop == null || !pop.isShowing() ? null
                : ((TextView) pop.getContentView().findViewById(R.id.toast_message_sbt)).getText().toString();
    }

    /** The view and every view under it, depth first. */
    private static List<View> views(View root) {
        // Pre-order: the root first, then each child's whole subtree. Hidden views are included.
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    /** The first view of the class under the root, or null. */
    public static <V extends View> V find(View root, Class<V> cls) {
        // Matching uses isInstance, so a subclass of cls also matches.
        for (View v : views(root)) if (cls.isInstance(v)) return cls.cast(v);
        return null;
    }

    /** The first text view under the root that shows the text, or null. */
    public static View find(View root, String text) {
        // contentEquals compares the shown CharSequence by its characters, so styled text matches
        // its plain string.
        for (View v : views(root)) if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        return null;
    }

    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** Every text shown under the view, in order: the visible, non-empty ones. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // A view that is INVISIBLE or GONE hides its whole subtree, even children that are
        // themselves VISIBLE.
        if (root.getVisibility() != View.VISIBLE) return texts;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The rows a list shows now, after a frame has passed (so that it lays out what it was given). */
    public static List<View> rows(RecyclerView list) {
        // Advancing the looper clock by 20 ms runs the frame callbacks in which RecyclerView lays
        // out newly given data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The row at the adapter position, scrolled into view. */
    public static View rowAt(RecyclerView list, int position) {
        // Scrolling only records the target position. The explicit measure and layout at 1080×1920
        // make the list bind and place that row now.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Holder is null when the position is out of range or was not laid out.
        if (holder == null) throw new AssertionError("no row at " + position);
        return holder.itemView;
    }

    /** The row of the list that shows the text, scrolled into view. */
    public static View row(RecyclerView list, String shown) {
        // Each position is scrolled into view and laid out in turn, and the first row that shows
        // the text wins.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = rowAt(list, position);
            if (shows(row, shown)) return row;
        }
        throw new AssertionError("no row shows " + shown);
    }

    // ---------------------------------------------------------------- what the user does

    /** Clicks the view that shows the text in the showing dialog, of those shown last, that has it. */
    public static void clickText(String text) {
        View view = null;
        // Every dialog shown so far is searched. A match in a later one replaces an earlier match,
        // so the most recently shown showing dialog wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) view = found;
        }
        if (view == null) throw new AssertionError("no dialog shows " + text);
        view.performClick();
        idle();
    }

    /** Turns the wheels of the picker shown last to the values and confirms it. */
    public static void pick(int... values) {
        int wheel = 0;
        // Pickers are set in depth-first order, one value each. Pickers beyond the number of
        // values keep their current value.
        for (View v : views(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            if (v instanceof NumberPicker && wheel < values.length) ((NumberPicker) v).setValue(values[wheel++]);
        }
        // Confirms through the dialog button whose text is "确定", found by clickText.
        clickText("确定");
    }

    /**
     * A finger drawn down from the top of the pull-to-refresh layout around the view, then lifted;
     * returns the layout.
     * The layout tells its listener when the spinner's view animation ends, an end that
     * Robolectric's animation runner never reports to the view: where the spinner shows, the
     * listener is told as the layout would.
     */
    public static SwipeRefreshLayout pull(View inside) throws Exception {
        View v = inside;
        while (!(v instanceof SwipeRefreshLayout)) v = (View) v.getParent();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) v;
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Sixteen moves from y=40 to y=640 in 40-px steps, after a down at y=10: a 630-px drag,
        // with event times 40 ms apart.
        for (int y = 40; y <= 640; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 640, 0));
        // 600 ms of looper time lets the spinner's move-to-position animation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Only a pull that started a refresh reaches the listener, read from the layout's
        // mListener field, as the layout itself would call it.
        if (swipe.isRefreshing()) {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        }
        return swipe;
    }
}
