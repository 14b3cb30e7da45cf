/*
 * Binds the header image, tab layout and pager of PrizeAwardingActivity to its fields and wires
 * the img_left view to its no-argument onViewClicked. The view with the listener is kept so unbind
 * can detach it. unbind clears target first, so calling it a second time throws
 * IllegalStateException.
 */
package com.torrofen.golf.view.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class PrizeAwardingActivity_ViewBinding implements Unbinder {
    private PrizeAwardingActivity target;

    private View imgLeftView;

    @UiThread
    public PrizeAwardingActivity_ViewBinding(PrizeAwardingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrizeAwardingActivity_ViewBinding(final PrizeAwardingActivity target, View source) {
        this.target = target;

        View view;
        target.ivPrizeHeader = Utils.findRequiredViewAsType(source, R.id.iv_prize_header, "field 'ivPrizeHeader'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // img_left has no field on the activity; it is looked up only to receive the click
        // listener.
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        imgLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no parameter, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrizeAwardingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPrizeHeader = null;
        target.tabLayout = null;
        target.viewPager = null;

        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
    }
}
