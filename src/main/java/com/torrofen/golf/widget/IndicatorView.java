/*
 * Draws count dots in a horizontal row centred in the view and colours the dot at currentPosition
 * differently. Both setters redraw, so they can be called in any order.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.torrofen.golf.R;

/**
 * A row of page dots, centred; the dot of the current page is highlighted.
 */
public class IndicatorView extends View {

    private Paint paint;
    private int count;
    /**
     * There is no range check here. A position outside 0 to count - 1 simply leaves every dot in
     * the normal colour.
     */
    private int currentPosition;

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrapped, the row is 12dp high.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (12 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = 3 * getResources().getDisplayMetrics().density;
        float spacing = radius * 4;
        // Dots are spaced four radii apart and the row is centred on the view.
        float startX = getWidth() / 2f - spacing * (count - 1) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(getResources().getColor(i == currentPosition ? R.color.color_DAA903 : R.color.color_CED3D6));
            canvas.drawCircle(startX + spacing * i, getHeight() / 2f, radius, paint);
        }
    }
}
