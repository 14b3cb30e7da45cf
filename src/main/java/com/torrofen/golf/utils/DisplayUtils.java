/*
 * Reads density and pixel sizes from the system display metrics. For example, dpToPx turns 3dp at
 * density 1.75 into 5.25 + 0.5 = 5.75, which the cast makes 5.
 */
package com.torrofen.golf.utils;

import android.content.res.Resources;

/**
 * Screen size and dp conversion from the system display metrics, so no Context is needed.
 */
public class DisplayUtils {

    public static int dpToPx(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
