/*
 * Connects a FillInActivity to its layout. The constructor finds each bound view by id under the
 * source view and stores it in the activity's field. It also attaches debounced click listeners to
 * the sex field and the submit button, both forwarding to onViewClicked. unbind reverses this by
 * clearing the fields and listeners, and may run only once.
 */
package com.torrofen.golf.view.mygame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;

public class FillInActivity_ViewBinding implements Unbinder {
  private FillInActivity target;

  private View sexView;
  private View submitView;

  @UiThread
  public FillInActivity_ViewBinding(FillInActivity target) {
    // With no source given, lookups start at the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInActivity_ViewBinding(final FillInActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is missing or the view has
    // another type, instead of leaving the field null.
    target.txtNameTitle = Utils.findRequiredViewAsType(source, R.id.txt_name_title, "field 'txtNameTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.txtSexTitle = Utils.findRequiredViewAsType(source, R.id.txt_sex_title, "field 'txtSexTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_sex, "field 'etSex' and method 'onViewClicked'");
    target.etSex = Utils.castView(view, R.id.et_sex, "field 'etSex'", EditText.class);
    // The raw views are kept so unbind can detach their click listeners after the activity fields
    // are cleared.
    sexView = view;
    // Both listeners pass the clicked view to the same method, which tells the sex field and the
    // button apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.txtPhoneTitle = Utils.findRequiredViewAsType(source, R.id.txt_phone_title, "field 'txtPhoneTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_submit, "field 'dialogSubmit' and method 'onViewClicked'");
    target.dialogSubmit = Utils.castView(view, R.id.dialog_submit, "field 'dialogSubmit'", SuperButton.class);
    submitView = view;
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
    FillInActivity target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNameTitle = null;
    target.etName = null;
    target.txtSexTitle = null;
    target.etSex = null;
    target.line = null;
    target.line2 = null;
    target.txtPhoneTitle = null;
    target.etPhone = null;
    target.line3 = null;
    target.txtInfo = null;
    target.dialogSubmit = null;

    // Detaching the listeners stops later clicks from calling into an unbound activity.
    sexView.setOnClickListener(null);
    sexView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
