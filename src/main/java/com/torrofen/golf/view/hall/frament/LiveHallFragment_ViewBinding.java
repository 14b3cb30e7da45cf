/*
 * Finds R.id.recycler_list in the root view passed in by the fragment and assigns it to
 * recyclerView. unbind clears that field. Because target is nulled on the first unbind, a second
 * call throws IllegalStateException.
 */
package com.torrofen.golf.view.hall.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class LiveHallFragment_ViewBinding implements Unbinder {
  private LiveHallFragment target;

  @UiThread
  public LiveHallFragment_ViewBinding(LiveHallFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
