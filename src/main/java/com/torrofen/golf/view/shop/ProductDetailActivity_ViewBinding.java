/*
 * Binds nine views of ProductDetailActivity to its fields and sends clicks on sub_redeem_now,
 * stv_prize_awarding and img_left to onViewClicked(View), which switches on the clicked view's id.
 * Every lookup runs inside source and throws IllegalStateException when an id is missing or has
 * the wrong widget type. Views carrying a listener are also kept in private fields, because unbind
 * must find them to detach the listeners. unbind clears target before anything else, so a second
 * call fails instead of clearing twice.
 */
package com.torrofen.golf.view.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.torrofen.golf.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    private ProductDetailActivity target;

    private View subRedeemNowView;
    private View imgLeftView;
    private View stvPrizeAwardingView;

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
        // Using the window's decor view as source lets any id in the activity's layout be bound.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
        this.target = target;

        View view;
        target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.bga_banner, "field 'bgaBanner'", BGABanner.class);
        target.txtMessageIntroduce = Utils.findRequiredViewAsType(source, R.id.txt_message_introduce, "field 'txtMessageIntroduce'", TextView.class);
        target.txtSendOutGoods = Utils.findRequiredViewAsType(source, R.id.txt_send_out_goods, "field 'txtSendOutGoods'", TextView.class);
        target.txtQualityTesting = Utils.findRequiredViewAsType(source, R.id.txt_quality_testing, "field 'txtQualityTesting'", TextView.class);
        target.txtQualityAssurance = Utils.findRequiredViewAsType(source, R.id.txt_quality_assurance, "field 'txtQualityAssurance'", TextView.class);
        // The redeem button needs both a field and a click, so it is found once, then cast to
        // SuperButton and given the listener.
        view = Utils.findRequiredView(source, R.id.sub_redeem_now, "field 'subRedeemNow' and method 'onViewClicked'");
        target.subRedeemNow = Utils.castView(view, R.id.sub_redeem_now, "field 'subRedeemNow'", SuperButton.class);
        subRedeemNowView = view;
        // The debouncing listener passes the clicked view through, and onViewClicked tells the
        // three buttons apart by that view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.gvBtnBottom = Utils.findRequiredViewAsType(source, R.id.gv_btn_bottom, "field 'gvBtnBottom'", CardView.class);
        target.webProductDetail = Utils.findRequiredViewAsType(source, R.id.wvp_product_detail, "field 'webProductDetail'", WebView.class);
        view = Utils.findRequiredView(source, R.id.stv_prize_awarding, "field 'stvPrizeAwarding' and method 'onViewClicked'");
        target.stvPrizeAwarding = Utils.castView(view, R.id.stv_prize_awarding, "field 'stvPrizeAwarding'", SuperTextView.class);
        stvPrizeAwardingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // img_left has no field on the activity; it is bound only for its click, which makes the
        // activity finish.
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        imgLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailActivity target = this.target;
        // Reading target into a local and nulling the field first is what turns a repeated unbind
        // into an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views once it is unbound.
        target.bgaBanner = null;
        target.txtMessageIntroduce = null;
        target.txtSendOutGoods = null;
        target.txtQualityTesting = null;
        target.txtQualityAssurance = null;
        target.subRedeemNow = null;
        target.gvBtnBottom = null;
        target.webProductDetail = null;
        target.stvPrizeAwarding = null;

        // The listeners capture target, so removing them also drops each view's reference back to
        // the activity.
        subRedeemNowView.setOnClickListener(null);
        subRedeemNowView = null;
        stvPrizeAwardingView.setOnClickListener(null);
        stvPrizeAwardingView = null;
        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
    }
}
