package com.torrofen.golf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.library.http.utils.SPUtils;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.app.App;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.MessageNoticeBean;
import com.torrofen.golf.bean.UserInfoMationBean;
import com.torrofen.golf.bean.VersionBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.TopToastUtils;
import com.torrofen.golf.view.AboutActivity;
import com.torrofen.golf.view.coupon.CouponListActivity;
import com.torrofen.golf.view.coupon.OrderActivity;
import com.torrofen.golf.view.login.AuthenticationIdentityActivity;
import com.torrofen.golf.view.login.LoginActivity;
import com.torrofen.golf.view.main.MainActivity;
import com.torrofen.golf.view.mine.MyInfoActivity;
import com.torrofen.golf.view.mine.NewsNoticeActivity;
import com.torrofen.golf.view.mine.PersonalCenterActivity;
import com.torrofen.golf.view.mine.SettingActivity;
import com.torrofen.golf.view.moment.UserMomentHomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 15 (member tab, personal center, messages, settings, about) and, of issue 10, the member
 * identity path, logout and the version update. Seed user 13700000004 (a refused identity) is
 * this class's own.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    private static final String MINE = "13700000004";
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    /**
     * What outlives one test's app in static fields: FileProvider's roots (the last test's
     * folders) and TopToastUtils' pop-up (left showing, its closing lost with the last looper).
     */
    @Before
    public void freshStatics() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Field pop = TopToastUtils.class.getDeclaredField("popWindow");
        pop.setAccessible(true);
        pop.set(null, null);
        LoginJobsTest.freshEventBus();
    }

    /** MainActivity on the member tab, as a tap on the fourth tab shows it. */
    private MainActivity memberTab() throws Exception {
        MainActivity main = TestServers.launch(MainActivity.class, new Intent(app, MainActivity.class));
        main.bottomTabView.getChildAt(MainActivity.TAB_MEMBER).performClick();
        TestServers.settle();
        return main;
    }

    /** Every visible text under the view, in order. */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static String texts(Activity a, int id) {
        return texts(a.findViewById(id));
    }

    private static Switch switchOf(Activity a, int id) {
        for (View v : LoginJobsTest.views(a.findViewById(id))) if (v instanceof Switch) return (Switch) v;
        throw new AssertionError("no switch");
    }

    private static String nextScreen(Activity a) {
        Intent next = TestServers.next(a);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Taps the row of the latest menu dialog (BaseDialog) that shows the text. */
    private static void menu(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (View v : LoginJobsTest.views(dialog.getWindow().getDecorView())) {
            if (v instanceof TextView && item.contentEquals(((TextView) v).getText())) {
                v.performClick();
                TestServers.idle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    private static void positive(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        if (text != null) ((EditText) LoginJobsTest.views(dialog.getWindow().getDecorView()).stream()
                .filter(v -> v instanceof EditText).findFirst().get()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServers.idle();
    }

    @Test
    public void memberTabShowsProfileFromServer() throws Exception {
        TestServers.logIn("13800000001");
        MainActivity main = memberTab();
        TestServers.waitFor(() -> main.findViewById(R.id.layout_member).getVisibility() == View.VISIBLE);
        assertEquals("王大海", ((TextView) main.findViewById(R.id.mine_txt_name)).getText().toString());
        assertEquals("2015级", ((TextView) main.findViewById(R.id.mine_txt_grade)).getText().toString());
        assertEquals("EMBA", ((TextView) main.findViewById(R.id.member_small)).getText().toString());
        assertTrue(texts(main, R.id.my_almost_stv).contains("|12|"));
        UserInfoMationBean me = LoginJobsTest.userInfo();
        assertTrue(texts(main, R.id.total_time_stv).contains("|" + me.getGameCount() + "|"));
        assertTrue(texts(main, R.id.achievement_stv).contains("|" + me.getBestScore() + "|"));
    }

    @Test
    public void loggedOutMemberTabShowsServerMessage() throws Exception {
        MainActivity main = memberTab();
        TestServers.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.layout_member).getVisibility());
    }

    @Test
    public void memberMenuAndEntriesOpenTheirScreens() throws Exception {
        TestServers.logIn("13800000001");
        MainActivity main = memberTab();
        String[][] menu = {{"编辑资料", PersonalCenterActivity.class.getName()}, {"系统设置", SettingActivity.class.getName()},
                {"关于示例运动", AboutActivity.class.getName()}};
        for (String[] item : menu) {
            TestServers.click(main, R.id.iv_more);
            menu(item[0]);
            assertEquals(item[1], nextScreen(main));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        Object[][] entries = {{R.id.member_my_order, OrderActivity.class}, {R.id.member_my_coupon, CouponListActivity.class},
                {R.id.member_my_message, MyInfoActivity.class}, {R.id.member_my_dynamics, UserMomentHomeActivity.class},
                {R.id.member_personal_settings, PersonalCenterActivity.class}, {R.id.layout_top_mine, UserMomentHomeActivity.class}};
        for (Object[] entry : entries) {
            TestServers.click(main, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), nextScreen(main));
        }
    }

    @Test
    public void refusedIdentityIsSubmittedAgainFromMemberTab() throws Exception {
        TestServers.logIn(MINE);
        MainActivity main = memberTab();
        TextView small = main.findViewById(R.id.member_small);
        TestServers.waitFor(() -> "重新认证".contentEquals(small.getText()));
        assertEquals("未通过", ((TextView) main.findViewById(R.id.mine_txt_grade)).getText().toString());
        small.performClick();
        TestServers.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = TestServers.next(main);
        assertEquals(AuthenticationIdentityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("member", next.getStringExtra("authentication"));
        AuthenticationIdentityActivity identity = (AuthenticationIdentityActivity) TestServers.launch(next);
        TestServers.click(identity, R.id.supertextview_select_name);
        LoginJobsTest.pick(2, 1);
        ((EditText) identity.findViewById(R.id.item_txt_name)).setText("孙晓月");
        TestServers.click(identity, R.id.superbutton_btn_complete);
        TestServers.waitFor(identity::isFinishing);
        // IdentityEvent: the member tab asks the server again and shows the new identity
        TestServers.waitFor(() -> "MBA".contentEquals(small.getText()));
        assertEquals("2017级", ((TextView) main.findViewById(R.id.mine_txt_grade)).getText().toString());
        assertEquals(300, LoginJobsTest.userInfo().getEnumUserState());
    }

    @Test
    public void personalCenterEditsSexAndHandicap() throws Exception {
        TestServers.logIn(MINE);
        MainActivity main = memberTab();
        TestServers.click(main, R.id.member_personal_settings);
        PersonalCenterActivity center = (PersonalCenterActivity) TestServers.launch(TestServers.next(main));
        assertTrue(texts(center, R.id.person_phone).contains("137****0004"));
        assertTrue(texts(center, R.id.person_name).contains("孙晓月"));
        TestServers.click(center, R.id.person_sex);
        LoginJobsTest.pick(0);
        TestServers.waitFor(() -> texts(center, R.id.person_sex).contains("|男|"));
        assertEquals("1", LoginJobsTest.userInfo().getSex());

        TestServers.click(center, R.id.person_almost);
        positive("");
        assertEquals("请输入差点", ShadowToast.getTextOfLatestToast());
        TestServers.click(center, R.id.person_almost);
        positive("60");
        TestServers.waitFor(() -> "差点应在0到54之间".equals(ShadowToast.getTextOfLatestToast()));
        TestServers.click(center, R.id.person_almost);
        positive("9");
        TestServers.waitFor(() -> texts(center, R.id.person_almost).contains("|9|"));
        assertEquals(9f, LoginJobsTest.userInfo().getHandicap(), 0f);
        // PersonCenterEvent: the member tab shows the new handicap
        TestServers.waitFor(() -> texts(main, R.id.my_almost_stv).contains("|9|"));
    }

    @Test
    public void personalCenterUploadsCroppedAvatarFromGalleryOrCamera() throws Exception {
        TestServers.grantAll();
        TestServers.logIn(MINE);
        String before = LoginJobsTest.userInfo().getHeadImgUrl();
        PersonalCenterActivity center = TestServers.launch(PersonalCenterActivity.class, new Intent(app, PersonalCenterActivity.class));
        TestServers.click(center, R.id.member_my_head_pic);
        menu("从相册中选择");
        Intent gallery = TestServers.next(center);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picked = new File(app.getCacheDir(), "picked.png");
        write(picked, 0xFF3E706B);
        shadowOf(center).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(center);
        String fromGallery = LoginJobsTest.userInfo().getHeadImgUrl();
        assertNotEquals(before, fromGallery);

        TestServers.click(center, R.id.member_my_head_pic);
        menu("拍照");
        Intent camera = TestServers.next(center);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app saves the photo through the FileProvider uri it was given (external root)
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(new File(Environment.getExternalStorageDirectory(), shot.getPath().substring("/external/".length())), 0xFF5EBF57);
        shadowOf(center).receiveResult(camera, Activity.RESULT_OK, null);
        crop(center);
        assertNotEquals(fromGallery, LoginJobsTest.userInfo().getHeadImgUrl());
    }

    /** The crop app writes the square picture where it was told; the screen uploads it. */
    private static void crop(PersonalCenterActivity center) throws Exception {
        Intent crop = TestServers.next(center);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 0xFFDAA903);
        ShadowToast.reset();
        shadowOf(center).receiveResult(crop, Activity.RESULT_OK, new Intent());
        TestServers.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void write(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void logoutFromMenuAndPersonalCenterEndsSession() throws Exception {
        TestServers.logIn("13800000003");
        MainActivity main = memberTab();
        TestServers.click(main, R.id.iv_more);
        menu("安全退出");
        positive(null);
        TestServers.waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
        assertFalse(SPUtils.getBoolean("is_login", false));
        // the server no longer knows the session
        String[] failure = new String[1];
        ApiUtils.getUserInfo(new DataObserver<UserInfoMationBean>() {
            @Override
            protected void onSuccess(UserInfoMationBean data) {
            }

            @Override
            protected void onFailure(String msg) {
                failure[0] = msg;
            }
        });
        TestServers.waitFor(() -> failure[0] != null);
        assertEquals("请先登录", failure[0]);

        TestServers.logIn("13800000003");
        PersonalCenterActivity center = TestServers.launch(PersonalCenterActivity.class, new Intent(app, PersonalCenterActivity.class));
        TestServers.click(center, R.id.superbutton_btn_login);
        TestServers.waitFor(center::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextScreen(center));
        assertFalse(SPUtils.getBoolean("is_login", false));
    }

    @Test
    public void myMessagesPageThroughMomentNotices() throws Exception {
        // user 1 follows and unfollows ours eleven times: eleven follow notices
        TestServers.logIn(MINE);
        String mine = LoginJobsTest.userInfo().getUserId();
        TestServers.logIn("13800000001");
        for (int i = 0; i < 11; i++) {
            follow(mine, true);
            follow(mine, false);
        }
        TestServers.logIn(MINE);
        MyInfoActivity info = TestServers.launch(MyInfoActivity.class, new Intent(app, MyInfoActivity.class));
        RecyclerView list = info.findViewById(R.id.recycler_view);
        TestServers.waitFor(() -> list.getAdapter().getItemCount() >= 10);
        assertTrue(texts(list).contains("王大海"));
        int first = count(list);
        assertEquals(10, first);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServers.waitFor(() -> count(list) > first);
        assertTrue(count(list) >= 11);
    }

    private static int count(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static void follow(String userId, boolean on) throws Exception {
        boolean[] done = new boolean[1];
        ApiUtils.followUser(userId, on, new DataObserver<BaseDataBean>() {
            @Override
            protected void onSuccess(BaseDataBean data) {
                done[0] = true;
            }
        });
        TestServers.waitFor(() -> done[0]);
    }

    @Test
    public void noticeSwitchesFollowTheServer() throws Exception {
        TestServers.logIn(MINE);
        NewsNoticeActivity notice = TestServers.launch(NewsNoticeActivity.class, new Intent(app, NewsNoticeActivity.class));
        TestServers.waitFor(() -> switchOf(notice, R.id.stv_like).isChecked());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.layout_info_bottom).getVisibility());
        switchOf(notice, R.id.stv_like).performClick();
        TestServers.waitFor(() -> !config().isLikeNotifyEnable());
        TestServers.settle();
        assertFalse(switchOf(notice, R.id.stv_like).isChecked());
        assertTrue(switchOf(notice, R.id.stv_comment).isChecked());
        switchOf(notice, R.id.stv_receive_news).performClick();
        TestServers.waitFor(() -> notice.findViewById(R.id.layout_info_bottom).getVisibility() == View.GONE);
        assertFalse(config().isNotifyEnable());
        switchOf(notice, R.id.stv_receive_news).performClick();
        TestServers.waitFor(() -> notice.findViewById(R.id.layout_info_bottom).getVisibility() == View.VISIBLE);
        assertTrue(config().isNotifyEnable());
    }

    private static MessageNoticeBean config() throws Exception {
        MessageNoticeBean[] bean = new MessageNoticeBean[1];
        ApiUtils.getMessageNotices(new DataObserver<MessageNoticeBean>() {
            @Override
            protected void onSuccess(MessageNoticeBean data) {
                bean[0] = data;
            }
        });
        TestServers.waitFor(() -> bean[0] != null);
        return bean[0];
    }

    @Test
    public void settingsClearCacheRateAndCheckUpdate() throws Exception {
        File junk = new File(app.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        SettingActivity setting = TestServers.launch(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertTrue(texts(setting, R.id.supertextview_clear_cache).contains("3.00M"));
        TestServers.click(setting, R.id.supertextview_clear_cache);
        positive(null);
        assertFalse(junk.exists());
        for (int i = 0; i < 40 && !texts(setting, R.id.supertextview_clear_cache).contains("0.00M"); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertTrue(texts(setting, R.id.supertextview_clear_cache).contains("0.00M"));

        TestServers.click(setting, R.id.supertextview_evaluate);
        assertEquals("market://details?id=com.torrofen.golf", TestServers.next(setting).getDataString());

        TestServers.click(setting, R.id.supertextview_notice);
        assertEquals(NewsNoticeActivity.class.getName(), nextScreen(setting));
    }

    @Test
    public void checkUpdateSaysNewestAndUpdateDownloadsAndInstalls() throws Exception {
        SettingActivity setting = TestServers.launch(SettingActivity.class, new Intent(app, SettingActivity.class));
        TestServers.click(setting, R.id.supertextview_update);
        // the app is 1.5.1, the server's newest too: the pop-up says so
        TestServers.waitFor(() -> shadowOf(setting.getApplication()).getLatestPopupWindow() != null
                && texts(shadowOf(setting.getApplication()).getLatestPopupWindow().getContentView()).contains("当前是最新版本"));
        // an older app gets the server's update, shown by MainActivity on start
        VersionBean[] answer = new VersionBean[1];
        ApiUtils.checkVersion("1.0.0", "android", new DataObserver<VersionBean>() {
            @Override
            protected void onSuccess(VersionBean data) {
                answer[0] = data;
            }
        });
        TestServers.waitFor(() -> answer[0] != null);
        assertEquals(1, answer[0].getUpdate());
        App.versionInfo = answer[0];
        try {
            MainActivity main = TestServers.launch(MainActivity.class, new Intent(app, MainActivity.class));
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            update.findViewById(R.id.update_btn).performClick();
            TestServers.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // the package handed on is the file the server offers, downloaded
            assertEquals("torrofen_golf.apk", install.getData().getLastPathSegment());
            File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "torrofen_golf.apk");
            assertArrayEquals(Files.readAllBytes(new File("stubs/server/media/golf-1.5.1.apk").toPath()), Files.readAllBytes(apk.toPath()));
            assertFalse(update.isShowing());
        } finally {
            App.versionInfo = null;
        }
    }

    @Test
    public void aboutShowsVersion() throws Exception {
        AboutActivity about = TestServers.launch(AboutActivity.class, new Intent(app, AboutActivity.class));
        assertEquals("V1.5.1", ((TextView) about.findViewById(R.id.txt_version_show)).getText().toString());
    }
}
