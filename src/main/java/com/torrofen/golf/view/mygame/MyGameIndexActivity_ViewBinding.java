/*
 * Connects MyGameIndexActivity's five annotated views to its fields and routes their clicks to
 * onViewClicked, then undoes both in unbind. The binding must be created after the layout is set,
 * because each lookup is required and fails if its id is absent. unbind may run only once.
 */
package com.torrofen.golf.view.mygame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.torrofen.golf.R;

public class MyGameIndexActivity_ViewBinding implements Unbinder {
  private MyGameIndexActivity target;

  private View gameBeginTimeView;

  private View gameAddressView;

  private View gameRangeView;

  private View gameGroupView;

  private View startScoreView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  @UiThread
  public MyGameIndexActivity_ViewBinding(MyGameIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGameIndexActivity_ViewBinding(final MyGameIndexActivity target, View source) {
    this.target = target;

    View view;
    // Each view is looked up once, cast into its activity field, and kept in a private field so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.game_begin_time_stv, "field 'gameBeginTimeStv' and method 'onViewClicked'");
    target.gameBeginTimeStv = Utils.castView(view, R.id.game_begin_time_stv, "field 'gameBeginTimeStv'", SuperTextView.class);
    gameBeginTimeView = view;
    // The debouncing listener can drop a second tap that arrives before its reset runs, which
    // keeps a fast double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_address_stv, "field 'gameAddressStv' and method 'onViewClicked'");
    target.gameAddressStv = Utils.castView(view, R.id.game_address_stv, "field 'gameAddressStv'", SuperTextView.class);
    gameAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_range_stv, "field 'gameRangeStv' and method 'onViewClicked'");
    target.gameRangeStv = Utils.castView(view, R.id.game_range_stv, "field 'gameRangeStv'", SuperTextView.class);
    gameRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The slot row is bound the same way, though onViewClicked has no case for it.
    view = Utils.findRequiredView(source, R.id.game_group_ll, "field 'gameGroupLl' and method 'onViewClicked'");
    target.gameGroupLl = Utils.castView(view, R.id.game_group_ll, "field 'gameGroupLl'", LinearLayout.class);
    gameGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_score_sbt, "field 'startScoreSbt' and method 'onViewClicked'");
    target.startScoreSbt = Utils.castView(view, R.id.start_score_sbt, "field 'startScoreSbt'", SuperButton.class);
    startScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the target first so a second call throws. It then nulls the activity's view fields and
   * removes each click listener, so the views no longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyGameIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameBeginTimeStv = null;
    target.gameAddressStv = null;
    target.gameRangeStv = null;
    target.gameGroupLl = null;
    target.startScoreSbt = null;

    gameBeginTimeView.setOnClickListener(null);
    gameBeginTimeView = null;
    gameAddressView.setOnClickListener(null);
    gameAddressView = null;
    gameRangeView.setOnClickListener(null);
    gameRangeView = null;
    gameGroupView.setOnClickListener(null);
    gameGroupView = null;
    startScoreView.setOnClickListener(null);
    startScoreView = null;
  }
}
