/*
 * Reads and writes boolean flags in the default SharedPreferences of the context held by
 * RxHttpUtils, which is looked up again on every call.
 */
package com.library.http.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.library.http.RxHttpUtils;

/**
 * The app's stored flags, in its default SharedPreferences.
 */
public class SPUtils {

    private static SharedPreferences getSp() {
        return PreferenceManager.getDefaultSharedPreferences(RxHttpUtils.getContext());
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background, but the new value can be read at once.
        getSp().edit().putBoolean(key, value).apply();
    }

    public static void clear() {
        // Removes every key in the file, not only the ones written here.
        getSp().edit().clear().apply();
    }
}
