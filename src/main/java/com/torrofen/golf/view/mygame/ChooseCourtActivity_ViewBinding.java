/*
 * Connects ChooseCourtActivity's tab layout and pager fields to views found in its layout, and
 * routes taps on the search view to onViewClicked. unbind undoes both.
 */
package com.torrofen.golf.view.mygame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class ChooseCourtActivity_ViewBinding implements Unbinder {
    private ChooseCourtActivity target;

    private View viewSearch;

    @UiThread
    public ChooseCourtActivity_ViewBinding(ChooseCourtActivity target) {
        // With no root given, views are searched from the window's decor view, which covers the
        // activity's whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseCourtActivity_ViewBinding(final ChooseCourtActivity target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.searchView, "method 'onViewClicked'");
        // The search view is held here only so unbind can detach its listener later.
        viewSearch = view;
        // The debouncing listener drops further clicks until the current one is handled, so a
        // quick double tap opens the address screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseCourtActivity target = this.target;
        // target is nulled just below, so a second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
