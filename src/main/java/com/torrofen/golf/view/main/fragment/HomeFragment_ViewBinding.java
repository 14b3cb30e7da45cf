/*
 * Binds HomeFragment's RecyclerView field to the recycler_home view when constructed and clears it
 * in unbind. The target reference is nulled on the first unbind.
 */
package com.torrofen.golf.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Throws if the source view has no recycler_home view or that view is not a RecyclerView.
    target.mRecyHome = Utils.findRequiredViewAsType(source, R.id.recycler_home, "field 'mRecyHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyHome = null;
  }
}
