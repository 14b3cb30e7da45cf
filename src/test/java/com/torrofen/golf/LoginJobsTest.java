package com.torrofen.golf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.library.http.RxHttpUtils;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.bean.UserInfoMationBean;
import com.torrofen.golf.observer.DataObserver;
import com.library.http.utils.SPUtils;
import com.torrofen.golf.app.App;
import com.torrofen.golf.view.SplashActivity;
import com.torrofen.golf.view.common.ScanQrCodeActivity;
import com.torrofen.golf.view.login.AuthenticationIdentityActivity;
import com.torrofen.golf.view.login.BindPhoneActivity;
import com.torrofen.golf.view.login.LoginActivity;
import com.torrofen.golf.view.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 10: start, phone login, identity (the bind-phone path), caddie scoring. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    /**
     * EventBus.getDefault() outlives each test's app: screens of earlier tests, never destroyed,
     * would still get this test's events. A fresh default bus leaves them behind.
     */
    static void freshEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Before
    public void fresh() throws Exception {
        freshEventBus();
    }

    @After
    public void resetRx() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /** Runs the splash with its 2 s timer on a test clock; returns the screen it opened. */
    private Intent splash(boolean loggedIn) throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        SPUtils.putBoolean("is_login", loggedIn);
        SplashActivity splash = TestServers.launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        TestServers.settle();
        assertNull("moves on only after 2 s", TestServers.next(splash));
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        TestServers.idle();
        assertTrue(splash.isFinishing());
        return TestServers.next(splash);
    }

    @Test
    public void splashChecksVersionThenOpensLoginOrMain() throws Exception {
        TestServers.grantAll();
        App.versionInfo = null;
        assertEquals(LoginActivity.class.getName(), splash(false).getComponent().getClassName());
        assertNotNull("the server's version answer is kept", App.versionInfo);
        assertEquals(0, App.versionInfo.getUpdate());
        assertEquals(MainActivity.class.getName(), splash(true).getComponent().getClassName());
    }

    @Test
    public void failedVersionCheckStillMovesOn() throws Exception {
        TestServers.grantAll();
        RxHttpUtils.setBaseUrl("http://127.0.0.1:1/api/");
        assertEquals(LoginActivity.class.getName(), splash(false).getComponent().getClassName());
    }

    @Test
    public void caddieScoringOpensScannerWhenCameraGranted() throws Exception {
        TestServers.grantAll();
        LoginActivity login = TestServers.launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        TestServers.click(login, R.id.superbutton_caddie_scoring);
        assertEquals(ScanQrCodeActivity.class.getName(), TestServers.next(login).getComponent().getClassName());
    }

    @Test
    public void deniedCameraShowsMessageAndStays() throws Exception {
        LoginActivity login = TestServers.launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        TestServers.click(login, R.id.superbutton_caddie_scoring);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, TestServers.next(login).getAction());
        login.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        TestServers.idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(Manifest.permission.CAMERA));
        assertNull(TestServers.next(login));
    }

    /** Login -> phone login -> BindPhone with sign "1". */
    private BindPhoneActivity bindPhone() throws Exception {
        LoginActivity login = TestServers.launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        TestServers.click(login, R.id.superbutton_phone_login);
        Intent next = TestServers.next(login);
        assertEquals("1", next.getStringExtra("sign"));
        return (BindPhoneActivity) TestServers.launch(next);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types the mobile, asks for the code and types the one the SMS stand-in sent. */
    private static void codeFor(BindPhoneActivity bind, String mobile) throws Exception {
        type(bind, R.id.item_et_phone_title, mobile);
        TestServers.click(bind, R.id.phone_btn_gain);
        TextView gain = bind.findViewById(R.id.phone_btn_gain);
        TestServers.waitFor(() -> gain.getText().toString().endsWith("s"));
        type(bind, R.id.item_txt_verification_code, TestServers.golf.sms().lastCode(mobile));
    }

    @Test
    public void phoneLoginOfKnownUserLandsOnMain() throws Exception {
        BindPhoneActivity bind = bindPhone();
        assertEquals("手机号码登录", ((TextView) bind.findViewById(R.id.item_txt_phone)).getText().toString());
        codeFor(bind, "13800000002");
        TestServers.click(bind, R.id.superbutton_btn_next);
        TestServers.waitFor(bind::isFinishing);
        assertEquals(MainActivity.class.getName(), TestServers.next(bind).getComponent().getClassName());
        assertTrue(SPUtils.getBoolean("is_login", false));
        assertEquals("13800000002", app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", null));
    }

    @Test
    public void loginErrorsShowTheirMessageAndStay() throws Exception {
        BindPhoneActivity bind = bindPhone();
        TestServers.click(bind, R.id.superbutton_btn_next);
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.item_et_phone_title, "1380000000");
        TestServers.click(bind, R.id.superbutton_btn_next);
        assertEquals("手机号码格式不对", ShadowToast.getTextOfLatestToast());
        TestServers.click(bind, R.id.phone_btn_gain);
        assertEquals("手机号码格式不对", ShadowToast.getTextOfLatestToast());
        // a code the server refuses to send leaves the button as it was
        type(bind, R.id.item_et_phone_title, "23800000001");
        TestServers.click(bind, R.id.phone_btn_gain);
        TestServers.settle();
        assertFalse(((TextView) bind.findViewById(R.id.phone_btn_gain)).getText().toString().endsWith("s"));
        codeFor(bind, "13800000003");
        type(bind, R.id.item_txt_verification_code, "");
        TestServers.click(bind, R.id.superbutton_btn_next);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        String code = TestServers.golf.sms().lastCode("13800000003");
        type(bind, R.id.item_txt_verification_code, code.equals("000000") ? "111111" : "000000");
        TestServers.click(bind, R.id.superbutton_btn_next);
        TestServers.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        assertNull(TestServers.next(bind));
        assertFalse(SPUtils.getBoolean("is_login", false));
    }

    /** The views of a dialog's window, depth first. */
    static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    /** Turns the open picker's wheels to the values and submits it. */
    static void pick(int... values) {
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        int wheel = 0;
        View submit = null;
        for (View v : views(picker.getWindow().getDecorView())) {
            if (v instanceof NumberPicker) ((NumberPicker) v).setValue(values[wheel++]);
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) submit = v;
        }
        submit.performClick();
        TestServers.idle();
    }

    @Test
    public void newUserRegistersThroughIdentity() throws Exception {
        BindPhoneActivity bind = bindPhone();
        codeFor(bind, "13900000010");
        TestServers.click(bind, R.id.superbutton_btn_next);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            TestServers.idle();
            next = TestServers.next(bind);
            Thread.sleep(50);
        }
        assertEquals(AuthenticationIdentityActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SPUtils.getBoolean("is_login", false));
        AuthenticationIdentityActivity identity = (AuthenticationIdentityActivity) TestServers.launch(next);
        TestServers.click(identity, R.id.supertextview_select_rank);
        pick(1, 1);
        type(identity, R.id.item_txt_name, "钱新人");
        TestServers.click(identity, R.id.superbutton_btn_complete);
        TestServers.waitFor(() -> SPUtils.getBoolean("is_login", false));
        assertEquals(MainActivity.class.getName(), TestServers.next(identity).getComponent().getClassName());
        // the new account now holds: its profile comes back from the server
        UserInfoMationBean me = userInfo();
        assertEquals("钱新人", me.getName());
        assertEquals("2016级", me.getGraduationDisplayName());
        assertEquals("MBA", me.getDegreeDisplayName());
    }

    /** The signed-in user's profile as the server now holds it (GET user/info). */
    static UserInfoMationBean userInfo() throws Exception {
        final UserInfoMationBean[] me = new UserInfoMationBean[1];
        ApiUtils.getUserInfo(new DataObserver<UserInfoMationBean>() {
            @Override
            protected void onSuccess(UserInfoMationBean data) {
                me[0] = data;
            }
        });
        TestServers.waitFor(() -> me[0] != null);
        return me[0];
    }
}
