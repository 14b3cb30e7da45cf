/*
 * Binds HistoryInfoActivity's five view fields from a root view. It routes clicks on the list and
 * curve tab containers to the activity's onClick through debouncing listeners. unbind reverses
 * this: it clears the fields and detaches both listeners, and it may run only once per binding.
 */
package jkb.healthhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jkb.healthhouse.R;

public class HistoryInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null. That is how a second unbind is
   * detected.
   */
  private HistoryInfoActivity activity;

  /**
   * These two views are kept only so that unbind can remove their click listeners.
   */
  private View listTabView;
  private View curveTabView;

  @UiThread
  public HistoryInfoActivity_ViewBinding(HistoryInfoActivity activity) {
    // Without an explicit root, the window's decor view is searched for every id.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HistoryInfoActivity_ViewBinding(final HistoryInfoActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView and its typed variant throw when the id is missing from the root, and name
    // the field in the message.
    activity.tvList = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tvList'", TextView.class);
    activity.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    activity.tvCurve = Utils.findRequiredViewAsType(source, R.id.tv_curve, "field 'tvCurve'", TextView.class);
    activity.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    // ll_list is both a bound field and a click target, so it is looked up once, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.ll_list, "field 'llList' and method 'onClick'");
    activity.llList = Utils.castView(view, R.id.ll_list, "field 'llList'", LinearLayout.class);
    listTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_curve, "method 'onClick'");
    curveTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryInfoActivity target = this.activity;
    // A second unbind finds activity already null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    target.tvList = null;
    target.viewLeft = null;
    target.tvCurve = null;
    target.viewRight = null;
    target.llList = null;

    listTabView.setOnClickListener(null);
    listTabView = null;
    curveTabView.setOnClickListener(null);
    curveTabView = null;
  }
}
