/*
 * Holds a two-button confirmation prompt. The negative button has no listener and only closes; the
 * positive one forwards to the listener from setOnEndScoringListener, and then the dialog closes.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

/**
 * Asks whether to end scoring. Cancel only closes; the confirm button tells the listener, which
 * moves on to the score card.
 */
public class EndScoringDialog extends AlertDialog {

    private OnEndScoringListener listener;

    public EndScoringDialog(@NonNull Context context) {
        super(context);
        setMessage("确定结束记分吗？");
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "结束记分", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Read at tap time, so the listener may be attached after construction; with none,
                // confirming only closes the dialog.
                if (listener != null) {
                    listener.onEndScoring();
                }
            }
        });
    }

    public void setOnEndScoringListener(OnEndScoringListener listener) {
        this.listener = listener;
    }

    public interface OnEndScoringListener {
        void onEndScoring();
    }
}
