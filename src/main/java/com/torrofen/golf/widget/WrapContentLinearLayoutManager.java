/*
 * Wraps LinearLayoutManager's layout pass in a catch for IndexOutOfBoundsException, printing the
 * stack trace instead of letting the exception reach the RecyclerView.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A LinearLayoutManager for lists whose data is cleared and refilled before the adapter is told:
 * a layout pass that meets such a list ends quietly instead of failing with the
 * "Inconsistency detected" IndexOutOfBoundsException; the next notify lays the list out again.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The pass ends here without rethrowing, so the list may show stale rows until the
            // next layout.
            e.printStackTrace();
        }
    }
}
