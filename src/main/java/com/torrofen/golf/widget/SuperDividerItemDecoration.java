/*
 * RecyclerView decoration that paints solid dividers as rectangles and reserves room for them. A
 * Builder collects color, thickness, paddings in dp, start index, orientation and whether the last
 * item gets a divider; the constructor converts the dp values to pixels and fills in defaults. On
 * each frame onDraw draws a line below or to the right of attached children, and getItemOffsets
 * gives every item a gap of the divider thickness on that same side.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class SuperDividerItemDecoration extends RecyclerView.ItemDecoration{

    /**
     * VERTICAL draws a vertical line to the right of each child, for a row of items; HORIZONTAL,
     * the Builder's default, draws a horizontal line below each child.
     */
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private Paint paint;
    private int color, thickness, paddingAll, paddingLeft, paddingRight, paddingTop, paddingBottom, startIndex,orientation;
    private boolean includeLastItem;
    /**
     * Used whenever the builder color is 0, so a color of exactly 0 can never be chosen.
     */
    private int defaultColor = 0XFFE1E5E8;
    /**
     * Static and overwritten by every constructor with the application context (so it keeps no
     * closed screen). dpToPx reads it, so the static dpToPx works only after one decoration exists.
     */
    private static Context context;

    public SuperDividerItemDecoration(Builder builder){
        // Must run before the dpToPx calls below, which read this static field.
        context = builder.context.getApplicationContext();
        color = builder.color == 0 ? defaultColor : builder.color;
        paddingAll = dpToPx(builder.paddingAll);
        paddingLeft = dpToPx(builder.paddingLeft);
        paddingRight = dpToPx(builder.paddingRight);
        paddingTop = dpToPx(builder.paddingTop);
        paddingBottom = dpToPx(builder.paddingBottom);
        // A thickness of 0 means 0.5 dp; dpToPx truncates, so at density 3 this is 1 px, while at
        // density 1 it becomes 0 px and no line is visible.
        thickness = builder.thickness == 0 ? dpToPx(0.5f) : dpToPx(builder.thickness);
        startIndex = builder.startIndex;
        includeLastItem = builder.includeLastItem;
        orientation = builder.orientation;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);

        // A nonzero paddingAll overrides all four individual paddings, even ones set explicitly.
        if (paddingAll != 0) {
            paddingLeft = paddingAll;
            paddingRight = paddingAll;
            paddingTop = paddingAll;
            paddingBottom = paddingAll;
        }

    }

    @Override
    public void onDraw( Canvas c,  RecyclerView parent,  RecyclerView.State state) {
        // onDraw paints beneath the children, so the dividers show in the gaps reserved by
        // getItemOffsets.
        super.onDraw(c, parent, state);
        if (orientation == HORIZONTAL) {
            drawHorizontal(c,parent);
        }else{
            drawVertical(c,parent);
        }
    }

    /**
     * 绘制横向 item 分割线
     * @param canvas
     * @param parent
     */
    private void drawHorizontal(Canvas canvas,RecyclerView parent){
        int left, right, top, bottom, childSize;
        final int childCount = parent.getChildCount();
        if (childCount > 0) {
            // The index runs over attached children, not adapter positions, so startIndex counts
            // from the first laid-out child. Example: 5 children, startIndex 1 and last excluded
            // give lines under children 1, 2 and 3.
            childSize = includeLastItem ? childCount : childCount - 1;
            for (int i = startIndex; i < childSize; i++) {
                final View child = parent.getChildAt(i);

                // Only the left and right paddings apply here; top and bottom paddings are ignored
                // for this orientation.
                left = parent.getPaddingLeft() + paddingLeft;
                right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
                // Starts at the child's bottom edge, inside the gap of thickness that
                // getItemOffsets added below it.
                top = child.getBottom();
                bottom = top + thickness;

                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 绘制纵向 item 分割线
     * @param canvas
     * @param parent
     */
    private void drawVertical(Canvas canvas,RecyclerView parent) {
        int top, left, right, bottom, childSize;
        final int childCount = parent.getChildCount();
        if (childCount > 0) {
            childSize = includeLastItem ? childCount : childCount - 1;
            for (int i = startIndex; i < childSize; i++) {
                final View child = parent.getChildAt(i);

                left = child.getRight();
                right = left + thickness;
                // Only the top and bottom paddings apply; the line spans the parent's height
                // inside its padding.
                top = parent.getPaddingTop() + paddingTop;
                bottom = parent.getHeight() - parent.getPaddingBottom() - paddingBottom;

                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == HORIZONTAL) {
            // Every item gets the gap, including the last one and those before startIndex, even
            // where no divider is drawn.
            outRect.bottom = thickness;
        }else {
            outRect.right = thickness;
        }
    }


    /**
     * Builds Divider {@link ItemDecoration}
     */
    public static class Builder {

        /**
         * Unset values stay 0, which the constructor reads as default color, 0.5 dp thickness and
         * no padding; all sizes are in dp.
         */
        private int color;
        private int thickness;
        private int paddingAll;
        private int paddingLeft;
        private int paddingRight;
        private int paddingTop;
        private int paddingBottom;
        private int startIndex;
        /**
         * Defaults to horizontal lines below items, which suits a vertically scrolling list.
         */
        private int orientation = HORIZONTAL;
        private boolean includeLastItem;

        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Sets the color for drawable divider
         */
        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * Sets the thickness for drawable divider
         */
        public Builder setThickness(int thickness) {
            this.thickness = thickness;
            return this;
        }

        /**
         * Sets the padding for drawable divider
         */
        public Builder setPaddingAll(int paddingAll) {
            this.paddingAll = paddingAll;
            return this;
        }

        /**
         * Sets the left padding for drawable divider
         */
        public Builder setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        /**
         * Sets the right padding for drawable divider
         */
        public Builder setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        /**
         * Sets the top padding for drawable divider
         */
        public Builder setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        /**
         * Sets the bottom padding for drawable divider
         */
        public Builder setPaddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        /**
         * Sets the drawable divider start index
         */
        public Builder setStartIndex(int startIndex) {
            this.startIndex = startIndex;
            return this;
        }

        /**
         * Sets the RecyclerView's orientation
         */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Sets end divider
         */
        public Builder setIncludeLast(boolean includeLastItem) {
            this.includeLastItem = includeLastItem;
            return this;
        }

        /**
         * creates an {@link SuperDividerItemDecoration}
         */
        public SuperDividerItemDecoration build() {
            // All dp-to-pixel conversion happens in the constructor, using the display metrics at
            // that moment.
            return new SuperDividerItemDecoration(this);
        }
    }

    /**
     * dp转px
     *
     * @param dpValue
     * @return
     */
    public static int dpToPx(float dpValue) {
        // Truncates rather than rounds: at density 2.625, 0.5 dp gives 1.3125 and thus 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
