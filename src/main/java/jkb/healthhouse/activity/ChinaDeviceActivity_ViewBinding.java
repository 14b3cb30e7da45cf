/*
 * Binds ChinaDeviceActivity's recyclerView and empty fields to views found by id, and nulls them
 * again on unbind. The one-argument constructor searches the window's decor view. The target
 * reference is cleared on the first unbind, so a second call throws IllegalStateException.
 */
package jkb.healthhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jkb.healthhouse.R;

public class ChinaDeviceActivity_ViewBinding implements Unbinder {
  private ChinaDeviceActivity target;

  @UiThread
  public ChinaDeviceActivity_ViewBinding(ChinaDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChinaDeviceActivity_ViewBinding(ChinaDeviceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType uses the quoted field name in its failure if the view is missing or
    // of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChinaDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.empty = null;
  }
}
