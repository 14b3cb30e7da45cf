/*
 * Connects the views of the phone-binding screen to the fields of a BindPhoneActivity and sends
 * clicks on five of them to its single onViewClicked handler. The constructor looks up each view
 * by id in the source view, casts it to the declared widget type and stores it on the target. It
 * also keeps the clickable views in its own fields, so unbind can detach their listeners later.
 * Binding and unbinding form a one-shot pair: unbind clears the target and fails if it is called a
 * second time.
 */
package com.torrofen.golf.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private BindPhoneActivity target;

  /**
   * Each of the five view fields holds a clickable view, so unbind can remove its listener without
   * another lookup.
   */
  private View viewLoginBack;

  private View viewIvDelete;

  private View viewIvCodeDelete;

  private View viewPhoneBtnGain;

  private View viewSuperbuttonBtnNext;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Binds against the activity window's decor view, so every id is searched in the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted
    // description names the field and method in that error; castView then checks that the view is
    // the expected class.
    view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onViewClicked'");
    target.loginBack = Utils.castView(view, R.id.login_back, "field 'loginBack'", ImageView.class);
    viewLoginBack = view;
    // DebouncingOnClickListener ignores a click that comes right after another debounced click, so
    // a quick double tap calls onViewClicked once; all five clickable views share that one
    // handler, which has to branch on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code_delete, "field 'ivCodeDelete' and method 'onViewClicked'");
    target.ivCodeDelete = Utils.castView(view, R.id.iv_code_delete, "field 'ivCodeDelete'", ImageView.class);
    viewIvCodeDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only looked up and typed; they get no listener, so unbind only nulls them.
    target.itemTxtPhone = Utils.findRequiredViewAsType(source, R.id.item_txt_phone, "field 'itemTxtPhone'", TextView.class);
    target.itemTxtHint = Utils.findRequiredViewAsType(source, R.id.item_txt_hint, "field 'itemTxtHint'", TextView.class);
    target.itemTxtPhoneTitle = Utils.findRequiredViewAsType(source, R.id.item_txt_phone_title, "field 'itemTxtPhoneTitle'", TextView.class);
    target.itemEtPhoneTitle = Utils.findRequiredViewAsType(source, R.id.item_et_phone_title, "field 'itemEtPhoneTitle'", EditText.class);
    target.itemTxtVerificationCodeTitle = Utils.findRequiredViewAsType(source, R.id.item_txt_verification_code_title, "field 'itemTxtVerificationCodeTitle'", TextView.class);
    // phoneBtnGain is typed as a TextView, yet it is wired for clicks the same way as the image
    // and button views.
    view = Utils.findRequiredView(source, R.id.phone_btn_gain, "field 'phoneBtnGain' and method 'onViewClicked'");
    target.phoneBtnGain = Utils.castView(view, R.id.phone_btn_gain, "field 'phoneBtnGain'", TextView.class);
    viewPhoneBtnGain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemTxtVerificationCode = Utils.findRequiredViewAsType(source, R.id.item_txt_verification_code, "field 'itemTxtVerificationCode'", EditText.class);
    target.layoutVerification = Utils.findRequiredViewAsType(source, R.id.layout_verification, "field 'layoutVerification'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.superbutton_btn_next, "field 'superbuttonBtnNext' and method 'onViewClicked'");
    target.superbuttonBtnNext = Utils.castView(view, R.id.superbutton_btn_next, "field 'superbuttonBtnNext'", SuperButton.class);
    viewSuperbuttonBtnNext = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so the binding counts as released even if a later
    // step throws.
    this.target = null;

    target.loginBack = null;
    target.ivDelete = null;
    target.ivCodeDelete = null;
    target.itemTxtPhone = null;
    target.itemTxtHint = null;
    target.itemTxtPhoneTitle = null;
    target.itemEtPhoneTitle = null;
    target.itemTxtVerificationCodeTitle = null;
    target.phoneBtnGain = null;
    target.itemTxtVerificationCode = null;
    target.layoutVerification = null;
    target.superbuttonBtnNext = null;

    // Removing the listeners drops the anonymous classes that capture the target, so these views
    // no longer reach the activity through them.
    viewLoginBack.setOnClickListener(null);
    viewLoginBack = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewIvCodeDelete.setOnClickListener(null);
    viewIvCodeDelete = null;
    viewPhoneBtnGain.setOnClickListener(null);
    viewPhoneBtnGain = null;
    viewSuperbuttonBtnNext.setOnClickListener(null);
    viewSuperbuttonBtnNext = null;
  }
}
