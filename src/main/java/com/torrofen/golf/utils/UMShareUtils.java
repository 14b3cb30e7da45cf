/*
 * Four wrappers each pick a platform and call shareWith. shareWith builds a link card from a
 * ShareBean (url, title, description, and a thumbnail from the icon) and starts a Umeng
 * ShareAction whose listener shows a top toast on success, failure or cancel.
 */
package com.torrofen.golf.utils;

import android.app.Activity;
import android.widget.Toast;

import com.torrofen.golf.R;
import com.torrofen.golf.bean.ShareBean;
import com.torrofen.golf.widget.CustomTopToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 *
 * 友盟分享
 */

public class UMShareUtils {
    public static void shareToQq(Activity activity, ShareBean bean){
        shareWith(activity, SHARE_MEDIA.QQ,bean);
    }
    public static void shareToQzone(Activity activity, ShareBean bean){
        shareWith(activity, SHARE_MEDIA.QZONE,bean);
    }
    public static void shareToWeixin(Activity activity, ShareBean bean){
        shareWith(activity, SHARE_MEDIA.WEIXIN,bean);
    }
    public static void shareToWeixinCircle(Activity activity, ShareBean bean){
        shareWith(activity, SHARE_MEDIA.WEIXIN_CIRCLE,bean);
    }

    public static void shareWith(Activity activity,SHARE_MEDIA share_media, ShareBean bean){
        // The thumbnail is built from bean.getIcon() with the activity as its context.
        UMImage image = new UMImage(activity, bean.getIcon());

        UMWeb web = new UMWeb(bean.getUrl());
        web.setTitle(bean.getTitle());
        web.setThumb(image);
        web.setDescription(bean.getDesc());

        // Each share gets its own listener, and every result toast is created new rather than
        // taken from TopToastUtils' cached toasts.
        new ShareAction(activity).setPlatform(share_media).withMedia(web).setCallback(new UMShareListener(){
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                //分享开始的回调
            }
            @Override
            public void onResult(SHARE_MEDIA platform) {

                CustomTopToast.makeTopToast(activity, "分享成功", R.drawable.shape_custom_top_toast_bg, Toast.LENGTH_SHORT)
                        .show();
                //分享成功的回调
            }
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                CustomTopToast.makeTopToast(activity, "分享失败", R.drawable.shape_custom_top_toast_bg, Toast.LENGTH_SHORT)
                        .show();
                //分享失败的回调
            }
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                CustomTopToast.makeTopToast(activity, "分享已取消", R.drawable.shape_custom_top_toast_bg, Toast.LENGTH_SHORT)
                        .show();
                //分享取消的回调
            }
        }).share();
    }
}
