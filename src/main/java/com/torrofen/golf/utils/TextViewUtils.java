/*
 * Switches a tab label between its selected look (background drawable plus one colour) and its
 * unselected look (no background, grey text).
 */
package com.torrofen.golf.utils;

import android.content.Context;
import android.widget.TextView;

import com.torrofen.golf.R;

/**
 *
 * 设置 textview 样式
 */

public class TextViewUtils {
    public static void applyTabStyle(Context context, TextView tabTv, boolean isSelected) {
        if (isSelected) {
            tabTv.setBackgroundResource(R.drawable.shape_home_bottom_view_selected_bg);
            tabTv.setTextColor(context.getResources().getColor(R.color.color_3E706B));
        } else {
            // Clearing the background is what removes the selected shape when a tab is deselected.
            tabTv.setBackground(null);
            tabTv.setTextColor(context.getResources().getColor(R.color.color_989BA2));
        }
    }
}
