/*
 * Connects a MyBallGameActivity to its layout by looking up the game list's RecyclerView by id and
 * storing it in rvBallGame. unbind sets that field to null and throws if called twice. No click
 * listeners are attached here.
 */
package com.torrofen.golf.view.mygame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class MyBallGameActivity_ViewBinding implements Unbinder {
  private MyBallGameActivity target;

  @UiThread
  public MyBallGameActivity_ViewBinding(MyBallGameActivity target) {
    // Lookups start at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBallGameActivity_ViewBinding(MyBallGameActivity target, View source) {
    this.target = target;

    target.rvBallGame = Utils.findRequiredViewAsType(source, R.id.rv_my_ball_game, "field 'rvBallGame'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBallGameActivity target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBallGame = null;
  }
}
