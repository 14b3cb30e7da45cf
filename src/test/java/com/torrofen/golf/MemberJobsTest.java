/*
 * Covers the member tab of MainActivity and the screens reached from it (profile, personal center
 * edits and avatar upload, messages paging, notice switches, settings, about, identity
 * resubmission, logout and version update) under Robolectric against the test servers. Each test
 * logs in a seed user with TestServers.logIn or stays logged out, opens a screen and drives it
 * through clicks, dialogs, pickers and faked activity results. It then checks both the screen and
 * the server's state through API calls such as TestServers.userInfo. Changes made on one screen
 * are expected to appear on an already open member tab, so those checks wait instead of reading at
 * once.
 */
package com.torrofen.golf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.library.http.utils.SPUtils;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.app.App;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.MessageNoticeBean;
import com.torrofen.golf.bean.UserInfoMationBean;
import com.torrofen.golf.bean.VersionBean;
import com.torrofen.golf.observer.DataObserver;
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
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The member tab, personal center, messages, settings, about, and the member
 * identity path, logout and the version update. Seed user 13700000004 (a refused identity) is
 * this class's own.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    /**
     * The seed user whose identity and profile tests in this class change.
     */
    private static final String MINE = "13700000004";
    /**
     * Used for the cache directory, the external files directory and activities started at
     * application level.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Before
    public void fresh() throws Exception {
        TestServers.fresh();
    }

    private MainActivity memberTab() throws Exception {
        // Opens MainActivity already switched to the member tab.
        return TestServers.main(MainActivity.TAB_MEMBER);
    }

    private static List<String> texts(Activity a, int id) {
        return TestServers.texts(a.findViewById(id));
    }

    private static Switch switchOf(Activity a, int id) {
        // The row holds the Switch somewhere below it, so it is looked up by type inside the row.
        return TestServers.find(a.findViewById(id), Switch.class);
    }

    /** Types the text (if any) into the dialog shown last and confirms it. */
    private static void positive(String text) {
        // The latest dialog must be a support AlertDialog that is still showing; anything else
        // fails the cast or the assertion.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A null text confirms a dialog with no input; an empty string still types into the field,
        // which the handicap test relies on.
        if (text != null) TestServers.find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive click posted before the caller checks its effects.
        TestServers.idle();
    }

    @Test
    public void memberTabShowsProfileFromServer() throws Exception {
        TestServers.logIn("13800000001");
        MainActivity main = memberTab();
        // The member layout becomes visible only once the profile has arrived from the server.
        TestServers.waitFor(() -> main.findViewById(R.id.layout_member).getVisibility() == View.VISIBLE);
        assertEquals("王大海", ((TextView) main.findViewById(R.id.mine_txt_name)).getText().toString());
        assertEquals("2015级", ((TextView) main.findViewById(R.id.mine_txt_grade)).getText().toString());
        assertEquals("EMBA", ((TextView) main.findViewById(R.id.member_small)).getText().toString());
        assertTrue(texts(main, R.id.my_almost_stv).contains("12"));
        UserInfoMationBean me = TestServers.userInfo();
        // Game count and best score are compared with the server's current values rather than
        // fixed numbers.
        assertTrue(texts(main, R.id.total_time_stv).contains(String.valueOf(me.getGameCount())));
        assertTrue(texts(main, R.id.achievement_stv).contains(String.valueOf(me.getBestScore())));
    }

    @Test
    public void loggedOutMemberTabShowsServerMessage() throws Exception {
        MainActivity main = memberTab();
        // With nobody logged in, the server's message is shown as a toast and the member layout
        // stays hidden.
        TestServers.waitFor(() -> "请先登录".equals(TestServers.toast()));
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.layout_member).getVisibility());
    }

    @Test
    public void memberMenuAndEntriesOpenTheirScreens() throws Exception {
        TestServers.logIn("13800000001");
        MainActivity main = memberTab();
        String[][] menu = {{"编辑资料", PersonalCenterActivity.class.getName()}, {"系统设置", SettingActivity.class.getName()},
                {"关于示例运动", AboutActivity.class.getName()}};
        for (String[] item : menu) {
            // The more menu is opened afresh for each item, since choosing an item closes it.
            TestServers.click(main, R.id.iv_more);
            TestServers.clickText(item[0]);
            assertEquals(item[1], TestServers.nextClass(main));
            // The latest dialog here is the menu itself, which must be closed after the choice.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // Each entry pairs a view id with the screen it starts; both the dynamics entry and the
        // top header open UserMomentHomeActivity.
        Object[][] entries = {{R.id.member_my_order, OrderActivity.class}, {R.id.member_my_coupon, CouponListActivity.class},
                {R.id.member_my_message, MyInfoActivity.class}, {R.id.member_my_dynamics, UserMomentHomeActivity.class},
                {R.id.member_personal_settings, PersonalCenterActivity.class}, {R.id.layout_top_mine, UserMomentHomeActivity.class}};
        for (Object[] entry : entries) {
            TestServers.click(main, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), TestServers.nextClass(main));
        }
    }

    @Test
    public void refusedIdentityIsSubmittedAgainFromMemberTab() throws Exception {
        TestServers.logIn(MINE);
        MainActivity main = memberTab();
        TextView small = main.findViewById(R.id.member_small);
        // The refused seed user shows a resubmit label; it is clickable and leads to the identity
        // screen.
        TestServers.waitFor(() -> "重新认证".contentEquals(small.getText()));
        assertEquals("未通过", ((TextView) main.findViewById(R.id.mine_txt_grade)).getText().toString());
        small.performClick();
        Intent next = TestServers.awaitNext(main);
        assertEquals(AuthenticationIdentityActivity.class.getName(), next.getComponent().getClassName());
        // The "authentication" extra is "member" for this path.
        assertEquals("member", next.getStringExtra("authentication"));
        AuthenticationIdentityActivity identity = (AuthenticationIdentityActivity) TestServers.launch(next);
        TestServers.click(identity, R.id.supertextview_select_name);
        // The picker is turned to positions 2 and 1 before the name is typed.
        TestServers.pick(2, 1);
        ((EditText) identity.findViewById(R.id.item_txt_name)).setText("孙晓月");
        TestServers.click(identity, R.id.superbutton_btn_complete);
        // The identity screen finishes only after the submit has gone through.
        TestServers.waitFor(identity::isFinishing);
        // IdentityEvent: the member tab asks the server again and shows the new identity
        TestServers.waitFor(() -> "MBA".contentEquals(small.getText()));
        assertEquals("2017级", ((TextView) main.findViewById(R.id.mine_txt_grade)).getText().toString());
        // The server reports state 300 for the user after the resubmission.
        assertEquals(300, TestServers.userInfo().getEnumUserState());
    }

    @Test
    public void personalCenterEditsSexAndHandicap() throws Exception {
        TestServers.logIn(MINE);
        MainActivity main = memberTab();
        TestServers.click(main, R.id.member_personal_settings);
        PersonalCenterActivity center = (PersonalCenterActivity) TestServers.launch(TestServers.next(main));
        // The phone number is shown masked, and its arrival shows the profile has loaded.
        TestServers.waitFor(() -> texts(center, R.id.person_phone).contains("137****0004"));
        assertTrue(texts(center, R.id.person_name).contains("孙晓月"));
        TestServers.click(center, R.id.person_sex);
        // Picking position 0 stores sex "1" on the server and shows the matching label.
        TestServers.pick(0);
        TestServers.waitFor(() -> texts(center, R.id.person_sex).contains("男"));
        assertEquals("1", TestServers.userInfo().getSex());

        TestServers.click(center, R.id.person_almost);
        positive("");
        // An empty handicap is rejected at once: the toast is read without waiting.
        assertEquals("请输入差点", TestServers.toast());
        TestServers.click(center, R.id.person_almost);
        positive("60");
        // An out-of-range value is read with a wait, unlike the empty case.
        TestServers.waitFor(() -> "差点应在0到54之间".equals(TestServers.toast()));
        TestServers.click(center, R.id.person_almost);
        positive("9");
        TestServers.waitFor(() -> texts(center, R.id.person_almost).contains("9"));
        // A valid value is stored exactly, with a delta of zero.
        assertEquals(9f, TestServers.userInfo().getHandicap(), 0f);
        // PersonCenterEvent: the member tab shows the new handicap
        TestServers.waitFor(() -> texts(main, R.id.my_almost_stv).contains("9"));
    }

    @Test
    public void personalCenterUploadsCroppedAvatarFromGalleryOrCamera() throws Exception {
        TestServers.grantAll();
        TestServers.logIn(MINE);
        // Kept to prove that each upload changes the picture address.
        String before = TestServers.userInfo().getHeadImgUrl();
        PersonalCenterActivity center = TestServers.open(PersonalCenterActivity.class);
        TestServers.click(center, R.id.member_my_head_pic);
        TestServers.clickText("从相册中选择");
        Intent gallery = TestServers.next(center);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picked = new File(app.getCacheDir(), "picked.png");
        // A 40 by 40 PNG is written to the cache and handed back as the gallery result's data uri.
        write(picked, 0xFF3E706B);
        shadowOf(center).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Choosing a picture leads to a crop request, and the cropped file is what gets uploaded.
        crop(center);
        String fromGallery = TestServers.userInfo().getHeadImgUrl();
        assertNotEquals(before, fromGallery);

        TestServers.click(center, R.id.member_my_head_pic);
        TestServers.clickText("拍照");
        Intent camera = TestServers.next(center);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app saves the photo through the FileProvider uri it was given (external root)
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The uri path begins with "/external/", so stripping it maps the path back onto the file
        // under external storage that the camera would have written.
        write(new File(Environment.getExternalStorageDirectory(), shot.getPath().substring("/external/".length())), 0xFF5EBF57);
        // A camera result carries no data; the screen must use the uri it created itself.
        shadowOf(center).receiveResult(camera, Activity.RESULT_OK, null);
        crop(center);
        assertNotEquals(fromGallery, TestServers.userInfo().getHeadImgUrl());
    }

    /** The crop app writes the square picture where it was told; the screen uploads it. */
    private static void crop(PersonalCenterActivity center) throws Exception {
        Intent crop = TestServers.next(center);
        // Cropping is requested with the platform camera's crop action.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop output is written to the path given in EXTRA_OUTPUT, as a crop app would write
        // it.
        write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 0xFFDAA903);
        // Toasts are reset so a success toast left from the gallery round cannot satisfy the wait
        // below.
        ShadowToast.reset();
        shadowOf(center).receiveResult(crop, Activity.RESULT_OK, new Intent());
        TestServers.waitFor(() -> "上传成功".equals(TestServers.toast()));
    }

    private static void write(File file, int color) throws Exception {
        // Parent directories may not exist yet, for example under external storage.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The bitmap is filled with one colour, so each round's file differs from the last.
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect; try-with-resources closes
            // the stream.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void logoutFromMenuAndPersonalCenterEndsSession() throws Exception {
        TestServers.logIn("13800000003");
        MainActivity main = memberTab();
        TestServers.click(main, R.id.iv_more);
        TestServers.clickText("安全退出");
        // The logout confirmation has no input, so null only confirms it.
        positive(null);
        TestServers.waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), TestServers.nextClass(main));
        // Both the local login flag and the server session must be gone.
        assertFalse(SPUtils.getBoolean("is_login", false));
        // the server no longer knows the session
        assertEquals("请先登录", TestServers.failure(ApiUtils::getUserInfo));

        TestServers.logIn("13800000003");
        PersonalCenterActivity center = TestServers.open(PersonalCenterActivity.class);
        // The personal center's button ends the session the same way as the menu.
        TestServers.click(center, R.id.superbutton_btn_login);
        TestServers.waitFor(center::isFinishing);
        assertEquals(LoginActivity.class.getName(), TestServers.nextClass(center));
        assertFalse(SPUtils.getBoolean("is_login", false));
    }

    @Test
    public void myMessagesPageThroughMomentNotices() throws Exception {
        // user 1 follows and unfollows ours eleven times: eleven follow notices
        TestServers.logIn(MINE);
        // MINE's user id is read while logged in as MINE, then the session switches to the user
        // who follows.
        String mine = TestServers.userInfo().getUserId();
        TestServers.logIn("13800000001");
        for (int i = 0; i < 11; i++) {
            follow(mine, true);
            follow(mine, false);
        }
        TestServers.logIn(MINE);
        MyInfoActivity info = TestServers.open(MyInfoActivity.class);
        RecyclerView list = info.findViewById(R.id.recycler_view);
        // At least a first page must arrive before the exact count is checked.
        TestServers.waitFor(() -> list.getAdapter().getItemCount() >= 10);
        assertTrue(TestServers.texts(list).toString().contains("王大海"));
        int first = count(list);
        // A page holds exactly ten notices, so the eleventh needs load-more.
        assertEquals(10, first);
        // a load-more that fails says so on the footer; a tap there asks for the same page again
        TestServers.offline();
        // Scrolling to the last item triggers load-more while offline, so it fails.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServers.waitFor(() -> TestServers.shows(list, "加载失败，点击重试"));
        TestServers.online();
        // After going online, tapping the footer asks for the same page again.
        TestServers.find(list, "加载失败，点击重试").performClick();
        TestServers.waitFor(() -> count(list) > first);
        assertTrue(count(list) >= 11);
    }

    private static int count(RecyclerView list) {
        // Counts the adapter's data, not getItemCount, which also counts header and footer views.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static void follow(String userId, boolean on) throws Exception {
        // Each true call follows and each false call unfollows; per the comment above, this
        // produces follow notices for MINE.
        TestServers.call((DataObserver<BaseDataBean> o) -> ApiUtils.followUser(userId, on, o));
    }

    @Test
    public void noticeSwitchesFollowTheServer() throws Exception {
        TestServers.logIn(MINE);
        NewsNoticeActivity notice = TestServers.open(NewsNoticeActivity.class);
        TestServers.waitFor(() -> switchOf(notice, R.id.stv_like).isChecked());
        // MINE starts with likes notified and the detailed switches shown.
        assertEquals(View.VISIBLE, notice.findViewById(R.id.layout_info_bottom).getVisibility());
        switchOf(notice, R.id.stv_like).performClick();
        // The wait ends once the server reports likes off; settle then lets any reply handling
        // finish.
        TestServers.waitFor(() -> !config().isLikeNotifyEnable());
        TestServers.settle();
        // The switch stays off after settling, and the comment switch is untouched.
        assertFalse(switchOf(notice, R.id.stv_like).isChecked());
        assertTrue(switchOf(notice, R.id.stv_comment).isChecked());
        switchOf(notice, R.id.stv_receive_news).performClick();
        // Turning the master switch off hides the detailed switches and disables notices on the
        // server; turning it on restores both.
        TestServers.waitFor(() -> notice.findViewById(R.id.layout_info_bottom).getVisibility() == View.GONE);
        assertFalse(config().isNotifyEnable());
        switchOf(notice, R.id.stv_receive_news).performClick();
        TestServers.waitFor(() -> notice.findViewById(R.id.layout_info_bottom).getVisibility() == View.VISIBLE);
        assertTrue(config().isNotifyEnable());
    }

    private static MessageNoticeBean config() throws Exception {
        // Reads the server's current notice settings each time it is called.
        return TestServers.call(ApiUtils::getMessageNotices);
    }

    @Test
    public void settingsClearCacheRateAndCheckUpdate() throws Exception {
        File junk = new File(app.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 3 × 1024 × 1024 zero bytes, which the screen shows as "3.00M".
            out.write(new byte[3 * 1024 * 1024]);
        }
        SettingActivity setting = TestServers.open(SettingActivity.class);
        assertTrue(texts(setting, R.id.supertextview_clear_cache).contains("3.00M"));
        TestServers.click(setting, R.id.supertextview_clear_cache);
        positive(null);
        // The file is gone right after confirming, before the animation runs.
        assertFalse(junk.exists());
        // the sweep animation ends
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertTrue(texts(setting, R.id.supertextview_clear_cache).contains("0.00M"));

        TestServers.click(setting, R.id.supertextview_evaluate);
        // Rating opens the store uri for the app's package.
        assertEquals("market://details?id=com.torrofen.golf", TestServers.next(setting).getDataString());

        TestServers.click(setting, R.id.supertextview_notice);
        assertEquals(NewsNoticeActivity.class.getName(), TestServers.nextClass(setting));
    }

    @Test
    public void checkUpdateSaysNewestAndUpdateDownloadsAndInstalls() throws Exception {
        SettingActivity setting = TestServers.open(SettingActivity.class);
        TestServers.click(setting, R.id.supertextview_update);
        // the app is 1.5.1, the server's newest too: the pop-up says so
        TestServers.waitFor(() -> shadowOf(setting.getApplication()).getLatestPopupWindow() != null
                && TestServers.texts(shadowOf(setting.getApplication()).getLatestPopupWindow().getContentView()).contains("当前是最新版本"));
        // an older app gets the server's update, shown by MainActivity on start
        App.versionInfo = TestServers.call(o -> ApiUtils.checkVersion("1.0.0", "android", o));
        // Reported as 1.0.0, the server answers that an update is available.
        assertEquals(1, App.versionInfo.getUpdate());
        // offered from where nothing answers, the download fails: the dialog says so and shows
        // its buttons again
        Gson gson = new Gson();
        // The answer is copied through a Gson tree and only appUrl is changed, to port 9 on the
        // loopback address where nothing listens.
        JsonObject offer = gson.toJsonTree(App.versionInfo).getAsJsonObject();
        offer.addProperty("appUrl", "http://127.0.0.1:9/torrofen_golf.apk");
        // The real answer is kept so it can be restored for the successful run.
        VersionBean real = App.versionInfo;
        App.versionInfo = gson.fromJson(offer, VersionBean.class);
        TestServers.open(MainActivity.class);
        // Starting MainActivity shows the update dialog for the altered offer.
        Dialog failed = ShadowDialog.getLatestDialog();
        failed.findViewById(R.id.update_btn).performClick();
        // The failed download is shown on the dialog, and the update description becomes visible
        // again.
        TestServers.waitFor(() -> "下载失败".contentEquals(((TextView) failed.findViewById(R.id.download_tip_tv)).getText()));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.update_des_layout).getVisibility());
        failed.findViewById(R.id.cancel_update_btn).performClick();
        // Cancelling closes the failed dialog.
        assertFalse(failed.isShowing());
        // The real offer is restored before MainActivity opens again.
        App.versionInfo = real;
        MainActivity main = TestServers.open(MainActivity.class);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        update.findViewById(R.id.update_btn).performClick();
        // The install intent is started at application level after the download, so the wait peeks
        // there first.
        TestServers.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The package is handed on with the installer's MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the package handed on is the file the server offers, downloaded
        assertEquals("torrofen_golf.apk", install.getData().getLastPathSegment());
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "torrofen_golf.apk");
        // The downloaded file must match, byte for byte, the stub the server offers.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/media/golf-1.5.1.apk").toPath()), Files.readAllBytes(apk.toPath()));
        // The dialog closes once the install has been handed on.
        assertFalse(update.isShowing());
    }

    @Test
    public void aboutShowsVersion() throws Exception {
        AboutActivity about = TestServers.open(AboutActivity.class);
        // The about screen shows the app's version with a leading "V".
        assertEquals("V1.5.1", ((TextView) about.findViewById(R.id.txt_version_show)).getText().toString());
    }
}
