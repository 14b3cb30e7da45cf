/*
 * Static helpers over RecyclerView scroll listeners. One reports a newly centred item once
 * scrolling stops, one mirrors user-driven scrolls between two lists, and one jumps a linear list
 * so that an item sits at its start. The listeners are only added here, so calling a helper twice
 * on the same list registers a second listener.
 */
package com.torrofen.golf.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Paging and scrolling helpers for the scoring lists.
 */
public class RecyclerViewUtils {

    /**
     * Reports the item nearest the centre each time the list comes to rest on another item.
     */
    public static void setOnPagerChangeListener(RecyclerView recyclerView, final OnPagerChangeListener listener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers the last reported position for this list, so coming to rest again on the
            // same item reports nothing.
            private int currentPosition = RecyclerView.NO_POSITION;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling states are ignored, so a drag or fling reports at most
                // once, after the list stops.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                int position = findCenterPosition(recyclerView);
                if (position != RecyclerView.NO_POSITION && position != currentPosition) {
                    currentPosition = position;
                    if (listener != null) {
                        listener.onPageSelected(position);
                    }
                }
            }
        });
    }

    /**
     * Picks the child whose centre is nearest the list's centre by horizontal plus vertical
     * distance, so it works for both orientations. For example, in a 1000px-wide list, children
     * centred at 450 and 620 are 50 and 120 away, so the first wins. It returns NO_POSITION when
     * no child is laid out.
     */
    private static int findCenterPosition(RecyclerView recyclerView) {
        int centerX = recyclerView.getWidth() / 2;
        int centerY = recyclerView.getHeight() / 2;
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int dx = (child.getLeft() + child.getRight()) / 2 - centerX;
            int dy = (child.getTop() + child.getBottom()) / 2 - centerY;
            int distance = Math.abs(dx) + Math.abs(dy);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(closest);
    }

    /**
     * Scrolling either list by hand scrolls the other one by the same amount.
     */
    public static void bindScrollSync(final RecyclerView first, final RecyclerView second) {
        first.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a scroll the user drives is passed on, so the mirrored scroll does not
                // bounce back.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    second.scrollBy(dx, dy);
                }
            }
        });
        second.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The same guard as in the first listener, in the other direction.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    first.scrollBy(dx, dy);
                }
            }
        });
    }

    public static void scrollToPosition(LinearLayoutManager layoutManager, int position) {
        // Offset 0 puts the item's leading edge at the list's start, whereas scrollToPosition only
        // makes the item visible.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Receives the adapter position of the item that has just come to rest in the centre.
     */
    public interface OnPagerChangeListener {
        void onPageSelected(int position);
    }
}
