/*
 * Static helpers that act only when the list's adapter is the header wrapper, so a list given
 * headers through them holds at most one.
 */
package jkb.healthhouse.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Header handling for lists whose adapter is a {@link HeaderAndFooterRecyclerViewAdapter}; other
 * lists are left alone.
 */
public class RecyclerViewUtils {

    /**
     * Adds the header unless the list already has one.
     */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // getHeaderView returns the first header or null, so a second call with any view does
        // nothing.
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter
                && ((HeaderAndFooterRecyclerViewAdapter) adapter).getHeaderView() == null) {
            ((HeaderAndFooterRecyclerViewAdapter) adapter).addHeaderView(view);
        }
    }

    public static void removeHeaderView(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter wrapper = (HeaderAndFooterRecyclerViewAdapter) adapter;
            // Removes only the first header; with none, nothing is refreshed.
            if (wrapper.getHeaderView() != null) {
                wrapper.removeHeaderView(wrapper.getHeaderView());
            }
        }
    }

    /**
     * No list of this module is given a footer view, so there is none to remove.
     */
    public static void removeFooterView(RecyclerView recyclerView) {
    }
}
