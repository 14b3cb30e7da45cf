/*
 * A RecyclerView whose own onTouchEvent never consumes a touch event.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不处理触摸事件的RecyclerView
 */
public class NoInterceptRecyclerView extends RecyclerView {
    public NoInterceptRecyclerView(Context context) {
        super(context);
    }

    public NoInterceptRecyclerView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoInterceptRecyclerView(Context context,@Nullable AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false, even for the press, means the parent gets a chance to handle the event
        // and this view gets no more of that gesture through onTouchEvent.
        return false;
    }

}
