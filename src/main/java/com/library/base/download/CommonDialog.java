package com.library.base.download;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.View;

/**
 * A dialog built from a layout. The views whose ids are given are looked up once (getView) and
 * report their clicks to the OnItemClickListener.
 */
public class CommonDialog extends Dialog {

    private final SparseArray<View> views = new SparseArray<>();
    private OnItemClickListener onItemClickListener;

    public CommonDialog(Context context, int layoutId, int[] ids) {
        super(context);
        setContentView(layoutId);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        for (int id : ids) {
            View view = findViewById(id);
            if (view == null) {
                continue;
            }
            views.put(id, view);
            view.setOnClickListener(new View.OnClickListener() {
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
        return views.get(id);
    }

    /**
     * Hides the view when isMust is 1 (an update that must be taken offers no cancel), shows it
     * otherwise.
     */
    public CommonDialog setViewVisible(int isMust, int id) {
        boolean must = isMust == 1;
        View view = getView(id);
        if (view != null) {
            view.setVisibility(must ? View.GONE : View.VISIBLE);
        }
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
