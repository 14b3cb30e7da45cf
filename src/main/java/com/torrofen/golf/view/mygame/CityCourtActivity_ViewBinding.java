/*
 * Injects CityCourtActivity's single RecyclerView by id and clears it again on unbind.
 */
package com.torrofen.golf.view.mygame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class CityCourtActivity_ViewBinding implements Unbinder {
    private CityCourtActivity target;

    @UiThread
    public CityCourtActivity_ViewBinding(CityCourtActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityCourtActivity_ViewBinding(CityCourtActivity target, View source) {
        this.target = target;

        // Fails with an error naming the field if the layout has no recycler_view or the view has
        // another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityCourtActivity target = this.target;
        // target was nulled on the first call, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
