/*
 * Keeps three cached message widgets: one popup window and two top toasts with different
 * backgrounds. Each is built on its first use and later only updated with new text (and colour for
 * the popup) before being shown again.
 */
package com.torrofen.golf.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;
import com.torrofen.golf.app.App;
import com.torrofen.golf.widget.CustomPopWindow;
import com.torrofen.golf.widget.CustomTopToast;
import com.library.http.RxHttpUtils;

public class TopToastUtils {

    /**
     * The toast and blackToast fields are built lazily and reused, so a new message replaces the
     * text of the one already shown.
     */
    private static Toast toast;
    private static Toast blackToast;
    /**
     * Shared across all calls. The first call decides its animation and context; later calls only
     * change the button's text and colour.
     */
    private static CustomPopWindow popWindow;


    public static void showPopToast(Context ctx,View root,String message){
        showPopToastWithColor(ctx,root,message, R.color.color_3E706B);
    }
    public static void showPopToastDark(Context ctx,View root,String message){
        showPopToastWithColor(ctx,root,message, R.color.color_2E3033);
    }
    /**
     * The color argument is a colour resource id that is resolved through ctx. The popup itself is
     * built with the app context, not ctx.
     */
    public static void showPopToastWithColor(Context ctx,View root,String message,int color){
        if (popWindow==null) {
            View contentView = LayoutInflater.from(ctx).inflate(R.layout.custom_toast_layout, null);


            SuperButton superButton = contentView.findViewById(R.id.toast_message_sbt);
            superButton.setText(message);
            superButton.setShapeSolidColor(ctx.getResources().getColor(color)).setUseShape();

            popWindow = new CustomPopWindow.PopupWindowBuilder(App.getAppContext())
                    .setAnimationStyle(R.style.toast_pop_animation)
                    .setView(contentView)

                    .create();
        }else {
            // On reuse the existing content view is looked up again, so text and colour changes
            // apply to the same button.
            View contentView = popWindow.getContentView();
            SuperButton superButton = contentView.findViewById(R.id.toast_message_sbt);
            superButton.setText(message);
            superButton.setShapeSolidColor(ctx.getResources().getColor(color)).setUseShape();
        }

        // Gravity.CENTER with a y offset of minus half the screen height, plus
        // DisplayUtils.dpToPx(60f), moves the popup from the centre up toward the top edge.
        popWindow.showAtLocation(root, Gravity.CENTER,0,-DisplayUtils.getScreenHeight()/2+ DisplayUtils.dpToPx(60f));

    }

    /**
     * The toast is created with RxHttpUtils.getContext() rather than a caller context. After the
     * first call only the text changes.
     */
    public static void showTopToast(String message) {
        if (toast == null) {
            toast = CustomTopToast.makeTopToast(RxHttpUtils.getContext(), message, R.drawable.shape_custom_top_toast_bg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    /**
     * Same caching as showTopToast, with the black background drawable instead.
     */
    public static void showDarkTopToast(String message) {
        if (blackToast == null) {
            blackToast = CustomTopToast.makeTopToast(RxHttpUtils.getContext(), message, R.drawable.shape_custom_top_toast_black_bg, Toast.LENGTH_SHORT);
        } else {
            blackToast.setText(message);
        }
        blackToast.show();
    }
}
