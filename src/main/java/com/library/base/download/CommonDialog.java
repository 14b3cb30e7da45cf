/*
 * Build the dialog with a layout and the ids that should report clicks, then chain the setters and
 * call display. The listener is read only when a click happens, so it can be set after
 * construction. A click on a listed view does not close the dialog; the listener has to dismiss
 * it.
 */
package com.library.base.download;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * A dialog built from a layout. The views whose ids are given report their clicks to the
 * OnItemClickListener.
 */
public class CommonDialog extends Dialog {

    private OnItemClickListener onItemClickListener;

    public CommonDialog(Context context, int layoutId, int[] ids) {
        super(context);
        setContentView(layoutId);
        // The transparent window background lets the layout's own background and shape show, with
        // no default dialog frame behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        for (int id : ids) {
            // Every id must exist in the layout, because findViewById returns null for a missing
            // id and setOnClickListener would then throw.
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(CommonDialog.this, v);
                    }
                }
            });
        }
    }

    public View getView(int id) {
        return findViewById(id);
    }

    /**
     * Hides the view when isMust is 1 (an update that must be taken offers no cancel), shows it
     * otherwise.
     */
    public CommonDialog setViewVisible(int isMust, int id) {
        getView(id).setVisibility(isMust == 1 ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public void display() {
        show();
    }

    public interface OnItemClickListener {
        void onItemClick(CommonDialog dialog, View view);
    }
}
