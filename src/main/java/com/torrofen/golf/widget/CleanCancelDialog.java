/*
 * Dialog that wraps a layout holding a loading view and a cancel text, and exposes both through
 * getters so callers can drive them. The views are looked up in onCreate, so the getters return
 * null until the dialog has been created, usually by its first show.
 */
package com.torrofen.golf.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.torrofen.golf.R;

public class CleanCancelDialog extends Dialog {

    private Context context;
    private LoadingView loadingView;
    private TextView cancelText;

    public CleanCancelDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clear_cancle_layout);
        cancelText = findViewById(R.id.txt_clear_cancle);
        loadingView = findViewById(R.id.loading_clear);
    }

    public LoadingView getLoadingView() {
        return loadingView;
    }

    public TextView getCancelText() {
        return cancelText;
    }
}
