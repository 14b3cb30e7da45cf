/*
 * An alert with Cancel and Agree buttons. Only Agree reaches the listener that was set through
 * setSubmitListener.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

/**
 * Asks the user to let the health house use their personal information. Cancel only closes;
 * agreeing tells the listener, which goes on to open the health house.
 */
public class InfoAuthorizationDialog extends AlertDialog {

    /**
     * Set through setSubmitListener. While it is null, Agree only closes the dialog.
     */
    private SubmitListener listener;

    public InfoAuthorizationDialog(@NonNull Context context) {
        super(context);
        setTitle("信息授权");
        setMessage("健康小屋需要获取您的个人信息，是否同意授权？");
        // A null click listener still closes the alert, because AlertDialog dismisses itself after
        // a button click.
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "同意授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The alert dismisses itself after this runs, so the listener does not need to
                // close it.
                if (listener != null) {
                    listener.onSubmit();
                }
            }
        });
    }

    public void setSubmitListener(SubmitListener listener) {
        this.listener = listener;
    }

    public interface SubmitListener {
        void onSubmit();
    }
}
