/*
 * Binds recycler_view to DiyGameDetailsActivity's recyclerView field and clears the field again on
 * unbind.
 */
package com.torrofen.golf.view.mygame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class DiyGameDetailsActivity_ViewBinding implements Unbinder {
    private DiyGameDetailsActivity target;

    @UiThread
    public DiyGameDetailsActivity_ViewBinding(DiyGameDetailsActivity target) {
        // The one-argument form searches from the window's decor view, so the activity's content
        // view must already be set when it runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiyGameDetailsActivity_ViewBinding(DiyGameDetailsActivity target, View source) {
        this.target = target;

        // Throws with a message naming the field if the layout lacks recycler_view or the view is
        // not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiyGameDetailsActivity target = this.target;
        // A second unbind throws because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
