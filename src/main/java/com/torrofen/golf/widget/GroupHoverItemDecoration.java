/*
 * Reserves a header's height above the first row of every group and draws the headers over the
 * list, with one more header pinned at the top. The callback supplies each adapter position's
 * texts, and isGroupFirst compares a row's left text with the row above it to decide where a group
 * starts. getItemOffsets makes the gaps, and onDrawOver fills them after the rows are drawn.
 * onDrawOver then paints the pinned header of the topmost visible row last.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.torrofen.golf.R;

/**
 * Group headers for a vertical list. Rows with the same left text form a group; a header with the
 * group's left and right texts is drawn above the first row of each group, and the header of the
 * topmost group hovers at the top of the list until the next group's header pushes it out.
 */
public class GroupHoverItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Asked for texts on every offset and draw pass. Left texts are compared with
     * TextUtils.equals, so two null left texts count as one group.
     */
    private BindItemTextCallback callback;
    private Paint backgroundPaint;
    private Paint leftPaint;
    private Paint rightPaint;
    private int headerHeight;
    private int padding;

    public GroupHoverItemDecoration(Context context, BindItemTextCallback callback) {
        this.callback = callback;
        float density = context.getResources().getDisplayMetrics().density;
        // The same height is used for the offset and for the drawn rectangle, so a header fills
        // its gap exactly. At density 3 it is 108px.
        headerHeight = (int) (36 * density);
        padding = (int) (15 * density);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics());
        backgroundPaint = new Paint();
        backgroundPaint.setColor(context.getResources().getColor(R.color.background));
        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftPaint.setTextSize(textSize);
        leftPaint.setColor(context.getResources().getColor(R.color.color_212629));
        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint.setTextSize(textSize);
        rightPaint.setColor(context.getResources().getColor(R.color.color_989BA2));
        rightPaint.setTextAlign(Paint.Align.RIGHT);
    }

    private boolean isGroupFirst(int position) {
        // With left texts "A", "A", "B", positions 0 and 2 start groups and position 1 does not.
        return position == 0 || !TextUtils.equals(callback.getLeftText(position), callback.getLeftText(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isGroupFirst(position)) {
            // Only a group's first row gets a top offset, so the other rows of a group sit
            // directly under one another.
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && isGroupFirst(position)) {
                // The header sits in the gap reserved above the row, ending at the row's top edge.
                drawHeader(c, parent, position, child.getTop() - headerHeight);
            }
        }
        if (parent.getChildCount() == 0) {
            return;
        }
        // Child 0 is taken as the topmost row. Its group's header is drawn last, over any in-line
        // header already in that place.
        View firstChild = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(firstChild);
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int top = 0;
        // When the next row starts a new group, the hovering header leaves with the last row of
        // its own group.
        if (firstPosition + 1 < state.getItemCount() && isGroupFirst(firstPosition + 1)) {
            // With a 108px header: if the first row's bottom is at 60, top is -48 and the header
            // slides up as the next group's header rises. If the bottom is at 200, min(0, 92)
            // keeps it pinned at 0.
            top = Math.min(0, firstChild.getBottom() - headerHeight);
        }
        drawHeader(c, parent, firstPosition, top);
    }

    private void drawHeader(Canvas c, RecyclerView parent, int position, int top) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + headerHeight, backgroundPaint);
        // ascent is negative, so with a 108px header, ascent -30 and descent 8, the baseline is
        // (108 + 30 - 8) / 2 = 65 below the header's top, which centres the text.
        float baseline = top + (headerHeight - leftPaint.ascent() - leftPaint.descent()) / 2;
        String leftText = callback.getLeftText(position);
        String rightText = callback.getRightText(position);
        // A null text is simply not drawn. The right text ends padding short of the right edge
        // because rightPaint is right-aligned.
        if (leftText != null) {
            c.drawText(leftText, parent.getPaddingLeft() + padding, baseline, leftPaint);
        }
        if (rightText != null) {
            c.drawText(rightText, parent.getWidth() - parent.getPaddingRight() - padding, baseline, rightPaint);
        }
    }

    /**
     * Positions are adapter positions, and both methods are called for several rows on each frame.
     */
    public interface BindItemTextCallback {
        String getLeftText(int position);

        String getRightText(int position);
    }
}
