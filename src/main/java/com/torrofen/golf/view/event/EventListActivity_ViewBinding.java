/*
 * Butter Knife binding for EventListActivity. The constructor finds the tab layout and the pager
 * in the given root view and stores them in the activity's fields, and unbind clears them again. A
 * missing or wrongly typed view throws at bind time.
 */
package com.torrofen.golf.view.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class EventListActivity_ViewBinding implements Unbinder {
    private EventListActivity target;

    @UiThread
    public EventListActivity_ViewBinding(EventListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EventListActivity_ViewBinding(EventListActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventListActivity target = this.target;
        // A second unbind throws rather than silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
