/*
 * Wraps a BaseDialog with three fixed rows, ids 1 to 3, and turns taps into camera or gallery
 * callbacks. init creates the dialog, so it must run before setCancelable,
 * setCanceledOnTouchOutside or show, all of which use the dialog field and would fail on null.
 */
package com.torrofen.golf.widget;

import android.content.Context;

/**
 * Bottom menu for picking a picture: take a photo, choose from the gallery, or cancel. init()
 * builds the menu; every choice closes it before the listener runs.
 */
public class BottomCameraDialog {

    private Context context;
    /**
     * Replaced on every init call, so calling init again builds a new menu.
     */
    private BaseDialog dialog;
    private OnClickListener listener;

    public BottomCameraDialog(Context context) {
        this.context = context;
    }

    public BottomCameraDialog init() {
        dialog = new BaseDialog(context);
        dialog.addItem("拍照", 1)
                .addItem("从相册中选择", 2)
                .addItem("取消", 3)
                .setListener(new BaseDialog.BaseListener() {
                    @Override
                    public void onItemClick(int id) {
                        // Dismissing first means the sheet closes even when no listener is set or
                        // cancel was tapped.
                        dialog.dismiss();
                        if (listener == null) {
                            return;
                        }
                        // Id 3, cancel, reaches neither callback; its only effect is the dismiss
                        // above.
                        if (id == 1) {
                            listener.onCameraClick();
                        } else if (id == 2) {
                            listener.onGalleryClick();
                        }
                    }
                });
        return this;
    }

    public BottomCameraDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public BottomCameraDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public BottomCameraDialog setOnClickListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnClickListener {
        void onCameraClick();

        void onGalleryClick();
    }
}
