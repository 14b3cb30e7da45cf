/*
 * Binds SignUpListActivity's recyclerView field to the recycler_view view, searching the window's
 * decor view when only the activity is given. unbind clears that field and the stored target, and
 * throws if it is called a second time.
 */
package com.torrofen.golf.view.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class SignUpListActivity_ViewBinding implements Unbinder {
  private SignUpListActivity target;

  @UiThread
  public SignUpListActivity_ViewBinding(SignUpListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpListActivity_ViewBinding(SignUpListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpListActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
