/*
 * Connects PrizeAwardingFragment's recyclerView field to the recycler_view view found inside the
 * given source view, and clears that field again in unbind.
 */
package com.torrofen.golf.view.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class PrizeAwardingFragment_ViewBinding implements Unbinder {
  private PrizeAwardingFragment target;

  @UiThread
  public PrizeAwardingFragment_ViewBinding(PrizeAwardingFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeAwardingFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
