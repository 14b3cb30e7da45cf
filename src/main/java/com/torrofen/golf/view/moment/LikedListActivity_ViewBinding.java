/*
 * Finds recycler_view in a LikedListActivity layout and stores it in the activity's recyclerView
 * field. Butter Knife's Utils throws if the id is missing or the view is not a RecyclerView.
 */
package com.torrofen.golf.view.moment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class LikedListActivity_ViewBinding implements Unbinder {
  private LikedListActivity target;

  @UiThread
  public LikedListActivity_ViewBinding(LikedListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LikedListActivity_ViewBinding(LikedListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikedListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first is what makes a second unbind call throw.
    this.target = null;

    target.recyclerView = null;
  }
}
