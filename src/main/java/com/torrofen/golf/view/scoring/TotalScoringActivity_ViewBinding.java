/*
 * Looks up the six views that TotalScoringActivity uses for its score table under a root view and
 * stores them in its fields; unbind nulls them again. No listeners are attached, and unbind may
 * run only once per binding.
 */
package com.torrofen.golf.view.scoring;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrofen.golf.R;
import com.torrofen.golf.widget.scrollview.ObserverHScrollView;

public class TotalScoringActivity_ViewBinding implements Unbinder {
  private TotalScoringActivity target;

  @UiThread
  public TotalScoringActivity_ViewBinding(TotalScoringActivity target) {
    // Searches the whole window content, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalScoringActivity_ViewBinding(TotalScoringActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.tableNameTv = Utils.findRequiredViewAsType(source, R.id.table_name_tv, "field 'tableNameTv'", TextView.class);
    target.tableRowLl = Utils.findRequiredViewAsType(source, R.id.table_row_ll, "field 'tableRowLl'", LinearLayout.class);
    target.tableHead = Utils.findRequiredViewAsType(source, R.id.table_head, "field 'tableHead'", RelativeLayout.class);
    target.hScrollView = Utils.findRequiredViewAsType(source, R.id.h_scroll_view, "field 'hScrollView'", ObserverHScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalScoringActivity target = this.target;
    // Nulling target first makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableNameTv = null;
    target.tableRowLl = null;
    target.tableHead = null;
    target.hScrollView = null;
    target.recyclerView = null;
    target.rootView = null;
  }
}
