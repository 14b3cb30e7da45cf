/*
 * Keeps a list of listeners and, after the base view has applied a scroll, calls each one with the
 * new and old offsets in the order they were added.
 */
package com.torrofen.golf.widget.scrollview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A HorizontalScrollView that tells every added listener when it scrolls, so other views can
 * follow it.
 */
public class ObserverHScrollView extends HorizontalScrollView {

    /**
     * Listeners are kept in insertion order; the same listener added twice is called twice per
     * scroll.
     */
    private List<OnScrollChangedListener> scrollChangedListeners = new ArrayList<>();

    public ObserverHScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollChangedListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first, so listeners see the scroll already applied.
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollChangedListener listener : scrollChangedListeners) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
