/*
 * Binds TotalRankingActivity's recyclerView field to the view with id recycler_view, and clears it
 * again in unbind. The one-argument constructor looks in the activity window's decor view. unbind
 * may run only once, because a second call finds target null and throws.
 */
package com.torrofen.golf.view.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class TotalRankingActivity_ViewBinding implements Unbinder {
    private TotalRankingActivity target;

    @UiThread
    public TotalRankingActivity_ViewBinding(TotalRankingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TotalRankingActivity_ViewBinding(TotalRankingActivity target, View source) {
        this.target = target;

        // The required lookup fails with a message naming the field if the id is missing or the
        // view has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TotalRankingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
