/*
 * Binds four SuperTextView rows from a SettingActivity layout into the activity's fields and sends
 * clicks on any of them to the activity's single onViewClicked method, which tells the rows apart
 * by the view it receives. The constructor finds each view by id through Butter Knife's Utils,
 * which throws if an id is missing or the view has the wrong type, so a layout without one of
 * these rows fails at binding time. Each found view is also kept in a private field so that unbind
 * can remove its listener later.
 */
package com.torrofen.golf.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.torrofen.golf.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so unbind can remove the click listener. The activity's own field for this row is
   * cleared separately.
   */
  private View noticeView;
  private View clearCacheView;
  private View updateView;
  private View evaluateView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity activity) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.supertextview_notice, "field 'supertextviewNotice' and method 'onViewClicked'");
    target.supertextviewNotice = Utils.castView(view, R.id.supertextview_notice, "field 'supertextviewNotice'", SuperTextView.class);
    noticeView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks on debounced views until the
    // main looper re-enables them, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.supertextview_clear_cache, "field 'stvCleanCache' and method 'onViewClicked'");
    target.stvCleanCache = Utils.castView(view, R.id.supertextview_clear_cache, "field 'stvCleanCache'", SuperTextView.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.supertextview_update, "field 'supertextviewUpdate' and method 'onViewClicked'");
    target.supertextviewUpdate = Utils.castView(view, R.id.supertextview_update, "field 'supertextviewUpdate'", SuperTextView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.supertextview_evaluate, "field 'supertextviewEvaluate' and method 'onViewClicked'");
    target.supertextviewEvaluate = Utils.castView(view, R.id.supertextview_evaluate, "field 'supertextviewEvaluate'", SuperTextView.class);
    evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final SettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first marks the binding as released, so a second unbind call hits the
    // exception above.
    this.target = null;

    target.supertextviewNotice = null;
    target.stvCleanCache = null;
    target.supertextviewUpdate = null;
    target.supertextviewEvaluate = null;

    // The anonymous listeners capture the activity, so they are removed from the views before the
    // references are dropped.
    noticeView.setOnClickListener(null);
    noticeView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    evaluateView.setOnClickListener(null);
    evaluateView = null;
  }
}
