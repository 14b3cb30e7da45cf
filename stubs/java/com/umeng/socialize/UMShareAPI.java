// Stand-in for UMeng share's UMShareAPI (com.umeng.socialize): the per-app share entry point. ShareAction reports when it hands
// the share on, so no platform answer comes back through onActivityResult.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Nothing is waiting for a platform answer. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
