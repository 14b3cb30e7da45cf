/*
 * Connects CommonHealthDataFragment's annotated view fields to views in the inflated layout and
 * clears them again, implementing ButterKnife's Unbinder. The constructor looks up each id in
 * source and assigns the view to the target, and unbind sets the same fields back to null.
 */
package jkb.healthhouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jkb.healthhouse.R;

public class CommonHealthDataFragment_ViewBinding implements Unbinder {
  private CommonHealthDataFragment target;

  @UiThread
  public CommonHealthDataFragment_ViewBinding(CommonHealthDataFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has a different
    // type, so the layout must keep each of these ids with a matching view class.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_suggestion, "field 'tvSuggestion'", TextView.class);
    target.llHistory = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory'");
    target.llTrend = Utils.findRequiredView(source, R.id.ll_trend, "field 'llTrend'");
    target.sl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'sl'", ScrollView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonHealthDataFragment target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.wv = null;
    target.tvSuggestion = null;
    target.llHistory = null;
    target.llTrend = null;
    target.sl = null;
    target.llBottom = null;
  }
}
