/*
 * A ViewGroup that sizes itself for a grid of images. onMeasure keeps the offered width and, when
 * there is data, works out one cell size and a total height from the row and column counts, the
 * spacing and the padding. The cell size is kept in itemSize.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridLayout extends ViewGroup {
    /**
     * 信息宫格行数
     */
    private int rowCount;

    /**
     * 信息宫格列数
     */
    private int columnCount;

    /**
     * 九宫格区域空隙、视图间距
     */
    private int gridPadding,itemSpacing;

    /**
     * 单张图片尺寸
     */
    private int singleImageSize;

    /**
     * 图片尺寸
     */
    private int itemSize;

    private int gridItemGap;

    private List<ImageView> imageViews = new ArrayList<>();
    private List<?> dataList = new ArrayList<>();

    public NineGridLayout(Context context) {
        super(context);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NineGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getSize ignores the spec mode, so with no data the measured height is whatever the
        // parent offered.
        int desiredWidth   = MeasureSpec.getSize(widthMeasureSpec); // 建议宽度
        int desiredHeight  = MeasureSpec.getSize(heightMeasureSpec); // 建议高度
        int availableWidth = desiredWidth - getPaddingLeft() - getPaddingRight(); // 可用宽度
        if (dataList != null && dataList.size() > 0){
            if (dataList.size() == 1 && singleImageSize != -1){
                // 只有单张图片且设置了单张图片尺寸时，使用单张图片尺寸
                itemSize = singleImageSize > availableWidth ? availableWidth : singleImageSize;
            }else {
                // Assumes imageViews already holds at least one view whenever there is more than
                // one item.
                imageViews.get(0).setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The usable width is split into columnCount cells after the gaps: 300 px usable,
                // 10 px spacing and 3 columns give (300 - 20) / 3 = 93.
                itemSize = (availableWidth - itemSpacing * (columnCount - 1)) / columnCount;
            }
            // Height covers rowCount cells and the gaps between them: 2 rows of 93 with 10 px
            // spacing give 196 plus the top and bottom padding.
            desiredHeight = itemSize * rowCount + itemSpacing * (rowCount - 1) + getPaddingTop()
                    + getPaddingBottom();
        }
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }
}
