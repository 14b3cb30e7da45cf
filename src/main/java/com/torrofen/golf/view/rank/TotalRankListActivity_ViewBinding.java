/*
 * Looks up the app bar, ranking list and title text by id and assigns them to
 * TotalRankListActivity's fields. unbind nulls all three again, so the activity no longer holds
 * the views.
 */
package com.torrofen.golf.view.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class TotalRankListActivity_ViewBinding implements Unbinder {
    private TotalRankListActivity target;

    @UiThread
    public TotalRankListActivity_ViewBinding(TotalRankListActivity target) {
        // Searches from the window's decor view, so the content layout must be set first; a
        // missing id makes the lookup fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TotalRankListActivity_ViewBinding(TotalRankListActivity target, View source) {
        this.target = target;

        // Each lookup checks the view's type as well as its presence, and the string names the
        // field in the error message.
        target.alLayout = Utils.findRequiredViewAsType(source, R.id.al_layout, "field 'alLayout'", AppBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
        target.txtTitleName = Utils.findRequiredViewAsType(source, R.id.txt_title_name, "field 'txtTitleName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TotalRankListActivity target = this.target;
        // Calling unbind twice throws, since target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.alLayout = null;
        target.recyclerView = null;
        target.txtTitleName = null;
    }
}
