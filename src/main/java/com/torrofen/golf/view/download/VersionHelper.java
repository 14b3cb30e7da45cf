/*
 * Drives the in-app update dialog. showUpdateDialog builds a dialog from a VersionBean and loads
 * its header picture. The update button starts downloadApk, which saves the APK through
 * RxHttpUtils and reports back through DownloadCallback. The callback moves the circular progress
 * bar and the percentage text. Once a report says the download has finished, the saved path goes
 * to InstallUtil and the dialog closes. The cancel button's visibility follows the bean's isMust
 * value. No instance state is kept: the work runs through static methods and captured final
 * locals.
 */
package com.torrofen.golf.view.download;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.VersionBean;
import com.torrofen.golf.utils.DisplayUtils;
import com.torrofen.golf.utils.GlideUtils;
import com.torrofen.golf.widget.CircleProgressBar;
import com.torrofen.golf.widget.CustomAlertDialog;
import com.library.base.download.CommonDialog;
import com.library.base.utils.ImageUtils;
import com.library.base.utils.InstallUtil;
import com.library.base.utils.MathUtils;
import com.library.http.RxHttpUtils;
import com.library.http.download.DownloadObserver;

import io.reactivex.disposables.Disposable;

/**
 * 描述：版本更新处理<br/>
 */
public class VersionHelper {
    //~~~~~~~~常量
    private static final String APK_NAME = "torrofen_golf"+".apk";
    /**
     * 显示最新版本对话框
     */
    private void showLatestVersionDialog(final Context context) {
        // Shows a one-button notice; the positive button's handler adds no behaviour of its own.
        new CustomAlertDialog.Builder(context)
                .setMessageColor(context.getResources().getColor(R.color.c212629))
                .setMessage("当前版本已最新")
                .setButtonTextColor(R.color.c212629)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).create()
                .show();
    }

    /**
     * 显示版本更新对话框
     */
    public static void showUpdateDialog(final Context context, final VersionBean versionBean) {
        // The id array given with the layout names the views this method later reaches through
        // getView and through the item click listener.
        final CommonDialog dialog = new CommonDialog(context, R.layout.dialog_version_update_layout,
                new int[]{R.id.update_img_iv, R.id.cancel_update_btn, R.id.update_btn, R.id.download_progress_pb,
                R.id.progress_tv, R.id.download_tip_tv, R.id.update_des_layout, R.id.update_download_layout});
        dialog.display();

        // These views are captured as finals so the download callback can still update them after
        // this method has returned.
        final ImageView mImageView = (ImageView) dialog.getView(R.id.update_img_iv);
        final CircleProgressBar progressBar = (CircleProgressBar) dialog.getView(R.id.download_progress_pb);
        final TextView progressText = (TextView) dialog.getView(R.id.progress_tv);
        final TextView downloadTipText = (TextView) dialog.getView(R.id.download_tip_tv);

        dialog.setViewVisible(versionBean.getIsMust(), R.id.cancel_update_btn)
                .setOnItemClickListener(new CommonDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(CommonDialog dialog, View view) {
                        switch (view.getId()) {
                            case R.id.update_btn:
                                // Pressing update swaps the description panel for the progress
                                // panel before the download begins.
                                dialog.getView(R.id.update_des_layout).setVisibility(View.GONE);
                                dialog.getView(R.id.update_download_layout).setVisibility(View.VISIBLE);
                                downloadTipText.setText("正在下载...");
                                // With an empty app URL nothing is downloaded, and the dialog
                                // stays on the progress panel showing the downloading text.
                                if (!TextUtils.isEmpty(versionBean.getAppUrl())) {
                                    downloadApk(context, versionBean.getAppUrl(), new DownloadCallback() {
                                        @Override
                                        public void onProgress(float progress, boolean finished, String apkPath) {
                                            // The percentage is truncated, not rounded: 42.9 sets
                                            // the bar to 42 and shows "42%".
                                            progressBar.setCurrentProgress((int) progress);
                                            progressText.setText((int) progress + "%");
                                            if (finished) {
                                                downloadTipText.setText("下载完成");
                                                // Installation starts only on a report whose
                                                // finished flag is true, and the dialog closes right
                                                // after the path is handed off.
                                                InstallUtil.installApk(context, "com.torrofen.golf", apkPath);
                                                dialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onError() {
                                            // The buttons show again, to retry or (unless a must) cancel.
                                            downloadTipText.setText("下载失败");
                                            dialog.getView(R.id.update_des_layout).setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                                break;
                            case R.id.cancel_update_btn:
                                dialog.dismiss();
                                break;
                        }
                    }
                });

        GlideUtils.loadImageIntoTarget(context, versionBean.getPicUrl(), new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The picture is drawn at two thirds of the screen width with its aspect ratio
                // kept. On a 1080-pixel screen with a 600×300 image, the width is 720 and the
                // height is 720 × 300 / 600 = 360.
                int replaceWidth = DisplayUtils.getScreenWidth() * 2 / 3;
                Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                int originalWidth = bitmap.getWidth();
                int originalHeight = bitmap.getHeight();
                // The cast requires update_img_iv to sit directly inside a FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
                layoutParams.width = replaceWidth;
                layoutParams.height = (int) MathUtils.divideScaled4(MathUtils.multiply2(replaceWidth, originalHeight), originalWidth);
                mImageView.setLayoutParams(layoutParams);
                mImageView.setImageDrawable(resource);
            }
        });
    }

    /**
     * Every download is saved under the fixed APK_NAME. Errors and progress are forwarded to the
     * callback, and nothing is done on start.
     */
    private static void downloadApk(final Context context, String url, final DownloadCallback callback) {
        RxHttpUtils.downloadFile(url)
                .subscribe(new DownloadObserver(APK_NAME) {
                    @Override
                    protected void onDownloadStart(Disposable d) {

                    }

                    @Override
                    protected void onDownloadError(String errorMsg) {
                        callback.onError();
                    }

                    @Override
                    protected void onDownloadProgress(long currentLength, long allLength, float progress, boolean finished, String apkPath) {
                        // currentLength and allLength are dropped; only the percentage, the
                        // finished flag and the saved path reach the dialog.
                        callback.onProgress(progress, finished, apkPath);
                    }
                });
    }

    /**
     * Links downloadApk to the dialog. onProgress carries the percentage, whether the download has
     * finished, and the saved file path; onError reports a failed download.
     */
    public interface DownloadCallback {
        void onProgress(float currentPercent, boolean finished, String apkPath);

        void onError();
    }
}
