/*
 * Binds HistoryRecordDetailActivity's web view field from a root view, throwing if the id is
 * missing. unbind nulls the field and may run only once per binding.
 */
package jkb.healthhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jkb.healthhouse.R;

import jsbridge.BridgeWebView;

public class HistoryRecordDetailActivity_ViewBinding implements Unbinder {
  private HistoryRecordDetailActivity activity;

  @UiThread
  public HistoryRecordDetailActivity_ViewBinding(HistoryRecordDetailActivity activity) {
    // Without an explicit root, the window's decor view is searched.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HistoryRecordDetailActivity_ViewBinding(HistoryRecordDetailActivity activity,
      View source) {
    this.activity = activity;

    activity.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecordDetailActivity target = this.activity;
    // A second unbind finds activity already cleared and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    target.wv = null;
  }
}
