/*
 * Builds a vertical, centred button from code: a 40dp square icon above a 12sp dark title. Both
 * setters return the view, so they chain, as in new
 * ImgBtnView(context).setTitle(title).setIcon(res).
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrofen.golf.R;

/**
 * A tool button of the home screen: an icon with its title below.
 */
public class ImgBtnView extends LinearLayout {

    private ImageView iconImage;
    private TextView titleText;

    public ImgBtnView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The icon box is square and in pixels. At density 2 it is 80 by 80.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        iconImage = new ImageView(context);
        addView(iconImage, new LayoutParams(size, size));
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleText.setTextColor(getResources().getColor(R.color.color_212629));
        titleText.setGravity(Gravity.CENTER);
        addView(titleText);
    }

    public ImgBtnView setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    /**
     * iconRes is a drawable or mipmap resource.
     */
    public ImgBtnView setIcon(int iconRes) {
        iconImage.setImageResource(iconRes);
        return this;
    }
}
