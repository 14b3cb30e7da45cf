/*
 * Binds CurveShowFragment's webView field to the R.id.webView view of the inflated layout and sets
 * it back to null in unbind, implementing ButterKnife's Unbinder.
 */
package jkb.healthhouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jkb.healthhouse.R;

public class CurveShowFragment_ViewBinding implements Unbinder {
  private CurveShowFragment target;

  @UiThread
  public CurveShowFragment_ViewBinding(CurveShowFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurveShowFragment target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
