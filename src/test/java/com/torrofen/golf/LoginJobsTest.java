/*
 * Covers start-up and sign-in: the splash screen's version check and timed hand-off, the login
 * screen's caddie scanner button, phone-code login through BindPhoneActivity, and registration of
 * a new number through the identity screen. The splash timer is put on test time by routing
 * RxJava's computation scheduler to a TestScheduler, and resetRx removes that routing after each
 * test. Verification codes are read back from the golf server's sms() record. Login state is
 * checked both in SPUtils' "is_login" flag and, where it matters, on the server.
 */
package com.torrofen.golf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import com.library.http.RxHttpUtils;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.bean.UserInfoMationBean;
import com.torrofen.golf.bean.UserOptionBean;
import com.library.http.utils.SPUtils;
import com.torrofen.golf.app.App;
import com.torrofen.golf.view.SplashActivity;
import com.torrofen.golf.view.common.ScanQrCodeActivity;
import com.torrofen.golf.view.login.AuthenticationIdentityActivity;
import com.torrofen.golf.view.login.BindPhoneActivity;
import com.torrofen.golf.view.login.LoginActivity;
import com.torrofen.golf.view.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Start, phone login, identity (the bind-phone path), caddie scoring. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * The application context used for shared preferences and for building intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Before
    public void fresh() throws Exception {
        TestServers.fresh();
    }

    @After
    public void resetRx() {
        // Passing null restores RxJava's default computation scheduler, so a test clock never
        // reaches the next test.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /** Runs the splash with its 2 s timer on a test clock; returns the screen it opened. */
    private Intent splash(boolean loggedIn) throws Exception {
        TestScheduler clock = new TestScheduler();
        boolean[] timer = new boolean[1];
        // The handler runs when a computation scheduler is first asked for, so the flag shows the
        // splash has started its timer; returning the clock makes that timer wait on test time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> {
            timer[0] = true;
            return clock;
        });
        // The "is_login" flag decides whether the splash goes to login or to main.
        SPUtils.putBoolean("is_login", loggedIn);
        SplashActivity splash = TestServers.open(SplashActivity.class);
        // the version check's answer starts the timer
        TestServers.waitFor(() -> timer[0]);
        // Until the clock moves, no screen has been started.
        assertNull("moves on only after 2 s", TestServers.next(splash));
        // Moving the clock 2 s fires the timer, and idle runs the main-thread work it queued.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        TestServers.idle();
        assertTrue(splash.isFinishing());
        return TestServers.next(splash);
    }

    @Test
    public void splashChecksVersionThenOpensLoginOrMain() throws Exception {
        TestServers.grantAll();
        assertEquals(LoginActivity.class.getName(), splash(false).getComponent().getClassName());
        // The version answer is kept in App.versionInfo, and update 0 is the value the test server
        // gives.
        assertNotNull("the server's version answer is kept", App.versionInfo);
        assertEquals(0, App.versionInfo.getUpdate());
        // The second run installs a new clock, so the two runs do not share one timer.
        assertEquals(MainActivity.class.getName(), splash(true).getComponent().getClassName());
    }

    @Test
    public void failedVersionCheckStillMovesOn() throws Exception {
        TestServers.grantAll();
        // Port 1 on localhost refuses the connection, so the version check fails and the splash
        // must still go to login.
        RxHttpUtils.setBaseUrl("http://127.0.0.1:1/api/");
        assertEquals(LoginActivity.class.getName(), splash(false).getComponent().getClassName());
    }

    @Test
    public void caddieScoringOpensTheScannerOnceTheCameraIsGranted() throws Exception {
        LoginActivity login = TestServers.open(LoginActivity.class);
        TestServers.click(login, R.id.superbutton_caddie_scoring);
        // Without the camera, the first tap starts the system permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, TestServers.next(login).getAction());
        // denied: the screen names the permission and stays
        login.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        TestServers.idle();
        assertTrue(TestServers.toast().contains(Manifest.permission.CAMERA));
        assertNull(TestServers.next(login));
        TestServers.grantAll();
        TestServers.click(login, R.id.superbutton_caddie_scoring);
        assertEquals(ScanQrCodeActivity.class.getName(), TestServers.nextClass(login));
    }

    /** Login -> phone login -> BindPhone with sign "1". */
    private BindPhoneActivity bindPhone() throws Exception {
        LoginActivity login = TestServers.open(LoginActivity.class);
        TestServers.click(login, R.id.superbutton_phone_login);
        Intent next = TestServers.next(login);
        // The "sign" extra "1" is what makes BindPhoneActivity act as phone login.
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
        // The button text ends in "s" only while its countdown runs, which shows the code has been
        // sent before it is read back.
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
        // A known number lands on main and finishes the bind screen.
        assertEquals(MainActivity.class.getName(), TestServers.nextClass(bind));
        assertTrue(SPUtils.getBoolean("is_login", false));
        // After login the mobile is stored as the push alias.
        assertEquals("13800000002", app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", null));
    }

    @Test
    public void loginErrorsShowTheirMessageAndStay() throws Exception {
        BindPhoneActivity bind = bindPhone();
        // Empty mobile, then ten digits: the next button and the code button both check the format
        // before calling the server.
        TestServers.click(bind, R.id.superbutton_btn_next);
        assertEquals("请输入手机号码！", TestServers.toast());
        type(bind, R.id.item_et_phone_title, "1380000000");
        TestServers.click(bind, R.id.superbutton_btn_next);
        assertEquals("手机号码格式不对", TestServers.toast());
        TestServers.click(bind, R.id.phone_btn_gain);
        assertEquals("手机号码格式不对", TestServers.toast());
        // a code the server refuses to send leaves the button as it was
        type(bind, R.id.item_et_phone_title, "23800000001");
        TestServers.click(bind, R.id.phone_btn_gain);
        // The loading dialog closing shows the server's answer has come back.
        TestServers.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loading dialog: the answer is in
        assertFalse(((TextView) bind.findViewById(R.id.phone_btn_gain)).getText().toString().endsWith("s"));
        codeFor(bind, "13800000003");
        type(bind, R.id.item_txt_verification_code, "");
        TestServers.click(bind, R.id.superbutton_btn_next);
        assertEquals("请输入验证码！", TestServers.toast());
        String code = TestServers.golf.sms().lastCode("13800000003");
        // Types 111111 if the sent code is 000000 and 000000 otherwise, so the typed code always
        // differs from the real one.
        type(bind, R.id.item_txt_verification_code, code.equals("000000") ? "111111" : "000000");
        TestServers.click(bind, R.id.superbutton_btn_next);
        TestServers.waitFor(() -> "验证码错误".equals(TestServers.toast()));
        assertFalse(bind.isFinishing());
        assertNull(TestServers.next(bind));
        assertFalse(SPUtils.getBoolean("is_login", false));
        // nor does the server hold a session
        assertEquals("请先登录", TestServers.failure(ApiUtils::getUserInfo));
    }

    @Test
    public void newUserRegistersThroughIdentity() throws Exception {
        BindPhoneActivity bind = bindPhone();
        // An unknown number, so login must go on to the identity screen.
        codeFor(bind, "13900000010");
        TestServers.click(bind, R.id.superbutton_btn_next);
        // awaitNext waits for the identity screen, because it starts only after the server's
        // answer.
        Intent next = TestServers.awaitNext(bind);
        assertEquals(AuthenticationIdentityActivity.class.getName(), next.getComponent().getClassName());
        // The user is not logged in until the identity screen is completed.
        assertFalse(SPUtils.getBoolean("is_login", false));
        AuthenticationIdentityActivity identity = (AuthenticationIdentityActivity) TestServers.launch(next);
        TestServers.click(identity, R.id.supertextview_select_rank);
        // Picks index 1 in both picker columns; the profile below reports these choices as
        // graduation and degree.
        TestServers.pick(1, 1);
        type(identity, R.id.item_txt_name, "钱新人");
        TestServers.click(identity, R.id.superbutton_btn_complete);
        // Completing the identity form is what sets "is_login".
        TestServers.waitFor(() -> SPUtils.getBoolean("is_login", false));
        assertEquals(MainActivity.class.getName(), TestServers.nextClass(identity));
        // the new account now holds: its profile comes back from the server
        UserInfoMationBean me = TestServers.userInfo();
        assertEquals("钱新人", me.getName());
        assertEquals("2016级", me.getGraduationDisplayName());
        assertEquals("MBA", me.getDegreeDisplayName());
    }

    @Test
    public void identityTakesOptionsWithoutAGraduationList() throws Exception {
        UserOptionBean options = TestServers.call(ApiUtils::getUserOptions);
        // Removing the graduation list checks that the identity screen still opens and works
        // without it.
        options.setGraduations(null);
        // The intent carries the extras the identity screen reads: mobile, captcha, authentication
        // mode and the options.
        Intent intent = new Intent(app, AuthenticationIdentityActivity.class).putExtra("mobile", "13900000011")
                .putExtra("captcha", "").putExtra("authentication", "bindPhone").putExtra("user_Option", options);
        AuthenticationIdentityActivity identity = TestServers.launch(AuthenticationIdentityActivity.class, intent);
        TestServers.click(identity, R.id.supertextview_select_name);
        TestServers.pick(0, 1);
        // The degree at index 1 of the options is the one the picker's second choice should put in
        // the select row.
        String degree = options.getDegrees().get(1).getDisplayName();
        assertTrue(TestServers.texts(identity.findViewById(R.id.supertextview_select_name)).contains(degree));
    }
}
