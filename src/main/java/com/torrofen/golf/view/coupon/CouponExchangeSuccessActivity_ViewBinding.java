/*
 * Butter Knife binding for CouponExchangeSuccessActivity: it finds both buttons, stores them in
 * the activity's fields and routes their clicks to onViewClicked. It keeps its own references to
 * the two views so unbind can detach the listeners as well as clear the fields.
 */
package com.torrofen.golf.view.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;

public class CouponExchangeSuccessActivity_ViewBinding implements Unbinder {
  private CouponExchangeSuccessActivity target;

  private View gotoDetailBtnView;

  private View gotoHomeBtnView;

  @UiThread
  public CouponExchangeSuccessActivity_ViewBinding(CouponExchangeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponExchangeSuccessActivity_ViewBinding(final CouponExchangeSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // SuperButton, so both fields are non-null after construction.
    view = Utils.findRequiredView(source, R.id.goto_home_btn, "field 'gotoHomeBtn' and method 'onViewClicked'");
    target.gotoHomeBtn = Utils.castView(view, R.id.goto_home_btn, "field 'gotoHomeBtn'", SuperButton.class);
    gotoHomeBtnView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_detail_btn, "field 'gotoDetailBtn' and method 'onViewClicked'");
    target.gotoDetailBtn = Utils.castView(view, R.id.goto_detail_btn, "field 'gotoDetailBtn'", SuperButton.class);
    gotoDetailBtnView = view;
    // The second button uses the same handler; onViewClicked tells the buttons apart by view id.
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
    CouponExchangeSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of running again.
    this.target = null;

    target.gotoHomeBtn = null;
    target.gotoDetailBtn = null;

    // Removing the listeners drops their reference to the activity held through the final target.
    gotoHomeBtnView.setOnClickListener(null);
    gotoHomeBtnView = null;
    gotoDetailBtnView.setOnClickListener(null);
    gotoDetailBtnView = null;
  }
}
