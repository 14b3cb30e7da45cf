/*
 * A title-less dialog whose content is built in code: a spinner above the text "发布中...", with 20dp
 * padding on all sides. Touching outside does not close it, so the caller's dismiss is what ends
 * it.
 */
package com.torrofen.golf.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog shown while a moment or a comment is being published. Whoever runs the request
 * shows and dismisses it.
 */
public class LoadingPublishDialog extends Dialog {

    public LoadingPublishDialog(@NonNull Context context) {
        super(context);
        // requestWindowFeature must run before setContentView, because the framework rejects
        // feature requests once the content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only outside touches are blocked. The back key can still cancel the dialog, since
        // cancelable is left at its default.
        setCanceledOnTouchOutside(false);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);
        rootLayout.setPadding(padding, padding, padding, padding);
        rootLayout.addView(new ProgressBar(context));
        TextView messageText = new TextView(context);
        messageText.setText("发布中...");
        messageText.setTextColor(Color.DKGRAY);
        rootLayout.addView(messageText);
        setContentView(rootLayout);
    }
}
