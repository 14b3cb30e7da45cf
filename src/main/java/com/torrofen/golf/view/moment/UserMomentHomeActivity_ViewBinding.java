/*
 * Binds UserMomentHomeActivity's recycler, title, three clickable image views and top layout, and
 * sends clicks on iv_back_finish, iv_right and iv_followed to the activity's one
 * onViewClicked(View). Each clickable view is cast into an activity field and also kept privately.
 * unbind() first nulls the activity fields, then removes the listeners, and it is valid once per
 * binding.
 */
package com.torrofen.golf.view.moment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class UserMomentHomeActivity_ViewBinding implements Unbinder {
  private UserMomentHomeActivity target;

  private View backFinishView;

  private View rightView;

  private View followedView;

  @UiThread
  public UserMomentHomeActivity_ViewBinding(UserMomentHomeActivity target) {
    // Uses the decor view as the search root, so the activity's content must be in place before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMomentHomeActivity_ViewBinding(final UserMomentHomeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.centerTitleTv = Utils.findRequiredViewAsType(source, R.id.center_title_tv, "field 'centerTitleTv'", TextView.class);
    // A missing id, or a view that is not an ImageView, makes binding throw with the field named
    // in the message.
    view = Utils.findRequiredView(source, R.id.iv_back_finish, "field 'ivBackFinish' and method 'onViewClicked'");
    target.ivBackFinish = Utils.castView(view, R.id.iv_back_finish, "field 'ivBackFinish'", ImageView.class);
    backFinishView = view;
    // All three listeners pass the clicked view through, so onViewClicked can tell them apart only
    // by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_followed, "field 'ivFollowed' and method 'onViewClicked'");
    target.ivFollowed = Utils.castView(view, R.id.iv_followed, "field 'ivFollowed'", ImageView.class);
    followedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layoutTop is bound last and has no listener, so unbind() only nulls it.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMomentHomeActivity target = this.target;
    // A null target marks a binding that was already cleared, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.centerTitleTv = null;
    target.ivBackFinish = null;
    target.ivRight = null;
    target.ivFollowed = null;
    target.layoutTop = null;

    backFinishView.setOnClickListener(null);
    backFinishView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    followedView.setOnClickListener(null);
    followedView = null;
  }
}
