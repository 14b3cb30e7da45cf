package com.torrofen.golf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Opens every activity of the manifest once, as an intent would, and sees it come up. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyScreenOpens() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.torrofen.golf", PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
                Robolectric.buildActivity(cls).setup();
            } catch (Throwable e) {
                Throwable root = e;
                while (root.getCause() != null) root = root.getCause();
                StackTraceElement at = null;
                for (StackTraceElement s : root.getStackTrace()) {
                    if (s.getClassName().startsWith("com.torrofen") || s.getClassName().startsWith("jkb") || s.getClassName().startsWith("com.library")) { at = s; break; }
                }
                failed.add(info.name + ": " + root + " at " + at);
            }
        }
        for (String f : failed) System.out.println("SCREEN FAIL " + f);
        assertTrue(failed.size() + " screens failed", failed.isEmpty());
    }
}
