/*
 * Builds, but does not show, a Toast whose custom view is one centred text view spanning the top
 * edge; the caller calls show() on the returned toast.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast across the top of the screen with white text on the given background.
 */
public class CustomTopToast {

    /**
     * background is a drawable resource and duration a Toast duration. The text view carries the
     * id of a standard toast's message, so the toast's setText can change the text later.
     */
    public static Toast makeTopToast(Context context, String message, int background, int duration) {
        TextView messageText = new TextView(context);
        messageText.setId(android.R.id.message);
        messageText.setText(message);
        messageText.setTextColor(Color.WHITE);
        messageText.setGravity(Gravity.CENTER);
        messageText.setBackgroundResource(background);
        // 12dp of padding on every side, e.g. 33px at density 2.75.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        messageText.setPadding(padding, padding, padding, padding);
        Toast toast = new Toast(context);
        toast.setView(messageText);
        toast.setDuration(duration);
        // FILL_HORIZONTAL stretches the view to the screen width; both offsets are zero.
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        return toast;
    }
}
