/*
 * Drives the scanning and sharing screens end to end under Robolectric against the test servers,
 * which start once for the class and are reset before each test. The scan test feeds decoded text
 * straight into the scanner's delegate callbacks and checks which screen it starts next. The share
 * tests register receiving apps with the shadow package manager so the share board's chooser
 * intent can resolve. Both share paths end in assertShared, which unpacks the chooser to its
 * ACTION_SEND intent and checks the target package, subject and text.
 */
package com.torrofen.golf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.bean.MomentAddBean;
import com.torrofen.golf.bean.MomentBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.common.ScanQrCodeActivity;
import com.torrofen.golf.view.main.MainActivity;
import com.torrofen.golf.view.moment.MomentDetailsActivity;
import com.torrofen.golf.view.moment.PublishDynamicsActivity;
import com.torrofen.golf.view.moment.UserMomentHomeActivity;
import com.torrofen.golf.view.scoring.live.SelectScoringTargetActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a QR code (coupons: MallJobsTest), and sharing through the UMeng stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScanShareJobsTest {

    /**
     * Phone number signed up as the account that posts and shares, so the shared title carries its
     * nickname.
     */
    private static final String SHARER = "13919000001";

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Before
    public void fresh() throws Exception {
        TestServers.fresh();
    }

    @Test
    public void scanningAGroupLinkOpensItsScoringAfterACameraErrorAndAnUnknownCode() throws Exception {
        // the link GroupScoringActivity shows as its QR code; a caddie scans it from the login screen
        String link = TestServers.call((DataObserver<String> o) -> ApiUtils.getGroupLink(1011, o));
        ScanQrCodeActivity scan = TestServers.open(ScanQrCodeActivity.class);
        // what the ZXingView tells its delegate when the camera can't be opened
        scan.onScanQRCodeOpenCameraError();
        assertEquals("打开相机出错！", TestServers.toast());
        // A code that is not a group link must leave the scanner open: no activity is started and
        // the screen does not finish, which the next lines check before a valid scan is fed in.
        scan.onScanQRCodeSuccess("https://example.org/not-ours");
        TestServers.waitFor(() -> "无法识别的二维码".equals(TestServers.toast()));
        assertNull(TestServers.next(scan));
        assertFalse(scan.isFinishing());

        // scanning goes on
        scan.onScanQRCodeSuccess(link);
        // Resolving the link is asynchronous, so the test waits for the scanner to close itself
        // before reading the intent it started.
        TestServers.waitFor(scan::isFinishing);
        Intent select = TestServers.next(scan);
        assertEquals(SelectScoringTargetActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("1011", select.getStringExtra("groupId"));
    }

    @Test
    public void momentsAreSharedFromFeedDetailsAndAUsersHome() throws Exception {
        String userId = TestServers.signUp(SHARER, "分享达人");
        Map<String, Object> moment = TestServers.map("content", "分享这一条");
        String momentId = TestServers.call((DataObserver<MomentAddBean> o) -> ApiUtils.addMoment(moment, new ArrayList<String>(), o)).getUserMomentId();
        MainActivity main = TestServers.main(MainActivity.TAB_MOMENT);
        RecyclerView feed = main.findViewById(R.id.recycler_view);
        TestServers.waitFor(() -> feed.getAdapter().getItemCount() > 0);

        // no app takes the share: the listener's error is reported
        share(feed, "微信好友");
        assertEquals("分享失败", TestServers.toast());

        // Registering both packages here lets the same test later share to either platform from
        // the other screens.
        installApp("com.tencent.mm");
        installApp("com.tencent.mobileqq");
        share(feed, "微信好友");
        assertEquals("分享成功", TestServers.toast());
        // Link built from the moment id returned by addMoment; the feed and details screens share
        // on this host.
        String url = "https://share.example/golf-h5/html/staticPage/dynamic-detail.html?momentId=" + momentId;
        assertShared(TestServers.next(main), "com.tencent.mm", "分享达人的动态", url);

        Activity details = TestServers.open(MomentDetailsActivity.class, "momentId", momentId);
        TestServers.waitFor(() -> "分享这一条".equals(TestServers.text(details, R.id.content_tv)));
        TestServers.click(details, R.id.more_iv);
        TestServers.clickText("分享");
        TestServers.clickText("QQ");
        assertShared(TestServers.next(details), "com.tencent.mobileqq", "分享达人的动态", url);

        Activity home = TestServers.open(UserMomentHomeActivity.class, "userId", userId);
        RecyclerView moments = home.findViewById(R.id.recycler_view);
        TestServers.waitFor(() -> moments.getAdapter().getItemCount() > 1);
        share(moments, "朋友圈");
        // The user's home screen builds its link on a different host from the feed, so the
        // assertions pin both hosts.
        assertShared(TestServers.next(home), "com.tencent.mm", "分享达人的动态",
                "https://golf-app.example/golf-h5/html/staticPage/dynamic-detail.html?momentId=" + momentId);
    }

    @Test
    public void aPublishedMomentIsSharedToTheCircle() throws Exception {
        String userId = TestServers.signUp(SHARER, "分享达人");
        installApp("com.tencent.mm");
        Activity publish = TestServers.open(PublishDynamicsActivity.class);
        ((EditText) publish.findViewById(R.id.et_write_message)).setText("发完就分享");
        ((CheckBox) publish.findViewById(R.id.cb_choose_share)).setChecked(true);
        TestServers.click(publish, R.id.txt_publish);
        TestServers.waitFor(publish::isFinishing);
        // The new user has only this moment, so the first item of their list is the one just
        // published.
        MomentBean.ListBean held = TestServers.call((DataObserver<MomentBean> o) -> ApiUtils.getUserMomentList(userId, "", o)).getList().get(0);
        assertEquals("发完就分享", held.getContent());
        assertShared(TestServers.next(publish), "com.tencent.mm", "分享达人的动态",
                "https://share.example/golf-h5/html/staticPage/dynamic-detail.html?momentId=" + held.getUserMomentId());
        assertEquals("分享成功", TestServers.toast());
    }

    /** The share icon of the moment "分享这一条" in the list, then the platform of the share board. */
    private static void share(RecyclerView list, String platform) {
        // Finds the row by its visible text and taps its share icon, then idles the main looper so
        // the share board is shown before the platform label is tapped.
        TestServers.row(list, "分享这一条").findViewById(R.id.share_iv).performClick();
        TestServers.idle();
        TestServers.clickText(platform);
    }

    /** The chooser hands the platform's app the title, the text and the link. */
    private static void assertShared(Intent chooser, String app, String text, String link) {
        // The app wraps the send intent in a chooser, and EXTRA_INTENT holds the ACTION_SEND
        // intent aimed at one package. For the sharer the text is subject, title and link joined
        // by newlines, as 示例平台\n分享达人的动态\n followed by the link.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(app, send.getPackage());
        assertEquals("示例平台", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("示例平台\n" + text + "\n" + link, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** An app on the device that takes shared text, as WeChat or QQ would. */
    private static void installApp(String packageName) {
        // The component name is made from the package; Robolectric's package manager needs the
        // activity registered before a filter can be attached to it.
        ComponentName activity = new ComponentName(packageName, packageName + ".ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // addDataType declares a checked exception that this literal type does not trigger, so it
        // is turned into an AssertionError rather than declared by the helper.
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }
}
