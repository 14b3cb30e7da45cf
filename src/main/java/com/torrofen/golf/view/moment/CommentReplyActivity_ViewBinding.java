/*
 * Binds CommentReplyActivity's input box and counter into its fields and routes clicks on the
 * publish button and the iv_brow view to its onViewClicked. Every lookup goes through Butter
 * Knife's Utils, which throws when an id is absent or has the wrong type. The two clickable views
 * are held privately only so unbind can remove their listeners.
 */
package com.torrofen.golf.view.moment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class CommentReplyActivity_ViewBinding implements Unbinder {
  private CommentReplyActivity target;

  private View publishView;
  private View browView;

  @UiThread
  public CommentReplyActivity_ViewBinding(CommentReplyActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CommentReplyActivity_ViewBinding(final CommentReplyActivity target, View source) {
    this.target = target;

    View view;
    target.etWriteReply = Utils.findRequiredViewAsType(source, R.id.et_write_reply, "field 'etWriteReply'", EditText.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    // This view only gets a click listener and no field, so its description names just the method.
    view = Utils.findRequiredView(source, R.id.txt_publish_comment, "method 'onViewClicked'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_brow, "method 'onViewClicked'");
    browView = view;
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
    final CommentReplyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first marks the binding as released, so a second unbind call hits the
    // exception above.
    this.target = null;

    target.etWriteReply = null;
    target.txtNumber = null;

    // The listeners capture the activity, so they are removed from the views before the references
    // are dropped.
    publishView.setOnClickListener(null);
    publishView = null;
    browView.setOnClickListener(null);
    browView = null;
  }
}
