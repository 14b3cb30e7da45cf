/*
 * Binds the layout's recycler_view onto the MomentFragment's recyclerView field, failing at once
 * if the id is missing or the view is not a RecyclerView. unbind clears that field, and a second
 * unbind throws because target is nulled on the first.
 */
package com.torrofen.golf.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class MomentFragment_ViewBinding implements Unbinder {
    private MomentFragment target;

    @UiThread
    public MomentFragment_ViewBinding(MomentFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MomentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
