/*
 * A HorizontalScrollView that takes touch from its children only when it would intercept by itself
 * and the gesture detector judges the drag to be mostly horizontal, so vertical drags stay with
 * the child.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {

    private static final String TAG = "MyHorizontalScrollView";
    private GestureDetector gestureDetector = new GestureDetector(new HScrollDetector());

    public MyHorizontalScrollView(Context context) {
        super(context);
        // A fading edge length of 0 turns off the faded strip at the scrolled edges.
        this.setFadingEdgeLength(0);
    }
    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFadingEdgeLength(0);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception needs two things: the scroll view's own decision and a mostly horizontal
        // move. Both see every event, the press included.
        boolean intercept = super.onInterceptTouchEvent(ev);
        // On the press the detector returns the listener's onDown, which is false by default, so
        // the press itself is never intercepted and only a later move can be.
        return gestureDetector.onTouchEvent(ev) && intercept;
    }

    // 仅在横向滑动距离大于纵向时拦截
    class HScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return Math.abs(distanceX) > Math.abs(distanceY);
        }
    }
}
