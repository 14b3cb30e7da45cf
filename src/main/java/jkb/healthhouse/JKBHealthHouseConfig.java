/*
 * Keeps app-wide values in a static map behind a lazily created singleton: init stores the
 * application context, and the koten set through the instance is read back by screens when they
 * call the network layer.
 */
package jkb.healthhouse;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;

public class JKBHealthHouseConfig {
    /**
     * Static, so the values are shared by all callers; lookups return null until init or the
     * matching setter has run.
     */
    private static final HashMap<Object, Object> store = new HashMap<Object, Object>();

    private static final class Holder {
        private static final JKBHealthHouseConfig instance = new JKBHealthHouseConfig();
    }

    public static JKBHealthHouseConfig getInstance() {
        return Holder.instance;
    }

    public static JKBHealthHouseConfig init(Context context) {
        store.put("APPLICATION", context.getApplicationContext());
        return getInstance();
    }

    public static Application getApplication() {
        return (Application) store.get("APPLICATION");
    }

    public JKBHealthHouseConfig setKoten(String koten) {
        store.put("KOTEN", koten);
        return this;
    }

    public String getKoten() {
        return (String) store.get("KOTEN");
    }
}
