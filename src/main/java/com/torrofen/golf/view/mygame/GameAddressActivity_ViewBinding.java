/*
 * Connects a GameAddressActivity to its layout. The constructor looks up the search field, the
 * clear icon and the list by id and stores them in the activity. It also gives the clear icon a
 * debounced click listener that calls onViewClicked. unbind clears those fields and the listener,
 * and throws if called a second time.
 */
package com.torrofen.golf.view.mygame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class GameAddressActivity_ViewBinding implements Unbinder {
  private GameAddressActivity target;

  private View clearIvView;

  @UiThread
  public GameAddressActivity_ViewBinding(GameAddressActivity target) {
    // Lookups start at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameAddressActivity_ViewBinding(final GameAddressActivity target, View source) {
    this.target = target;

    View view;
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_iv, "field 'clearIv' and method 'onViewClicked'");
    target.clearIv = Utils.castView(view, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    // Kept so unbind can remove the click listener once the activity field is cleared.
    clearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameAddressActivity target = this.target;
    // A second unbind finds no target and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.clearIv = null;
    target.recyclerView = null;

    clearIvView.setOnClickListener(null);
    clearIvView = null;
  }
}
