package com.torrofen.golf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.library.http.utils.SPUtils;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.LoginSuccessBean;
import com.torrofen.golf.observer.DataObserver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.GolfServer;
import stubserver.HealthServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start share: the stand-in servers (started once, before the app's
 * Application reads golf.server and jkb.server), and waiting for the app's background calls.
 * Call start() from @BeforeClass.
 */
public final class TestServers {

    public static GolfServer golf;
    public static HealthServer health;

    private TestServers() {
    }

    public static void start() throws Exception {
        if (golf == null) {
            golf = GolfServer.start();
            health = HealthServer.start();
        }
        System.setProperty("golf.server", golf.baseUrl());
        System.setProperty("jkb.server", health.baseUrl());
    }

    /** Grants every permission the manifest asks for, as a user tapping "allow" would. */
    public static void grantAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] perms = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(perms);
    }

    /** Runs what the main thread has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until the condition holds (server answers arrive on it), at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Lets pending calls finish: idles the main thread for about half a second. */
    public static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    public static Activity launch(Intent intent) throws Exception {
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The next screen the activity started, or null. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        idle();
    }

    /**
     * Logs a known user in through the app's own ApiUtils, with the code the SMS stand-in sent,
     * and marks the app logged in, as BindPhoneActivity does. Returns the login answer.
     */
    public static LoginSuccessBean logIn(String mobile) throws Exception {
        final Object[] result = new Object[1];
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        ApiUtils.register(map, new DataObserver<BaseDataBean>() {
            @Override
            protected void onSuccess(BaseDataBean data) {
                result[0] = "sent";
            }
        });
        waitFor(() -> result[0] != null);
        map.put("captcha", golf.sms().lastCode(mobile));
        result[0] = null;
        ApiUtils.login(map, new DataObserver<LoginSuccessBean>() {
            @Override
            protected void onSuccess(LoginSuccessBean data) {
                result[0] = data;
            }
        });
        waitFor(() -> result[0] != null);
        SPUtils.putBoolean("is_login", true);
        return (LoginSuccessBean) result[0];
    }
}
