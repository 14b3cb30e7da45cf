/*
 * Confirmation dialog with two buttons: sb_ball only closes it, while the submit button hands the
 * decision to the registered listener. Layout and click handlers are set up in onCreate, which
 * runs when the dialog is first shown.
 */
package com.torrofen.golf.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;

public class ScanForNoExchangeDialog extends Dialog {

    /**
     * May stay null; the submit click then does nothing.
     */
    private ScanForNoExchangeListener listener;

    public void setListener(ScanForNoExchangeListener listener) {
        this.listener = listener;
    }

    public ScanForNoExchangeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_exchange_for_scan);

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
                // Submitting does not dismiss the dialog; the listener has to close it if needed.
                if (listener != null){
                    listener.onSubmit();
                }
            }
        });
    }


    public interface ScanForNoExchangeListener{
        void onSubmit();
    }
}
