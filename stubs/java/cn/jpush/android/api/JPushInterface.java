// Stand-in for JPush's JPushInterface (cn.jpush.android.api): no push service; the alias the app binds is kept in SharedPreferences.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ALIAS = "alias";

    /** Binds this device to the alias; sequence only tells the operation apart in a result callback, which the stand-in has not. */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_ALIAS, alias)
                .apply();
    }
}
