/*
 * Assembles an input row in code: a weighted EditText followed by an arrow ImageView that stays
 * hidden until setDropdownArrow. Callers read input through getEditString or the exposed EditText,
 * and for picker-style rows combine setInputFocusable(false) with setEditClickListener, so a tap
 * triggers the listener instead of focusing the field.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrofen.golf.R;

/**
 * An input row: a borderless text field (its hint taken from android:hint) and an optional
 * drop-down arrow on the right. A field that is not focusable acts as a button through
 * setEditClickListener.
 */
public class EditInputView extends LinearLayout {

    private EditText editText;
    private ImageView arrowImage;

    public EditInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        // A null background removes the default underline.
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editText.setTextColor(getResources().getColor(R.color.color_212629));
        editText.setHintTextColor(getResources().getColor(R.color.color_B2B5B9));
        // Reads only android:hint; with null attrs or no hint, getText returns null and the field
        // shows no hint. recycle hands the array back and must follow the read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText.setHint(typedArray.getText(0));
        typedArray.recycle();
        // Width 0 with weight 1 gives the field all the space the arrow leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        arrowImage = new ImageView(context);
        arrowImage.setVisibility(GONE);
        addView(arrowImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    public String getEditString() {
        // Trimmed, so " 12 " gives "12" and a blank field gives an empty string.
        return editText.getText().toString().trim();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setInputFocusable(boolean focusable) {
        // Both flags change together, so a non-focusable field also ignores touch focus and no
        // keyboard appears.
        editText.setFocusable(focusable);
        editText.setFocusableInTouchMode(focusable);
    }

    public void setDropdownArrow(Context context) {
        arrowImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_down_arrows_gray));
        arrowImage.setVisibility(VISIBLE);
    }

    /**
     * Taps on the field and on the rest of the row both reach the listener.
     */
    public void setEditClickListener(final EditClickListener listener) {
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must not be null.
                listener.onEditClick();
            }
        };
        editText.setOnClickListener(clickListener);
        setOnClickListener(clickListener);
    }

    public interface EditClickListener {
        void onEditClick();
    }
}
