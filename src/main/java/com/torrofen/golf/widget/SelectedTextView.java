/*
 * Text view that toggles between a selected look, with a drawable background and one text color,
 * and an unselected look with no background and another color.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.torrofen.golf.R;

public class SelectedTextView extends AppCompatTextView {

    public SelectedTextView(Context context) {
        super(context);
    }

    public SelectedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSelectedStatus(boolean isSelected){
        if (isSelected){
            this.setBackgroundResource(R.drawable.shape_home_bottom_view_selected_bg);
            this.setTextColor(getResources().getColor(R.color.color_3E706B));
        }else {
            // Passing null removes the background entirely, including any background set in XML.
            this.setBackground(null);
            this.setTextColor(getResources().getColor(R.color.color_989BA2));
        }
    }

}
