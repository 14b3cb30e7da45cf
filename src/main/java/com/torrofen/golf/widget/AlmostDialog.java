/*
 * Builds a handicap prompt that holds a single numeric text field. The positive button passes that
 * field itself to the listener set by setListener, so the receiver parses and validates the text;
 * the negative button only closes the dialog.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

/**
 * Input dialog for the handicap (差点). Confirm hands the input field to the listener, which reads
 * and checks it.
 */
public class AlmostDialog extends AlertDialog {

    private AlmostListener listener;

    public AlmostDialog(@NonNull Context context) {
        super(context);
        final EditText handicapEdit = new EditText(context);
        handicapEdit.setHint("请输入差点");
        // Digits and a decimal point only; without the signed flag no minus sign can be typed.
        handicapEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setTitle("设置差点");
        // The four numbers are left, top, right and bottom spacing around the field, in pixels.
        setView(handicapEdit, 60, 20, 60, 0);
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onSubmit(handicapEdit);
                }
            }
        });
    }

    public void setListener(AlmostListener listener) {
        this.listener = listener;
    }

    public interface AlmostListener {
        void onSubmit(EditText handicap);
    }
}
