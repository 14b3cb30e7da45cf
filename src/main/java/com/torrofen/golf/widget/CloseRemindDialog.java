/*
 * Confirmation dialog with cancel and submit buttons. Cancel only closes it. Submit closes it and
 * then notifies the listener set through setSubmitListener.
 */
package com.torrofen.golf.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;

/**
 * 取消提醒对话框
 */
public class CloseRemindDialog extends Dialog {

    public interface SubmitCancelRemindListener {
        void onSubmit();
    }

    /**
     * Can be set before or after show, because it is read only when submit is clicked.
     */
    private SubmitCancelRemindListener submitListener;

    public void setSubmitListener(SubmitCancelRemindListener submitListener) {
        this.submitListener = submitListener;
    }

    public CloseRemindDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_close_remind);

        SuperButton cancel = findViewById(R.id.dialog_cancel);
        SuperButton submit = findViewById(R.id.dialog_submit);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the submit button does nothing, not even dismiss.
                if (submitListener != null) {
                    // Dismissed first, so the dialog is already closing when the listener runs.
                    dismiss();
                    submitListener.onSubmit();
                }
            }
        });
    }
}
