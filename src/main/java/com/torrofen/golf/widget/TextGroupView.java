package com.torrofen.golf.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrofen.golf.R;
import com.torrofen.golf.constant.HoleData;

/**
 * One player slot of a group: the player's order number on a circle in the order's colour, with
 * the name below. Registered players are shown in dark text, unregistered ones in grey, and an
 * open slot reads "待定" in light grey.
 */
public class TextGroupView extends LinearLayout {

    private TextView sortText;
    private TextView nameText;

    public TextGroupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The circle is a fixed 24dp square, so every order number gets the same round background.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        sortText = new TextView(context);
        sortText.setGravity(Gravity.CENTER);
        sortText.setTextColor(Color.WHITE);
        sortText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(sortText, new LayoutParams(size, size));
        nameText = new TextView(context);
        nameText.setGravity(Gravity.CENTER);
        nameText.setSingleLine(true);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameText.setTextColor(getResources().getColor(R.color.color_212629));
        addView(nameText);
    }

    /**
     * sort is the 0-based order in the group (0 to 3); it is shown counting from 1.
     */
    public void setSort(int sort) {
        sortText.setText(String.valueOf(sort + 1));
        // The background is chosen from HoleData by sort, so each order gets its own circle
        // colour.
        sortText.setBackgroundResource(HoleData.getCircle24BgRes(sort));
        // Undoes a hidden state left by hideSort or showEmpty.
        sortText.setVisibility(VISIBLE);
    }

    public void setName(String name) {
        nameText.setText(name);
        // The colour is reset here, so a slot that was grey or pending turns dark again.
        nameText.setTextColor(getResources().getColor(R.color.color_212629));
    }

    public void setUnregisteredName(String name) {
        nameText.setText(name);
        nameText.setTextColor(getResources().getColor(R.color.color_989BA2));
    }

    public void setPendingStyle() {
        // This changes only the colour, so set the text first. A later setName or
        // setUnregisteredName overrides it.
        nameText.setTextColor(getResources().getColor(R.color.color_B2B5B9));
    }

    /**
     * The circle keeps its space, so names stay level with the other slots.
     */
    public void hideSort() {
        sortText.setVisibility(INVISIBLE);
    }

    public void showEmpty() {
        // INVISIBLE keeps the circle's space, and the empty name keeps the slot in the row. The
        // name colour is left as it was.
        sortText.setVisibility(INVISIBLE);
        nameText.setText("");
    }
}
