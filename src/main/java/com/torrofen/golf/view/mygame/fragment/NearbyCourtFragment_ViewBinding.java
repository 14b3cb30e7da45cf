/*
 * Connects NearbyCourtFragment's recyclerView field to the R.id.recycler_view view inside the
 * given root view and clears it again on unbind.
 */
package com.torrofen.golf.view.mygame.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class NearbyCourtFragment_ViewBinding implements Unbinder {
  private NearbyCourtFragment target;

  @UiThread
  public NearbyCourtFragment_ViewBinding(NearbyCourtFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyCourtFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
