/*
 * Two-button confirmation dialog: sb_ball only closes it, and the submit button forwards to the
 * listener without closing. Views and handlers are wired in onCreate, which runs when the dialog
 * is first shown.
 */
package com.torrofen.golf.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;

public class SubmitCancelBallDialog extends Dialog {

    /**
     * Optional; with none set, submit taps have no effect.
     */
    private SubmitCancelBallListener listener;

    public void setListener(SubmitCancelBallListener listener) {
        this.listener = listener;
    }

    public SubmitCancelBallDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_submit_cancle_ball);

        SuperButton sbBall = findViewById(R.id.sb_ball);
        SuperButton sbSubmit = findViewById(R.id.dialog_submit);

        sbBall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sbSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after onSubmit; the listener decides whether to dismiss
                // it.
                if (listener != null){
                    listener.onSubmit();
                }
            }
        });
    }

    public interface SubmitCancelBallListener {

        void onSubmit();
    }
}
