/*
 * Sets up a two-button alert and, once it is created, swaps the Confirm button's click handling
 * for one that only calls the listener. The caller must dismiss the dialog itself, usually after
 * the sign-up request answers.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Asks the player to confirm the sign-up. Cancel only closes. Confirm tells the listener and
 * leaves the dialog open: the caller closes it once the sign-up succeeds, so a failed sign-up can
 * be confirmed again.
 */
public class SignUpSuccessDialog extends AlertDialog {

    private SignUpSuccessListener listener;

    public SignUpSuccessDialog(@NonNull Context context) {
        super(context);
        setMessage("确定报名参加本次比赛吗？");
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        // This null listener is only a placeholder, because onCreate replaces the click handling.
        setButton(BUTTON_POSITIVE, "确定报名", (DialogInterface.OnClickListener) null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the alert's own handling of the button, which would close the dialog.
        getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here closes the dialog. While no listener is set, Confirm does nothing.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public void setSignUpSuccessListener(SignUpSuccessListener listener) {
        this.listener = listener;
    }

    public interface SignUpSuccessListener {
        void onConfirm();
    }
}
