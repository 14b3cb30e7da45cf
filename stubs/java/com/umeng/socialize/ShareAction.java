// Stand-in for UMeng share's ShareAction (com.umeng.socialize): no UMeng service; hands the link on to an ACTION_SEND chooser
// (limited to the platform's app when it is installed) and reports to the UMShareListener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * onStart, then the chooser with "title\ndescription\nlink". onResult once it is handed on,
     * onError when no installed app takes the text.
     */
    public void share() {
        listener.onStart(platform);
        String title = web.getTitle();
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, web.getDescription(), web.toUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent toApp = new Intent(send).setPackage(platformPackage(platform));
        if (toApp.resolveActivity(activity.getPackageManager()) != null) {
            send = toApp;
        }
        if (send.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(platform, new ActivityNotFoundException("No app can share " + platform));
            return;
        }
        activity.startActivity(Intent.createChooser(send, title));
        // Reported as soon as the chooser opens, and onCancel is never called; UMeng reports
        // onResult or onCancel from the platform's own answer.
        listener.onResult(platform);
    }

    private static String platformPackage(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            default:
                return "com.tencent.mobileqq";
        }
    }
}
