// Stand-in for NineGridView (com.lzy.ninegrid.NineGridView).
package com.lzy.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows up to nine pictures of its adapter: one picture as a square of two thirds of the width,
 * four in two columns, otherwise three columns. Thumbnails are loaded with Glide; a click goes to
 * the adapter's onImageItemClick.
 */
public class NineGridView extends ViewGroup {
    private static final int MAX_SIZE = 9;

    private final int gap;
    private int columns = 3;
    private int cellSize;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    public void setAdapter(final NineGridViewAdapter adapter) {
        final List<ImageInfo> infos = adapter.getImageInfo();
        // Pictures past nine are dropped without a trace here, while the library marks the last
        // cell with a "+N" count of the rest.
        int count = Math.min(infos.size(), MAX_SIZE);
        columns = count == 4 ? 2 : 3;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(0xFFEEEEEE);
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onImageItemClick(getContext(), NineGridView.this, index, infos);
                }
            });
            addView(imageView);
            // Loads through Glide directly; the library instead calls the global loader given to
            // NineGridView.setImageLoader.
            Glide.with(getContext()).load(infos.get(i).getThumbnailUrl()).into(imageView);
        }
        setVisibility(count == 0 ? GONE : VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = 0;
        if (count == 1) {
            // A single picture is two thirds of the width here, not sized by the library's
            // single-image size and ratio attributes.
            cellSize = available * 2 / 3;
            height = cellSize;
        } else if (count > 1) {
            cellSize = (available - gap * 2) / 3;
            int rows = (count + columns - 1) / columns;
            height = rows * cellSize + (rows - 1) * gap;
        }
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cellSize + gap);
            int top = getPaddingTop() + row * (cellSize + gap);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
