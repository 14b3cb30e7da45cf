/*
 * Binds the fragment's RecyclerView field by id from the inflated view and releases it again. The
 * constructor keeps the fragment so that unbind can null the field; a second unbind throws,
 * because the stored fragment has already been cleared.
 */
package com.torrofen.golf.view.event.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class PacketInformationFragment_ViewBinding implements Unbinder {
    private PacketInformationFragment target;

    @UiThread
    public PacketInformationFragment_ViewBinding(PacketInformationFragment target, View source) {
        this.target = target;

        target.recyclerEventList = Utils.findRequiredViewAsType(source, R.id.recycler_event_list, "field 'recyclerEventList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PacketInformationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerEventList = null;
    }
}
