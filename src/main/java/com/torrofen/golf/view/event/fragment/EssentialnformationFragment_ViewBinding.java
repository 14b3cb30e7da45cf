/*
 * Binds EssentialnformationFragment's view fields to their ids under a given root view, wires the
 * sign-up row's click to onViewClicked, and undoes both in unbind. The sign-up row is looked up
 * once as a plain View and kept in infoView, and a cast copy goes into the fragment's field. This
 * lets unbind remove the listener after the fragment's fields are cleared. unbind may run only
 * once, because a second call finds target null and throws.
 */
package com.torrofen.golf.view.event.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.torrofen.golf.R;

public class EssentialnformationFragment_ViewBinding implements Unbinder {
  private EssentialnformationFragment target;

  /**
   * Keeps the clickable sign-up row so unbind can detach its listener, since
   * target.notSignUpActivityInfo is nulled first.
   */
  private View infoView;

  @UiThread
  public EssentialnformationFragment_ViewBinding(final EssentialnformationFragment target,
      View source) {
    this.target = target;

    // Each required lookup fails with a message naming the field if the id is missing or the view
    // has the wrong type.
    target.notSignUpActivityGameTitle = Utils.findRequiredViewAsType(source, R.id.not_sign_up_activity_game_title, "field 'notSignUpActivityGameTitle'", TextView.class);
    target.notSignUpActivityTime = Utils.findRequiredViewAsType(source, R.id.not_sign_up_activity_time, "field 'notSignUpActivityTime'", TextView.class);
    target.notSignUpActivityByTime = Utils.findRequiredViewAsType(source, R.id.not_sign_up_activity_by_time, "field 'notSignUpActivityByTime'", TextView.class);
    target.notSignUpActivityAddress = Utils.findRequiredViewAsType(source, R.id.not_sign_up_activity_address, "field 'notSignUpActivityAddress'", TextView.class);
    target.notSignUpActivityFee = Utils.findRequiredViewAsType(source, R.id.not_sign_up_activity_fee, "field 'notSignUpActivityFee'", TextView.class);
    target.notSignUpActivityPeople = Utils.findRequiredViewAsType(source, R.id.not_sign_up_activity_people, "field 'notSignUpActivityPeople'", TextView.class);
    // The message names both the field and the method, since this one view backs the field and the
    // click handler.
    View view = Utils.findRequiredView(source, R.id.not_sign_up_activity_info, "field 'notSignUpActivityInfo' and method 'onViewClicked'");
    target.notSignUpActivityInfo = Utils.castView(view, R.id.not_sign_up_activity_info, "field 'notSignUpActivityInfo'", SuperTextView.class);
    infoView = view;
    // Butterknife's debouncing listener ignores clicks that arrive too close on one another, then
    // forwards the clicked view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutInfomation = Utils.findRequiredViewAsType(source, R.id.layout_infomation, "field 'layoutInfomation'", LinearLayout.class);
    target.tSecretary = Utils.findRequiredViewAsType(source, R.id.not_sign_up_event_secretary, "field 'tSecretary'", SuperTextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.not_sign_up_time, "field 'webView'", WebView.class);
    target.tContent = Utils.findRequiredViewAsType(source, R.id.not_sign_up_content, "field 'tContent'", TextView.class);
    target.ivHeaderPic1 = Utils.findRequiredViewAsType(source, R.id.iv_header_pic1, "field 'ivHeaderPic1'", ImageView.class);
    target.ivHeaderPic2 = Utils.findRequiredViewAsType(source, R.id.iv_header_pic2, "field 'ivHeaderPic2'", ImageView.class);
    target.ivHeaderPic3 = Utils.findRequiredViewAsType(source, R.id.iv_header_pic3, "field 'ivHeaderPic3'", ImageView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_picture_header, "field 'mLayoutHeader'", LinearLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.mLine = Utils.findRequiredView(source, R.id.line5, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after target is nulled, which makes any later unbind
    // call throw.
    EssentialnformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notSignUpActivityGameTitle = null;
    target.notSignUpActivityTime = null;
    target.notSignUpActivityByTime = null;
    target.notSignUpActivityAddress = null;
    target.notSignUpActivityFee = null;
    target.notSignUpActivityPeople = null;
    target.notSignUpActivityInfo = null;
    target.layoutInfomation = null;
    target.tSecretary = null;
    target.webView = null;
    target.tContent = null;
    target.ivHeaderPic1 = null;
    target.ivHeaderPic2 = null;
    target.ivHeaderPic3 = null;
    target.mLayoutHeader = null;
    target.mLine = null;

    // Removing the listener drops its reference to the fragment held through the captured target.
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
