/*
 * Places the items horizontally in a ring whose positions wrap modulo the item count.
 * onLayoutChildren puts one anchor item in place, then fills to the right and to the left.
 * scrollHorizontallyBy first fills ahead by dx, then shifts every child and recycles the ones that
 * went off screen. fillRight and fillLeft rely on the children being kept in left-to-right order,
 * with child 0 leftmost. scrollToPosition only records a position, and the next layout pass uses
 * it once.
 */
package com.torrofen.golf.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the items out side by side in an endless ring: after the last item comes the first again,
 * in both scroll directions. Adapter positions stay the real ones (0 to count - 1).
 */
public class LoopLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Set by scrollToPosition and cleared by the first onLayoutChildren that uses it.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = getItemCount();
        if (count == 0) {
            // With no items, every view is removed, and scrollHorizontallyBy then returns 0
            // because there are no children.
            removeAndRecycleAllViews(recycler);
            return;
        }
        // A relayout (for example after notifyDataSetChanged) keeps the first visible item where
        // it was; scrollToPosition puts its item at the left edge.
        int anchorPosition = 0;
        int anchorLeft = 0;
        if (pendingPosition != RecyclerView.NO_POSITION) {
            anchorPosition = pendingPosition;
            pendingPosition = RecyclerView.NO_POSITION;
        } else if (getChildCount() > 0) {
            anchorPosition = getPosition(getChildAt(0));
            anchorLeft = getDecoratedLeft(getChildAt(0));
        }
        detachAndScrapAttachedViews(recycler);
        // The modulo folds a position beyond the range into the ring. With count 5, position 7
        // anchors item 2.
        View anchor = recycler.getViewForPosition(anchorPosition % count);
        addView(anchor);
        measureChildWithMargins(anchor, 0, 0);
        layoutDecorated(anchor, anchorLeft, getPaddingTop(),
                anchorLeft + getDecoratedMeasuredWidth(anchor), getPaddingTop() + getDecoratedMeasuredHeight(anchor));
        // With dx 0, the fills cover just the visible width on each side of the anchor.
        fillRight(0, recycler);
        fillLeft(0, recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        // A positive dx moves content left, so new items are needed on the right. A negative dx
        // needs them on the left.
        if (dx > 0) {
            fillRight(dx, recycler);
        } else {
            fillLeft(dx, recycler);
        }
        // The fills already allowed for dx, so after this shift the edges are covered.
        offsetChildrenHorizontal(-dx);
        // Views that left the screen go back to the recycler.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // With a width of 1080, a child whose right edge is at -10 or whose left edge is at
            // 1080 is recycled.
            if (getDecoratedRight(child) <= 0 || getDecoratedLeft(child) >= getWidth()) {
                removeAndRecycleView(child, recycler);
            }
        }
        // The whole dx is always consumed, so scrolls and flings never stop at an end.
        return dx;
    }

    /**
     * Adds items after the last one until the right edge will be covered once scrolled by dx.
     */
    private void fillRight(int dx, RecyclerView.Recycler recycler) {
        View last = getChildAt(getChildCount() - 1);
        int right = getDecoratedRight(last);
        // With a width of 1080, a last right edge at 1000 and dx 100, 900 < 1080, so an item is
        // added. If it is 300 wide, right becomes 1300, 1200 ≥ 1080, and the loop stops.
        while (right - dx < getWidth()) {
            // After the last position, count - 1, this wraps to 0.
            View view = recycler.getViewForPosition((getPosition(last) + 1) % getItemCount());
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            layoutDecorated(view, right, getPaddingTop(), right + width, getPaddingTop() + getDecoratedMeasuredHeight(view));
            // A zero-width item would never move the edge, so the loop stops instead of adding
            // items forever.
            if (width <= 0) {
                break;
            }
            right += width;
            last = view;
        }
    }

    /**
     * Adds items before the first one until the left edge will be covered once scrolled by dx.
     */
    private void fillLeft(int dx, RecyclerView.Recycler recycler) {
        View first = getChildAt(0);
        int left = getDecoratedLeft(first);
        while (left - dx > 0) {
            // Adding the count before the modulo keeps the index non-negative. With count 5,
            // position 0 is preceded by (0 - 1 + 5) % 5 = 4.
            View view = recycler.getViewForPosition((getPosition(first) - 1 + getItemCount()) % getItemCount());
            // Inserting at index 0 keeps the children in left-to-right order, which both fills and
            // the anchor lookup depend on.
            addView(view, 0);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            layoutDecorated(view, left - width, getPaddingTop(), left, getPaddingTop() + getDecoratedMeasuredHeight(view));
            if (width <= 0) {
                break;
            }
            left -= width;
            first = view;
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // There is no range check here. The next onLayoutChildren reduces the position modulo
        // count and places that item at the left edge.
        pendingPosition = position;
        requestLayout();
    }
}
