/*
 * Extends BaseDialog with a fixed row list and maps row ids onto BottomScreenshotListener calls.
 * Unlike BottomCameraDialog, saving and ending leave the dialog open; only cancel dismisses it, so
 * the listener must close it when needed.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * Bottom menu of the score card: save the card as a picture, end the game, or cancel. Ending is
 * offered only on the player's own DIY card (a DIY game opened without another player's userId),
 * the same case in which the score card lets the player keep score.
 */
public class BottomScreenshotDialog extends BaseDialog {

    private BottomScreenshotListener screenshotListener;

    public BottomScreenshotDialog(@NonNull Context context, int themeResId, boolean isDiy, String userId) {
        super(context, themeResId);
        addItem("保存图片", 1);
        // With isDiy true and userId null there are three rows; with any non-empty userId the end
        // row is absent and only ids 1 and 3 exist.
        if (isDiy && TextUtils.isEmpty(userId)) {
            addItem("结束球局", 2);
        }
        addItem("取消", 3);
        setListener(new BaseListener() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    case 1:
                        if (screenshotListener != null) {
                            screenshotListener.onSaveImage();
                        }
                        break;
                    case 2:
                        if (screenshotListener != null) {
                            screenshotListener.onFinish();
                        }
                        break;
                    default:
                        dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Overloads BaseDialog.setListener by parameter type, so the BaseListener installed in the
     * constructor stays in place.
     */
    public void setListener(BottomScreenshotListener listener) {
        this.screenshotListener = listener;
    }

    public interface BottomScreenshotListener {
        void onFinish();

        void onSaveImage();
    }
}
