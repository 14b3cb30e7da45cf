/*
 * Shows a short toast with the message. Toast needs a thread with a Looper, and HTCallback reaches
 * it on the main thread.
 */
package jkb.healthhouse.utils;

import android.widget.Toast;

import jkb.healthhouse.JKBHealthHouseConfig;

/**
 * Short toasts on the application context the module was initialised with.
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(JKBHealthHouseConfig.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
