/*
 * Binds HealthAssessActivity's list, title, right-text and detail fields to views found by id, and
 * nulls them again on unbind. The activity's other view fields are looked up by hand in onCreate
 * and are not touched here. The target reference is cleared on the first unbind, so a second call
 * throws IllegalStateException.
 */
package jkb.healthhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jkb.healthhouse.R;

public class HealthAssessActivity_ViewBinding implements Unbinder {
  private HealthAssessActivity target;

  @UiThread
  public HealthAssessActivity_ViewBinding(HealthAssessActivity target) {
    // Looks the views up under the window's decor view, which also holds the inherited title bar
    // with tv_title and tv_right.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthAssessActivity_ViewBinding(HealthAssessActivity target, View source) {
    this.target = target;

    target.lvAdvice = Utils.findRequiredViewAsType(source, R.id.lv_advice, "field 'lvAdvice'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthAssessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAdvice = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llDetail = null;
  }
}
