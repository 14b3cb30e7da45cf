/*
 * Scans QR codes with a camera view, vibrates on each decode and sends the decoded text to the
 * server, which returns a typed result. A group result opens scoring-target selection and a coupon
 * result opens the coupon result screen; both close the scanner. Type 0 and failures resume
 * scanning. The camera is started and scanning is armed in every onStart, and the camera is
 * stopped in every onStop.
 */
package com.torrofen.golf.view.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.torrofen.golf.R;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.QrCodeResultBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.coupon.CouponScanResultActivity;
import com.torrofen.golf.view.scoring.live.SelectScoringTargetActivity;

public class ScanQrCodeActivity extends BaseAppActivity implements QRCodeView.Delegate {

    @BindView(R.id.zxing_view)
    QRCodeView mQRCodeView;

    @Override
    protected void parseExtras(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_qr_code;
    }

    @Override
    public void initView() {
        topBar.setTitle("扫描二维码")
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
        // Registers this activity for scan results and camera errors before onStart starts the
        // camera.
        mQRCodeView.setDelegate(this);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        requestScanResult(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast("打开相机出错！");
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback that a code was read.
        vibrator.vibrate(200);
    }

    private void requestScanResult(String url) {
        ApiUtils.analyzeQrCode(url, new DataObserver<QrCodeResultBean>(loadingDialog) {

            @Override
            protected void onFailure(String msg) {
                // A failed lookup shows the server's message, keeps the user on this screen and
                // makes the same view call that ends onStart.
                showToast(msg);
                mQRCodeView.startSpot();
            }

            @Override
            protected void onSuccess(QrCodeResultBean bean) {
                Bundle bundle = new Bundle();
                // Type 100 passes the game group id, and 200 passes the coupon plus the raw
                // scanned text as "link". 0 calls startSpot again so the user can scan another
                // code. Any other type does nothing here.
                switch (bean.getType()) {
                    case 100:
                        bundle.putString("groupId", bean.getGroup().getGameGroupId());
                        openActivity(SelectScoringTargetActivity.class, bundle);
                        // Finishing means Back from the next screen skips the scanner.
                        finish();
                        break;
                    case 200:
                        bundle.putSerializable("ListBean", bean.getCoupon());
                        bundle.putString("link", url);
                        openActivity(CouponScanResultActivity.class, bundle);
                        finish();
                        break;
                    case 0:
                        mQRCodeView.startSpot();
                        break;
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        // The camera is released whenever the screen is no longer visible, and onStart reopens it.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }
}
