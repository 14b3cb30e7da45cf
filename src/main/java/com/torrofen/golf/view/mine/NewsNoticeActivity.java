/*
 * Shows the message-notification switches and keeps them in step with the server. onInit loads the
 * current settings and hooks each switch to updateNotifySetting with its own option name. Every
 * reply, from the load or from a toggle, goes through showNotifySettings, which sets all six
 * switches and shows layoutBottom only while the master setting is on. dataLoaded decides whether
 * a switch change sends a request.
 */
package com.torrofen.golf.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.torrofen.golf.R;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.MessageNoticeBean;
import com.torrofen.golf.observer.DataObserver;

public class NewsNoticeActivity extends BaseAppActivity {

    @BindView(R.id.stv_receive_news)
    SuperTextView stvReceiveNews;
    @BindView(R.id.stv_like)
    SuperTextView stvLike;
    @BindView(R.id.stv_comment)
    SuperTextView stvComment;
    @BindView(R.id.stv_follow)
    SuperTextView stvFollow;
    @BindView(R.id.stv_game_notice)
    SuperTextView stvGameNotice;
    @BindView(R.id.stv_system)
    SuperTextView stvSystem;
    @BindView(R.id.layout_info_bottom)
    LinearLayout layoutBottom;

    private boolean dataLoaded;

    @Override
    protected void parseExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_notice;
    }

    @Override
    public void initView() {
        topBar
                .setTitle("")
                .setLeftImage(R.mipmap.img_back_left);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onRefresh2() {

    }

    @Override
    public void onInit(Context context) {
        loadNotifySettings();
        // Toggles are ignored until the first settings load succeeds, and again after a failed
        // toggle until the reload succeeds. If a load fails, switching never sends a request.
        stvReceiveNews.setSwitchCheckedChangeListener((compoundButton, on) -> {
            if (dataLoaded) {
                updateNotifySetting("all");
            }
        });
        stvLike.setSwitchCheckedChangeListener((compoundButton, on) -> {
            if (dataLoaded) {
                updateNotifySetting("like");
            }
        });
        stvComment.setSwitchCheckedChangeListener((compoundButton, on) -> {
            if (dataLoaded) {
                updateNotifySetting("comment");
            }
        });
        stvFollow.setSwitchCheckedChangeListener((compoundButton, on) -> {
            if (dataLoaded) {
                updateNotifySetting("follow");
            }
        });
        stvGameNotice.setSwitchCheckedChangeListener((compoundButton, on) -> {
            if (dataLoaded) {
                updateNotifySetting("game-remind");
            }
        });
        stvSystem.setSwitchCheckedChangeListener((compoundButton, on) -> {
            if (dataLoaded) {
                updateNotifySetting("system");
            }
        });
    }

    /**
     * Called from onInit and again after a failed toggle; each call sends a fresh request and, on
     * success, redraws every switch.
     */
    private void loadNotifySettings() {
        ApiUtils.getMessageNotices(new DataObserver<MessageNoticeBean>() {
            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onSuccess(MessageNoticeBean data) {
                // Shown before dataLoaded turns true, so any switch change this causes while
                // dataLoaded is still false sends no toggle.
                showNotifySettings(data);
                dataLoaded = true;
            }
        });
    }

    /**
     * Sends only the option name to toggleNoticeConfig. On success the reply's settings replace
     * what every switch shows, the one just flipped included, so the server decides the final
     * state.
     */
    private void updateNotifySetting(String option) {
        ApiUtils.toggleNoticeConfig(option, new DataObserver<MessageNoticeBean>() {
            @Override
            protected void onFailure(String msg) {
                // The switches are set back from the server, sending no toggle meanwhile.
                showToast(msg);
                dataLoaded = false;
                loadNotifySettings();
            }

            @Override
            protected void onSuccess(MessageNoticeBean data) {
                showNotifySettings(data);
            }
        });
    }

    /**
     * The master flag drives both the first switch and whether layoutBottom is shown, and each of
     * the other five switches follows its own flag. bean is read with no null check.
     */
    private void showNotifySettings(MessageNoticeBean bean) {
        if (bean.isNotifyEnable()) {
            layoutBottom.setVisibility(View.VISIBLE);
        } else {
            layoutBottom.setVisibility(View.GONE);
        }

        stvReceiveNews.setSwitchIsChecked(bean.isNotifyEnable());
        stvLike.setSwitchIsChecked(bean.isLikeNotifyEnable());
        stvComment.setSwitchIsChecked(bean.isCommentNotifyEnable());
        stvFollow.setSwitchIsChecked(bean.isFollowNotifyEnable());
        stvGameNotice.setSwitchIsChecked(bean.isGameRemindNotifyEnable());
        stvSystem.setSwitchIsChecked(bean.isSystemNotifyEnable());
    }
}
