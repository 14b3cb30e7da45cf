/*
 * Binds the fragment's title text view and recycler view from the inflated layout, failing if
 * either id is missing or of the wrong type, and clears both fields on unbind.
 */
package com.torrofen.golf.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class BallGameFragment_ViewBinding implements Unbinder {
  private BallGameFragment target;

  @UiThread
  public BallGameFragment_ViewBinding(BallGameFragment target, View source) {
    this.target = target;

    target.centerTitleTv = Utils.findRequiredViewAsType(source, R.id.center_title_tv, "field 'centerTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BallGameFragment target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerTitleTv = null;
    target.recyclerView = null;
  }
}
