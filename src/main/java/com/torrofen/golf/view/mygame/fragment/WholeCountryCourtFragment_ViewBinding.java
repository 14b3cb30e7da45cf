/*
 * Looks up the fragment's recycler view, letter dialog text view and index view by id in the
 * source view and assigns them to its fields; unbind clears all three.
 */
package com.torrofen.golf.view.mygame.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrofen.golf.R;
import com.torrofen.golf.widget.IndexView;

public class WholeCountryCourtFragment_ViewBinding implements Unbinder {
  private WholeCountryCourtFragment target;

  @UiThread
  public WholeCountryCourtFragment_ViewBinding(WholeCountryCourtFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another type, raises an exception naming
    // the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.showTextDialog = Utils.findRequiredViewAsType(source, R.id.show_text_dialog, "field 'showTextDialog'", TextView.class);
    target.indexView = Utils.findRequiredViewAsType(source, R.id.index_view, "field 'indexView'", IndexView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WholeCountryCourtFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.showTextDialog = null;
    target.indexView = null;
  }
}
