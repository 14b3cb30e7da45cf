/*
 * Draws a small coloured circle followed by a label in one horizontal row. The constructor builds
 * both children once; bindScore sets the colour through BallScoreView.colorRes and sets the text,
 * and until it is called the dot has no background.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrofen.golf.R;

/**
 * The legend form of BallScoreView for the score card's picture: a dot in the type's colour and
 * the type's name, without a count.
 */
public class BallScoreHideView extends LinearLayout {

    private View dotView;
    private TextView titleText;

    public BallScoreHideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 10dp in pixels, e.g. 30px at density 3; the gap after the dot is half of that, 15px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        dotView = new View(context);
        LayoutParams dotParams = new LayoutParams(size, size);
        dotParams.rightMargin = size / 2;
        addView(dotView, dotParams);
        titleText = new TextView(context);
        titleText.setTextColor(getResources().getColor(R.color.color_6E7279));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(titleText);
    }

    public void bindScore(String title, int type) {
        // A fresh drawable per call keeps dots from sharing one colour state; an unknown type gets
        // colorRes's default colour.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(getResources().getColor(BallScoreView.colorRes(type)));
        dotView.setBackground(dot);
        titleText.setText(title);
    }
}
