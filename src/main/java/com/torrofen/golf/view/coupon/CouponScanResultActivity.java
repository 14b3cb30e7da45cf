/*
 * Shows a scanned coupon, first using the "ListBean" extra for its image and group id. If a
 * non-empty "link" extra is present, it exchanges that link with the server, and a successful
 * reply replaces the group id and image. Both buttons then open PrizeAwardingActivity with
 * whichever group id is current and finish this screen.
 */
package com.torrofen.golf.view.coupon;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.CouponListBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.GlideUtils;
import com.torrofen.golf.view.shop.PrizeAwardingActivity;

public class CouponScanResultActivity extends BaseAppActivity {

    @BindView(R.id.coupon_iv)
    ImageView couponIv;
    @BindView(R.id.goto_trade_btn)
    SuperButton gotoTradeBtn;

    private CouponListBean.ListBean couponBean;
    private String link;
    private String groupId;

    @Override
    protected void parseExtras(Bundle bundle) {
        couponBean = (CouponListBean.ListBean) bundle.getSerializable("ListBean");
        link = bundle.getString("link");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_scan_result;
    }

    @Override
    public void initView() {
        topBar.setTitle("领取成功")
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
        // couponBean is dereferenced here, so this screen requires the "ListBean" extra, which
        // ScanQrCodeActivity supplies for type 200.
        groupId = couponBean.getGroupId();
        GlideUtils.loadImage(this, couponBean.getIconUrl(), couponIv);
        requestCouponInfo();
    }

    private void requestCouponInfo() {
        // Without a link there is no exchange request, and the passed coupon's values stay in
        // place.
        if (!TextUtils.isEmpty(link)) {
            ApiUtils.exchangeCoupon(link, new DataObserver<CouponListBean.ListBean>() {

                @Override
                protected void onFailure(String msg) {

                }

                @Override
                protected void onSuccess(CouponListBean.ListBean data) {
                    // A tap before this reply arrives navigates with the group id from the passed
                    // coupon; a tap after it uses the server's.
                    groupId = data.getGroupId();
                    GlideUtils.loadImage(CouponScanResultActivity.this, data.getIconUrl(), couponIv);
                }
            });
        }
    }

    @OnClick({R.id.close_btn, R.id.goto_trade_btn})
    public void onViewClicked(View view) {
        // The handler never reads the view id, so close_btn and goto_trade_btn do exactly the same
        // thing.
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        openActivity(PrizeAwardingActivity.class, bundle);
        finish();
    }
}
