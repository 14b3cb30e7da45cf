/*
 * Binds RecordTrendFragment's WebView, date label and two arrow images by id, and nulls them again
 * on unbind. The fragment keeps the returned Unbinder and calls unbind in onDestroyView after
 * destroying the WebView.
 */
package jkb.healthhouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jkb.healthhouse.R;

public class RecordTrendFragment_ViewBinding implements Unbinder {
  private RecordTrendFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type.
   */
  @UiThread
  public RecordTrendFragment_ViewBinding(RecordTrendFragment target, View source) {
    this.target = target;

    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RecordTrendFragment target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv = null;
    target.tvTime = null;
    target.ivLeft = null;
    target.ivRight = null;
  }
}
