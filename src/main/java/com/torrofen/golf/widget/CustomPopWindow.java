/*
 * Shows a content view in a wrap-sized popup and hides it automatically after a fixed delay. Every
 * showAtLocation posts one shared runnable on the content view and first cancels any earlier
 * posting, so the countdown restarts from the latest call.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup shown like a toast: it closes by itself two seconds after the last showAtLocation.
 * Built through PopupWindowBuilder.
 */
public class CustomPopWindow extends PopupWindow {

    /**
     * One final instance, so removeCallbacks can match exactly the runnable posted earlier.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private CustomPopWindow(Context context) {
        super(context);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // A popup that is already showing stays where it is and keeps its new content.
        super.showAtLocation(parent, gravity, x, y);
        getContentView().removeCallbacks(dismissRunnable);
        // 2000 ms from this call; shown at 0s and again at 1.5s, the popup closes at 3.5s. The
        // content view must exist, which create ensures only if setView was given a view.
        getContentView().postDelayed(dismissRunnable, 2000);
    }

    public static class PopupWindowBuilder {
        private Context context;
        private View contentView;
        /**
         * -1 is PopupWindow's value for its default animation, used when setAnimationStyle is not
         * called.
         */
        private int animationStyle = -1;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CustomPopWindow create() {
            CustomPopWindow popWindow = new CustomPopWindow(context);
            popWindow.setContentView(contentView);
            popWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popWindow.setAnimationStyle(animationStyle);
            popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return popWindow;
        }
    }
}
