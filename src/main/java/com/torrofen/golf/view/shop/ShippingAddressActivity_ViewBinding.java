/*
 * Connects ShippingAddressActivity's five annotated fields to views found by id, and sends clicks
 * on the submit button to onViewClicked. All lookups and the listener are set once in the
 * constructor. unbind undoes them and may run only once per binding.
 */
package com.torrofen.golf.view.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;
import com.torrofen.golf.widget.EditInputView;

public class ShippingAddressActivity_ViewBinding implements Unbinder {
  private ShippingAddressActivity target;

  private View dialogSubmitView;

  @UiThread
  public ShippingAddressActivity_ViewBinding(ShippingAddressActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShippingAddressActivity_ViewBinding(final ShippingAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // quoted field in its message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.eiv_input_name, "field 'etName'", EditInputView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.eiv_input_phone, "field 'etPhone'", EditInputView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.eiv_input_address, "field 'etAddress'", EditInputView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.eiv_input_detail_address, "field 'etDetailAddress'", EditInputView.class);
    view = Utils.findRequiredView(source, R.id.dialog_submit, "field 'dialogSubmit' and method 'onViewClicked'");
    target.dialogSubmit = Utils.castView(view, R.id.dialog_submit, "field 'dialogSubmit'", SuperButton.class);
    // The button is kept so that unbind can remove the listener set on it.
    dialogSubmitView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClicked once.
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
    ShippingAddressActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etDetailAddress = null;
    target.dialogSubmit = null;

    // Removing the listener releases its reference to the activity, captured through target.
    dialogSubmitView.setOnClickListener(null);
    dialogSubmitView = null;
  }
}
