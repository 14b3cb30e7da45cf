/*
 * Runs each activity declared in the app's manifest through Robolectric's full setup, one after
 * another, against the local GolfServer and HealthServer. start() runs once before the class and
 * fresh() before the test, so static leftovers from earlier test classes are cleared first. Before
 * the loop, the test fetches one real group answer through the app's own ApiUtils call and gives
 * the health-house module a token. The screens that need group data take their extras from that
 * answer. Each failing screen is reduced to its root cause and the first frame in the app's or its
 * libraries' packages. The failures are collected rather than thrown, so one broken screen doesn't
 * hide the rest, then printed and asserted empty at the end.
 */
package com.torrofen.golf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.Gson;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.bean.CommodityBean;
import com.torrofen.golf.bean.CouponListBean;
import com.torrofen.golf.bean.GroupDetailBean;
import com.torrofen.golf.bean.HomeGameBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Opens every activity of the manifest once, with the extras its opener gives, and sees it come up
 * with its bound views found (ButterKnife throws on a missing one, so setup() failing shows it).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @BeforeClass
    public static void servers() throws Exception {
        // The servers are only created on the first start() in the JVM, so this class reuses them
        // if another class started them earlier.
        TestServers.start();
    }

    @Before
    public void fresh() throws Exception {
        TestServers.fresh();
    }

    @Test
    public void everyScreenOpens() throws Exception {
        // the group of event 102 as the group screens get it (GET group/{id}/detail)
        GroupDetailBean group = TestServers.call(o -> ApiUtils.getGroupDetail("1021", o));
        // the health-house screens are opened after the home tab has given the module its token
        jkb.healthhouse.JKBHealthHouseConfig.init(RuntimeEnvironment.getApplication()).setKoten("jkb-koten-1001");

        // Robolectric's package manager lists every activity the manifest declares. A declared
        // name that can't be loaded, or isn't an Activity, fails in Class.forName or asSubclass
        // below and is reported like any other screen.
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.torrofen.golf", PackageManager.GET_ACTIVITIES).activities;
        // Failures are gathered as "name: root exception at frame" strings instead of failing on
        // the first one, so a single run shows every broken screen.
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
                // extrasFor runs inside the try, so an error while building extras (for example,
                // an empty join-user list) counts against that screen only.
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(extrasFor(cls, group));
                // setup() takes the activity through create, start, post-create, resume and
                // visible, so errors thrown by view binding in onCreate surface here.
                Robolectric.buildActivity(cls, intent).setup();
            } catch (Throwable e) {
                // Errors from onCreate come back wrapped, so the cause chain is followed to its
                // innermost exception, the one that names the actual problem.
                Throwable root = e;
                while (root.getCause() != null) root = root.getCause();
                StackTraceElement at = null;
                for (StackTraceElement s : root.getStackTrace()) {
                    // Reports the first frame in the app's own packages rather than the
                    // framework's. If no frame matches, at stays null and the line ends in "at
                    // null".
                    if (s.getClassName().startsWith("com.torrofen") || s.getClassName().startsWith("jkb") || s.getClassName().startsWith("com.library")) { at = s; break; }
                }
                failed.add(info.name + ": " + root + " at " + at);
            }
        }
        for (String f : failed) System.out.println("SCREEN FAIL " + f);
        // For example, with two broken screens the message reads "2 screens failed", and the two
        // SCREEN FAIL lines printed above give the details.
        assertTrue(failed.size() + " screens failed", failed.isEmpty());
    }

    /** The extras each screen's opener puts in, for the screens that can't open without them. */
    private static Bundle extrasFor(Class<?> cls, GroupDetailBean group) {
        Bundle b = new Bundle();
        // Matching is by simple name, so any activity whose simple name is not listed gets an
        // empty Bundle.
        switch (cls.getSimpleName()) {
            case "CouponScanResultActivity": // ScanQrCodeActivity, a coupon scanned
                // Gson fills only the fields named in the single-quoted JSON and leaves every
                // other field at its default. Here that gives a coupon bean whose only set field
                // is groupId "2".
                b.putSerializable("ListBean", bean("{groupId:'2'}", CouponListBean.ListBean.class));
                b.putString("link", "golf://coupon/D4E5F6");
                break;
            case "ActivityDetailActivity": // an event card of the home tab or the event lists
                b.putSerializable("ListBean", bean("{gameId:'102',name:'2020校友邀请赛',status:4}", HomeGameBean.class));
                break;
            case "TotalRankingActivity": // ActivityDetailActivity's total ranking
                b.putString("GameId", "102");
                b.putString("ranking_status", "0");
                b.putString("ranking_name", "总杆排名");
                break;
            case "PersonScoreActivity": // a player of the live hall
                b.putString("GameId", "102");
                // Uses the first join user of the group fetched in everyScreenOpens. If that group
                // had no players, get(0) would throw, and only this screen would be reported.
                b.putString("GameUserId", String.valueOf(group.getJoinUsers().get(0).getGameUserId()));
                break;
            case "LiveScoringActivity": // as SelectScoringTargetActivity opens the scoring screen
                // The join-user list goes in as one Serializable extra. The cast fails, and this
                // screen is reported, if the list's runtime type is not Serializable.
                b.putSerializable("gameUser", (Serializable) group.getJoinUsers());
                b.putString("groupId", "1021");
                break;
            case "ProductDetailActivity": // a good of the mall or the home tab
                b.putSerializable("ListBean", bean("{commodityId:'3',commodityName:'高尔夫球（一打）'}", CommodityBean.ListBean.class));
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Parses with a fresh Gson each time. The Serializable bound lets the result go straight into
     * putSerializable.
     */
    private static <T extends Serializable> T bean(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
