/*
 * Binds AboutActivity's version TextView to the view with id txt_version_show, searching the
 * window's decor view when no source view is passed. unbind clears both that field and the stored
 * target, so calling it a second time throws IllegalStateException instead of silently doing
 * nothing.
 */
package com.torrofen.golf.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails at bind time if the id is absent from the layout
    // or the view is not a TextView; the quoted field name only feeds that error message.
    target.txtVersionShow = Utils.findRequiredViewAsType(source, R.id.txt_version_show, "field 'txtVersionShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVersionShow = null;
  }
}
