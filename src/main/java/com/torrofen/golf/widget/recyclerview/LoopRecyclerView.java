/*
 * Sets up a horizontal RecyclerView that owns a LoopLayoutManager and can bring a chosen adapter
 * position to its left edge. The manager is created once in the constructor and exposed by a
 * getter, so callers can pass it back into scrollToItem.
 */
package com.torrofen.golf.widget.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that lays its items out in a horizontal ring with its own LoopLayoutManager.
 */
public class LoopRecyclerView extends RecyclerView {

    /**
     * Assigned only in the constructor, so the getter always returns the manager that is
     * installed.
     */
    private LoopLayoutManager loopLayoutManager;

    public LoopRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loopLayoutManager = new LoopLayoutManager();
        setLayoutManager(loopLayoutManager);
    }

    public LoopLayoutManager getLoopLayoutManager() {
        return loopLayoutManager;
    }

    /**
     * Brings the item at position to the left edge: scrolling smoothly when it is on screen,
     * jumping to it otherwise.
     */
    public void scrollToItem(LoopLayoutManager layoutManager, RecyclerView recyclerView, int position) {
        // Only attached children are scanned. getDecoratedLeft is the child's distance from the
        // left edge, so a child at 150 px scrolls by 150. One that is partly off the left gives a
        // negative offset and scrolls back.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (layoutManager.getPosition(child) == position) {
                recyclerView.smoothScrollBy(layoutManager.getDecoratedLeft(child), 0);
                return;
            }
        }
        layoutManager.scrollToPosition(position);
    }
}
