/*
 * Binds LiveHallActivity's five view fields to ids under the source view. It routes clicks on the
 * two click targets to onViewClicked through DebouncingOnClickListener, which ignores further
 * clicks until a posted re-enable runs, so rapid double taps are filtered. unbind nulls the fields
 * and detaches both listeners, and throws if called twice.
 */
package com.torrofen.golf.view.hall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class LiveHallActivity_ViewBinding implements Unbinder {
  private LiveHallActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; the activity holds no
   * field for them.
   */
  private View viewSuperbuttonLook;

  private View viewLayoutGroupInfo;

  @UiThread
  public LiveHallActivity_ViewBinding(LiveHallActivity target) {
    // Uses the window's decor view as the lookup root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveHallActivity_ViewBinding(final LiveHallActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.alLayout = Utils.findRequiredViewAsType(source, R.id.al_layout, "field 'alLayout'", AppBarLayout.class);
    target.txtGameNumber = Utils.findRequiredViewAsType(source, R.id.txt_game_number, "field 'txtGameNumber'", TextView.class);
    target.txtOnlookers = Utils.findRequiredViewAsType(source, R.id.txt_onlookers, "field 'txtOnlookers'", TextView.class);
    // findRequiredView throws if the id is absent, with an error message naming the method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.superbutton_look, "method 'onViewClicked'");
    viewSuperbuttonLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_group_info, "method 'onViewClicked'");
    viewLayoutGroupInfo = view;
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
    LiveHallActivity target = this.target;
    // target is set to null just below, so a second unbind fails here instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.alLayout = null;
    target.txtGameNumber = null;
    target.txtOnlookers = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewSuperbuttonLook.setOnClickListener(null);
    viewSuperbuttonLook = null;
    viewLayoutGroupInfo.setOnClickListener(null);
    viewLayoutGroupInfo = null;
  }
}
