/*
 * Renders a white count inside a coloured circle with a smaller grey label under it, stacked
 * vertically. The constructor builds the two text views once, bindScore refills them, and the
 * static colorRes maps a score type to a colour resource for this view and for BallScoreHideView.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrofen.golf.R;

/**
 * One score count of the score card: the count on a ball coloured by score type, with the type's
 * name below it. Types: 1 eagle, 2 birdie, 3 par, 4 bogey and worse.
 */
public class BallScoreView extends LinearLayout {

    private TextView countText;
    private TextView titleText;

    public BallScoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // A 40dp square for the count, e.g. 80px at density 2; an oval drawable on a square view
        // draws a circle.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        countText = new TextView(context);
        countText.setGravity(Gravity.CENTER);
        countText.setTextColor(Color.WHITE);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(countText, new LayoutParams(size, size));
        titleText = new TextView(context);
        titleText.setTextColor(getResources().getColor(R.color.color_6E7279));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(titleText);
    }

    public void bindScore(String count, String title, int type) {
        // A new drawable on every bind, so views never share one mutable background.
        GradientDrawable ball = new GradientDrawable();
        ball.setShape(GradientDrawable.OVAL);
        ball.setColor(getResources().getColor(colorRes(type)));
        countText.setBackground(ball);
        countText.setText(count);
        titleText.setText(title);
    }

    /**
     * The colour of a score type, shared with BallScoreHideView.
     */
    static int colorRes(int type) {
        // Only 1, 2 and 3 have their own colours; 4 and every other value, including 0 or
        // negatives, fall to the default.
        switch (type) {
            case 1:
                return R.color.color_F01F23;
            case 2:
                return R.color.color_DAA903;
            case 3:
                return R.color.color_3E706B;
            default:
                return R.color.color_26436D;
        }
    }
}
