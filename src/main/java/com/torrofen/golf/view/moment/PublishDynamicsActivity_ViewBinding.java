/*
 * Binds PublishDynamicsActivity's five view fields and routes clicks on txt_publish, iv_brow and
 * iv_pic_add to its onViewClicked(View), which switches on the clicked id. The three click-only
 * views are kept in private fields so unbind() can detach their listeners after nulling the
 * activity fields. unbind() works once and throws if called again.
 */
package com.torrofen.golf.view.moment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrofen.golf.R;
import com.torrofen.golf.widget.BallScoreLayout;

public class PublishDynamicsActivity_ViewBinding implements Unbinder {
  private PublishDynamicsActivity target;

  private View publishView;

  private View browView;

  private View picAddView;

  @UiThread
  public PublishDynamicsActivity_ViewBinding(PublishDynamicsActivity target) {
    // The one-argument form searches the whole window through the decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDynamicsActivity_ViewBinding(final PublishDynamicsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etWriteMessage = Utils.findRequiredViewAsType(source, R.id.et_write_message, "field 'etWriteMessage'", EditText.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.ballRootLayout = Utils.findRequiredViewAsType(source, R.id.ball_root_layout, "field 'ballRootLayout'", BallScoreLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_choose_share, "field 'checkBox'", CheckBox.class);
    // txt_publish has no activity field, only a click binding; findRequiredView still throws if
    // the id is absent from source.
    view = Utils.findRequiredView(source, R.id.txt_publish, "method 'onViewClicked'");
    publishView = view;
    // Debounced: a second click delivered before the listener's re-enable post runs is dropped, so
    // a quick double tap on publish does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_brow, "method 'onViewClicked'");
    browView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_add, "method 'onViewClicked'");
    picAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDynamicsActivity target = this.target;
    // A second unbind() finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etWriteMessage = null;
    target.txtNumber = null;
    target.ballRootLayout = null;
    target.checkBox = null;

    // Detaching the listeners releases the activity reference that each anonymous listener
    // captured.
    publishView.setOnClickListener(null);
    publishView = null;
    browView.setOnClickListener(null);
    browView = null;
    picAddView.setOnClickListener(null);
    picAddView = null;
  }
}
