package com.torrofen.golf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torrofen.golf.MomentJobsTest.Rows;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.bean.MomentBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.common.ScanQrCodeActivity;
import com.torrofen.golf.view.moment.MomentDetailsActivity;
import com.torrofen.golf.view.moment.PublishDynamicsActivity;
import com.torrofen.golf.view.moment.UserMomentHomeActivity;
import com.torrofen.golf.view.scoring.live.SelectScoringTargetActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.torrofen.golf.MomentJobsTest.call;
import static com.torrofen.golf.MomentJobsTest.clickText;
import static com.torrofen.golf.MomentJobsTest.logInAs;
import static com.torrofen.golf.MomentJobsTest.newestOf;
import static com.torrofen.golf.MomentJobsTest.post;
import static com.torrofen.golf.MomentJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 19: scanning a QR code (coupons: MallJobsTest), and sharing through the UMeng stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScanShareJobsTest {

    private static final String SHARER = "13919000001";

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Test
    public void scanningAGroupLinkOpensItsScoringAfterAnUnknownCode() throws Exception {
        // the link GroupScoringActivity shows as its QR code; a caddie scans it from the login screen
        String link = call((DataObserver<String> o) -> ApiUtils.fetchTextById(1011, o));
        ScanQrCodeActivity scan = TestServers.launch(ScanQrCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanQrCodeActivity.class));
        scan.onScanQRCodeSuccess("https://example.org/not-ours");
        TestServers.waitFor(() -> "无法识别的二维码".equals(toast()));
        assertNull(TestServers.next(scan));
        assertFalse(scan.isFinishing());

        // scanning goes on
        scan.onScanQRCodeSuccess(link);
        TestServers.waitFor(scan::isFinishing);
        Intent select = TestServers.next(scan);
        assertEquals(SelectScoringTargetActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("1011", select.getStringExtra("groupId"));
    }

    @Test
    public void cameraErrorShowsItsMessage() throws Exception {
        ScanQrCodeActivity scan = TestServers.launch(ScanQrCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanQrCodeActivity.class));
        // what the ZXingView tells its delegate when the camera can't be opened
        scan.onScanQRCodeOpenCameraError();
        assertEquals("打开相机出错！", toast());
    }

    @Test
    public void momentsAreSharedFromFeedDetailsAndAUsersHome() throws Exception {
        String userId = logInAs(SHARER, "分享达人");
        String momentId = post("分享这一条");
        Rows feed = new Rows(MomentJobsTest.feed());
        Activity main = (Activity) feed.list.getContext();

        // no app takes the share: the listener's error is reported
        feed.click(feed.indexOf(momentId), R.id.share_iv);
        clickText("微信好友");
        assertEquals("分享失败", toast());

        installApp("com.tencent.mm");
        installApp("com.tencent.mobileqq");
        feed.click(feed.indexOf(momentId), R.id.share_iv);
        clickText("微信好友");
        assertEquals("分享成功", toast());
        String url = "https://share.example/golf-h5/html/staticPage/dynamic-detail.html?momentId=" + momentId;
        assertShared(TestServers.next(main), "com.tencent.mm", "分享达人的动态", url);

        Activity details = TestServers.launch(new Intent(main, MomentDetailsActivity.class).putExtra("momentId", momentId));
        TestServers.click(details, R.id.more_iv);
        clickText("分享");
        clickText("QQ");
        assertShared(TestServers.next(details), "com.tencent.mobileqq", "分享达人的动态", url);

        Activity home = TestServers.launch(new Intent(main, UserMomentHomeActivity.class).putExtra("userId", userId));
        Rows moments = new Rows((RecyclerView) home.findViewById(R.id.recycler_view));
        TestServers.waitFor(() -> moments.indexOf(momentId) >= 0);
        moments.click(moments.indexOf(momentId), R.id.share_iv);
        clickText("朋友圈");
        assertShared(TestServers.next(home), "com.tencent.mm", "分享达人的动态",
                "https://golf-app.example/golf-h5/html/staticPage/dynamic-detail.html?momentId=" + momentId);
    }

    @Test
    public void aPublishedMomentIsSharedToTheCircle() throws Exception {
        String userId = logInAs(SHARER, "分享达人");
        installApp("com.tencent.mm");
        Activity publish = TestServers.launch(new Intent(RuntimeEnvironment.getApplication(), PublishDynamicsActivity.class));
        ((EditText) publish.findViewById(R.id.et_write_message)).setText("发完就分享");
        ((CheckBox) publish.findViewById(R.id.cb_choose_share)).setChecked(true);
        TestServers.click(publish, R.id.txt_publish);
        TestServers.waitFor(publish::isFinishing);
        MomentBean.ListBean held = newestOf(userId);
        assertEquals("发完就分享", held.getContent());
        assertShared(TestServers.next(publish), "com.tencent.mm", "分享达人的动态",
                "https://share.example/golf-h5/html/staticPage/dynamic-detail.html?momentId=" + held.getUserMomentId());
        assertEquals("分享成功", toast());
    }

    /** The chooser hands the platform's app the title, the text and the link. */
    private static void assertShared(Intent chooser, String app, String text, String link) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(app, send.getPackage());
        assertEquals("示例平台", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("示例平台\n" + text + "\n" + link, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** An app on the device that takes shared text, as WeChat or QQ would. */
    private static void installApp(String packageName) {
        ComponentName activity = new ComponentName(packageName, packageName + ".ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }
}
