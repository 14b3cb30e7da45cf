// Stand-in for UMeng share's UMShareAPI (com.umeng.socialize): the per-app share entry point. ShareAction reports when it hands
// the share on, so no platform answer comes back through onActivityResult.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        // A new instance on each call, unlike UMeng's UMShareAPI, which hands back one shared
        // instance.
        return new UMShareAPI();
    }

    /** Nothing is waiting for a platform answer. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
