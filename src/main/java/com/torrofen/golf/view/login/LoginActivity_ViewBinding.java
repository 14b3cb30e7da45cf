/*
 * Connects LoginActivity's two buttons and its layout to fields, and sends clicks on the two
 * buttons and the title image to its onViewClicked method. Clickable views are kept in fields here
 * so unbind can detach their listeners. unbind may run only once, and after it the target
 * reference is null.
 */
package com.torrofen.golf.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewCaddieScoring;

  private View viewPhoneLogin;

  private View viewLoginImgTitle;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and the quoted description names what needed the
    // view.
    view = Utils.findRequiredView(source, R.id.superbutton_caddie_scoring, "field 'superbuttonCaddieScoring' and method 'onViewClicked'");
    target.superbuttonCaddieScoring = Utils.castView(view, R.id.superbutton_caddie_scoring, "field 'superbuttonCaddieScoring'", SuperButton.class);
    viewCaddieScoring = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.superbutton_phone_login, "field 'superbuttonPhoneLogin' and method 'onViewClicked'");
    target.superbuttonPhoneLogin = Utils.castView(view, R.id.superbutton_phone_login, "field 'superbuttonPhoneLogin'", SuperButton.class);
    viewPhoneLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", RelativeLayout.class);
    // The title image is bound only for its click, so it gets no field on the target and no cast,
    // only a stored reference for unbind.
    view = Utils.findRequiredView(source, R.id.login_img_title, "method 'onViewClicked'");
    viewLoginImgTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superbuttonCaddieScoring = null;
    target.superbuttonPhoneLogin = null;
    target.layoutLogin = null;

    // Listeners are removed from the kept views, so the anonymous classes that hold the target are
    // released with them.
    viewCaddieScoring.setOnClickListener(null);
    viewCaddieScoring = null;
    viewPhoneLogin.setOnClickListener(null);
    viewPhoneLogin = null;
    viewLoginImgTitle.setOnClickListener(null);
    viewLoginImgTitle = null;
  }
}
