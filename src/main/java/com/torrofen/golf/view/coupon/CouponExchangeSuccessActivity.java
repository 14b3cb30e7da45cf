/*
 * Confirms a finished coupon exchange. On init it posts "refreshCouponList" on the default
 * EventBus, which makes a live CouponListActivity reload from page 0. The home button opens
 * MainActivity and leaves this screen in the back stack; the detail button opens OrderActivity and
 * finishes this screen.
 */
package com.torrofen.golf.view.coupon;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.view.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

public class CouponExchangeSuccessActivity extends BaseAppActivity {

    @BindView(R.id.goto_home_btn)
    SuperButton gotoHomeBtn;
    @BindView(R.id.goto_detail_btn)
    SuperButton gotoDetailBtn;

    @Override
    protected void parseExtras(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade_success;
    }

    @Override
    public void initView() {
        topBar.setTitle("兑换成功")
                .setLeftImage(R.mipmap.img_back_left)
                .setLeftVisible(true);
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
        // Only subscribers registered at this moment receive the message, so a coupon list that is
        // not alive is not refreshed by it.
        EventBus.getDefault().post("refreshCouponList");
    }

    @OnClick({R.id.goto_home_btn, R.id.goto_detail_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goto_home_btn:
                openActivity(MainActivity.class);
                break;
            case R.id.goto_detail_btn:
                openActivity(OrderActivity.class);
                // Finishing here means Back from the order screen skips this confirmation.
                finish();
                break;
        }
    }
}
