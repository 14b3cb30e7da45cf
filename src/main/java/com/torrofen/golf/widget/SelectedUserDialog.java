/*
 * Dialog offering three ways to pick a user, each mapped to one listener callback. Every option
 * calls its callback first and then dismisses, so the dialog closes even when no listener is set.
 */
package com.torrofen.golf.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.torrofen.golf.R;

public class SelectedUserDialog extends Dialog {

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public SelectedUserDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selected_user_type);
        findViewById(R.id.golf_user_stv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // The callback runs while the dialog is still showing; dismiss follows right
                    // after it returns.
                    listener.onGolfUser();
                }
                dismiss();
            }
        });
        findViewById(R.id.contacts_user_stv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onContactsUser();
                }
                dismiss();
            }
        });
        findViewById(R.id.add_user_stv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onAddUser();
                }
                dismiss();
            }
        });
    }

    /**
     * Exactly one of these is called per tap, matching the option pressed.
     */
    public interface OnItemClickListener {

        void onGolfUser();

        void onContactsUser();

        void onAddUser();
    }
}
