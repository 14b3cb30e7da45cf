/*
 * Wires CouponScanResultActivity's views to the activity. It finds the coupon image and the trade
 * button in a source view and stores them in the activity's fields. Clicks on the close and trade
 * buttons both go to the activity's single onViewClicked handler. The one-argument constructor
 * uses the window's decor view as the source, so it only works after the content view is set.
 * unbind reverses every step once, and a second call throws.
 */
package com.torrofen.golf.view.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;

public class CouponScanResultActivity_ViewBinding implements Unbinder {
    private CouponScanResultActivity target;

    /**
     * Holds the close_btn view, not the coupon image, and exists only so unbind can detach that
     * button's listener.
     */
    private View couponView;
    private View gotoTradeView;

    @UiThread
    public CouponScanResultActivity_ViewBinding(CouponScanResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponScanResultActivity_ViewBinding(final CouponScanResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description when the id is missing, so a layout
        // without coupon_iv fails at binding time.
        view = Utils.findRequiredView(source, R.id.coupon_iv, "field 'couponIv'");
        target.couponIv = Utils.castView(view, R.id.coupon_iv, "field 'couponIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
        couponView = view;
        // DebouncingOnClickListener collapses rapid repeated taps into one onViewClicked call, so
        // a double tap on close is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The trade button is found once and used both as the typed field and as a click target; a
        // view that is not a SuperButton fails the cast here.
        view = Utils.findRequiredView(source, R.id.goto_trade_btn, "field 'gotoTradeBtn' and method 'onViewClicked'");
        target.gotoTradeBtn = Utils.castView(view, R.id.goto_trade_btn, "field 'gotoTradeBtn'", SuperButton.class);
        gotoTradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponScanResultActivity target = this.target;
        // Clearing target before anything else makes a second unbind fail this check instead of
        // touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.couponIv = null;
        target.gotoTradeBtn = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners capture target and would keep the activity reachable from its views.
        couponView.setOnClickListener(null);
        couponView = null;
        gotoTradeView.setOnClickListener(null);
        gotoTradeView = null;
    }
}
