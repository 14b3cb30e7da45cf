/*
 * Binds HistoryRecordActivity's title view and list view from a root view. unbind nulls both
 * fields and may run only once per binding.
 */
package jkb.healthhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jkb.healthhouse.R;

public class HistoryRecordActivity_ViewBinding implements Unbinder {
  private HistoryRecordActivity activity;

  @UiThread
  public HistoryRecordActivity_ViewBinding(HistoryRecordActivity activity) {
    // Without an explicit root, the window's decor view is searched.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HistoryRecordActivity_ViewBinding(HistoryRecordActivity activity, View source) {
    this.activity = activity;

    // Throws if either id is missing from the root.
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.lvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lvHistory'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecordActivity target = this.activity;
    // A second unbind finds activity already cleared and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    target.tvTitle = null;
    target.lvHistory = null;
  }
}
