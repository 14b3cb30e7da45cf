/*
 * Binds ChinaDeviceReportDetailsActivity's wv field to the BridgeWebView with id wv, by default
 * searching the window's decor view. unbind nulls both the field and the stored target, so a
 * second unbind throws IllegalStateException.
 */
package jkb.healthhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jkb.healthhouse.R;

import jsbridge.BridgeWebView;

public class ChinaDeviceReportDetailsActivity_ViewBinding implements Unbinder {
  private ChinaDeviceReportDetailsActivity target;

  @UiThread
  public ChinaDeviceReportDetailsActivity_ViewBinding(ChinaDeviceReportDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChinaDeviceReportDetailsActivity_ViewBinding(ChinaDeviceReportDetailsActivity target,
      View source) {
    this.target = target;

    // Binding fails if the view is missing or is not a BridgeWebView.
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChinaDeviceReportDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv = null;
  }
}
