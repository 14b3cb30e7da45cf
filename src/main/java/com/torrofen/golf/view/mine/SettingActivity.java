/*
 * Settings screen whose main state is cacheSize, read once in onInit and shared by the click
 * handler and the clear-cache animation. Clicks open the market page for the app, the notice
 * screen, a version check, or cache clearing. Clearing is skipped with a toast when cacheSize is
 * "0K"; otherwise a confirmation dialog clears the cache and plays an animation whose end sets
 * cacheSize back to "0K" and the label to "0.00M".
 */
package com.torrofen.golf.view.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.torrofen.golf.R;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.VersionBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.FileCacheUtils;
import com.torrofen.golf.utils.MarketUtils;
import com.torrofen.golf.utils.TopToastUtils;
import com.torrofen.golf.view.download.VersionHelper;
import com.torrofen.golf.widget.CleanCancelDialog;
import com.torrofen.golf.widget.CustomAlertDialog;
import com.torrofen.golf.widget.LoadingView;
import com.library.base.utils.SpannableStringUtils;

public class SettingActivity extends BaseAppActivity {
    @BindView(R.id.supertextview_evaluate)
    SuperTextView supertextviewEvaluate;
    @BindView(R.id.supertextview_clear_cache)
    SuperTextView stvCleanCache;
    @BindView(R.id.supertextview_update)
    SuperTextView supertextviewUpdate;
    @BindView(R.id.supertextview_notice)
    SuperTextView supertextviewNotice;

    /**
     * Size text from FileCacheUtils, where "0K" means empty; it is not re-read after onInit, only
     * reset once clearing finishes.
     */
    private String cacheSize;

    @Override
    protected void parseExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        topBar.setTitle("").setLeftImage(R.mipmap.img_back_left);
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
        // "0K" is shown as "0.00M"; any other text is shown exactly as returned.
        cacheSize = calculateCacheSize();
        if ("0K".equals(cacheSize)) {
            stvCleanCache.setRightString("0.00M");
        } else {
            stvCleanCache.setRightString("" + cacheSize);
        }
    }

    @OnClick({R.id.supertextview_notice, R.id.supertextview_clear_cache, R.id.supertextview_update, R.id.supertextview_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.supertextview_evaluate://去评价
                // Opens the market page for the app's package name.
                MarketUtils.openMarket(this, "com.torrofen.golf");
                break;
            case R.id.supertextview_notice://消息通知
                openActivity(NewsNoticeActivity.class);
                break;
            case R.id.supertextview_update://检查更新
                checkUpdate();
                break;
            case R.id.supertextview_clear_cache://清理缓存
                // Checks the cached text, not the disk; if calculateCacheSize fell back to "0.00M"
                // after an exception, that is not "0K", so the confirmation dialog still appears.
                if ("0K".equals(cacheSize)) {
                    TopToastUtils.showPopToast(this,topBar,"暂无缓存可清理");
                } else {
                    showClearCacheDialog(cacheSize);
                }
                break;
        }
    }

    /**
     * 升级检测
     */
    private void checkUpdate() {
        // Sends the version "1.5.1" and the platform "android"; update equal to 1 shows the update
        // dialog, any other value the up-to-date toast, and a failure or null data shows nothing.
        ApiUtils.checkVersion("1.5.1", "android", new DataObserver<VersionBean>(loadingDialog) {
            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onSuccess(VersionBean data) {
                if (data != null) {
                    if (data.getUpdate() == 1) {
                        //升级
                        VersionHelper.showUpdateDialog(SettingActivity.this, data);
                    } else {
                        TopToastUtils.showPopToast(SettingActivity.this,topBar,"当前是最新版本");
                    }
                }
            }
        });
    }

    /**
     * 提示暂无缓存可清除
     */
    private void showNoCacheDialog() {
        // Single-button alert with the no-cache message; its button listener does nothing itself.
        new CustomAlertDialog.Builder(this)
                .setPositiveColor(getResources().getColor(R.color.color_5EBF57))
                .setMessage("暂无缓存可清理")
                .setMessageColor(getResources().getColor(R.color.c212629))
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create().show();
    }

    /**
     * 清除缓存
     */
    private void showClearCacheDialog(String cacheSize) {
        // The size text appears in the message and is coloured wherever it matches.
        String data = "您的缓存数据大小为" + cacheSize + "，是否\n确定删除";
        new CustomAlertDialog.Builder(this)
                .setTitle("清理缓存")
                .setPositiveColor(getResources().getColor(R.color.c212629))
                .setNegativeColor(getResources().getColor(R.color.c212629))
                .setMessage(SpannableStringUtils.colorMatches(data, String.valueOf(cacheSize), getResources().getColor(R.color.color_DAA903)))
                .setMessageColor(getResources().getColor(R.color.color_1E2637))
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cache is cleared when 确定 is pressed, before the animation starts;
                        // the animation only updates the UI.
                        FileCacheUtils.clearCache(SettingActivity.this);
                        showCleanCacheProgress();
                    }
                })
                .create().show();
    }

    /**
     * 显示清理缓存动画
     */
    private void showCleanCacheProgress() {
        final CleanCancelDialog dialog = new CleanCancelDialog(this);
        dialog.show();
        LoadingView loadingView = dialog.getLoadingView();
        final TextView cancelText = dialog.getCancelText();
        // onSweepComplete only changes the dialog text; the state reset, toast and dismiss wait
        // for onAnimationFinished.
        loadingView.restart().setLoadingViewListener(new LoadingView.LoadingViewListener() {
            @Override
            public void onSweepComplete() {
                cancelText.setText("缓存已清理");
            }

            @Override
            public void onAnimationFinished() {
                // Resetting to "0K" makes the next clear-cache click show the no-cache toast
                // without reading the size again.
                cacheSize = "0K";
                stvCleanCache.setRightString("0.00M");
                TopToastUtils.showPopToast(SettingActivity.this,topBar,"缓存已清除");
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取缓存的大小
     */
    private String calculateCacheSize() {
        // Returned unchanged when reading the size throws.
        String cacheSize = "0.00M";
        try {
            cacheSize = FileCacheUtils.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }
}
