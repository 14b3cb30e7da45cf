/*
 * Shows a bottom-sheet share panel built from a layout with five tappable views. Four of them pass
 * the same ShareBean to the matching UMShareUtils target and then dismiss the sheet; the fifth
 * only dismisses it.
 */
package com.torrofen.golf.utils;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.torrofen.golf.R;
import com.torrofen.golf.bean.ShareBean;

/**
 *
 * 显示分享dialog
 */

public class ShareDialogUtils {
    public static void showShareDialog(Activity activity, ShareBean bean){
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        // The view is inflated without a parent because the dialog takes it through setContentView
        // further down.
        View containerView = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_sheet_share_layout, null);
        // Each share handler starts the share first and then closes the sheet, so the sheet never
        // stays open behind the share screen.
        containerView.findViewById(R.id.wx_friend_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareUtils.shareToWeixin(activity, bean);
                dialog.dismiss();
            }
        });
        containerView.findViewById(R.id.wx_circle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareUtils.shareToWeixinCircle(activity, bean);
                dialog.dismiss();
            }
        });
        containerView.findViewById(R.id.qq_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareUtils.shareToQq(activity, bean);
                dialog.dismiss();
            }
        });
        containerView.findViewById(R.id.qq_zone_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareUtils.shareToQzone(activity, bean);
                dialog.dismiss();
            }
        });
        // Cancel shares nothing and only closes the sheet.
        containerView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The content is attached before show so the sheet opens with its buttons already wired.
        dialog.setContentView(containerView);
        dialog.show();
    }
}
