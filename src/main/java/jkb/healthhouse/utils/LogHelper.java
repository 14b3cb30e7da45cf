/*
 * Thin wrappers over android.util.Log; only error uses the fixed HealthHouse tag, while the others
 * take the caller's tag.
 */
package jkb.healthhouse.utils;

import android.util.Log;

/**
 * The health-house module's log lines.
 */
public class LogHelper {

    private static final String TAG = "HealthHouse";

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
