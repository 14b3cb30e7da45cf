// Stand-in for SuperTextView 2.x (com.allen.library.SuperTextView).
package com.allen.library;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A settings-style row: left icon, left texts (top line and main line), a centred text, right
 * text and right icon, and optionally a switch at the right end. Texts, colours, sizes and the
 * switch come from XML (attributes sLeftTopTextString, sLeftTextString, sRightTextString,
 * sLeft/RightTextColor, sLeft/RightTextSize, sRightViewType="switchBtn", sSwitchIsChecked) or
 * from the chainable setters.
 */
public class SuperTextView extends RelativeLayout {
    private static final int DEFAULT_TEXT_COLOR = 0xFF373737;
    private static final int RIGHT_VIEW_SWITCH = 1;

    private final ImageView leftIconIV;
    private final TextView leftTopTV;
    private final TextView leftTV;
    private final TextView centerTV;
    private final TextView rightTV;
    private final ImageView rightIconIV;
    private Switch switchView;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only these nine attributes are read. The library's others, such as sLeftIconRes,
        // sRightIconRes and sCenterTextString, are ignored here, so icons and the centre text come
        // only from the setters.
        StyledAttrs a = new StyledAttrs(context, attrs,
                "sLeftTopTextString", "sLeftTextString", "sRightTextString",
                "sLeftTextColor", "sRightTextColor", "sLeftTextSize", "sRightTextSize",
                "sRightViewType", "sSwitchIsChecked");
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics());
        int margin = dp(10);
        int iconMax = dp(48);

        leftIconIV = newIcon(context, iconMax);
        place(leftIconIV, ALIGN_PARENT_LEFT, TRUE, margin, 0);

        // The left column has only a top line and a main line. The library also has a bottom line
        // on the left and top and bottom lines on the right, which this stub lacks.
        LinearLayout leftGroup = new LinearLayout(context);
        leftGroup.setOrientation(LinearLayout.VERTICAL);
        int leftColor = a.getColor("sLeftTextColor", DEFAULT_TEXT_COLOR);
        int leftSize = a.getDimensionPixelSize("sLeftTextSize", defaultSize);
        leftTopTV = newText(context, a.getString("sLeftTopTextString"), leftColor, leftSize);
        leftTopTV.setVisibility(leftTopTV.length() > 0 ? VISIBLE : GONE);
        leftTV = newText(context, a.getString("sLeftTextString"), leftColor, leftSize);
        leftGroup.addView(leftTopTV);
        leftGroup.addView(leftTV);
        place(leftGroup, RIGHT_OF, leftIconIV.getId(), margin, 0);

        centerTV = newText(context, null, DEFAULT_TEXT_COLOR, defaultSize);
        place(centerTV, CENTER_IN_PARENT, TRUE, 0, 0);

        rightIconIV = newIcon(context, iconMax);
        place(rightIconIV, ALIGN_PARENT_RIGHT, TRUE, 0, margin);

        int rightAnchor = rightIconIV.getId();
        if (a.getInt("sRightViewType", 0) == RIGHT_VIEW_SWITCH) {
            switchView = new Switch(context);
            switchView.setId(View.generateViewId());
            switchView.setChecked(a.getBoolean("sSwitchIsChecked", false));
            place(switchView, LEFT_OF, rightIconIV.getId(), 0, margin);
            rightAnchor = switchView.getId();
        }

        rightTV = newText(context, a.getString("sRightTextString"),
                a.getColor("sRightTextColor", DEFAULT_TEXT_COLOR), a.getDimensionPixelSize("sRightTextSize", defaultSize));
        place(rightTV, LEFT_OF, rightAnchor, 0, margin);
        a.recycle();
    }

    /** Adds the view vertically centred, placed by one rule (TRUE for a rule on the parent, else the anchor's id). */
    private void place(View view, int rule, int subject, int leftMargin, int rightMargin) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(rule, subject);
        lp.addRule(CENTER_VERTICAL);
        lp.setMargins(leftMargin, 0, rightMargin, 0);
        addView(view, lp);
    }

    private ImageView newIcon(Context context, int maxSize) {
        ImageView icon = new ImageView(context);
        icon.setId(View.generateViewId());
        icon.setAdjustViewBounds(true);
        icon.setMaxWidth(maxSize);
        icon.setMaxHeight(maxSize);
        return icon;
    }

    private TextView newText(Context context, CharSequence text, int color, int sizePx) {
        TextView textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        return textView;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public SuperTextView setLeftTopString(CharSequence string) {
        leftTopTV.setText(string);
        leftTopTV.setVisibility(string == null || string.length() == 0 ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setLeftString(CharSequence string) {
        leftTV.setText(string);
        return this;
    }

    public SuperTextView setCenterString(CharSequence string) {
        centerTV.setText(string);
        return this;
    }

    public String getCenterString() {
        return centerTV.getText().toString();
    }

    public SuperTextView setRightString(CharSequence string) {
        rightTV.setText(string);
        return this;
    }

    public SuperTextView setLeftTextIsBold(boolean isBold) {
        leftTV.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
        return this;
    }

    public SuperTextView setLeftIcon(int resId) {
        leftIconIV.setImageResource(resId);
        return this;
    }

    public SuperTextView setLeftIcon(Drawable drawable) {
        leftIconIV.setImageDrawable(drawable);
        return this;
    }

    public SuperTextView setRightIcon(int resId) {
        rightIconIV.setImageResource(resId);
        return this;
    }

    public ImageView getLeftIconIV() {
        return leftIconIV;
    }

    public ImageView getRightIconIV() {
        return rightIconIV;
    }

    /** Sets the switch (sRightViewType="switchBtn"); a change reaches the switch listener. */
    public SuperTextView setSwitchIsChecked(boolean checked) {
        if (switchView != null) {
            switchView.setChecked(checked);
        }
        return this;
    }

    public SuperTextView setOnSuperTextViewClickListener(final OnSuperTextViewClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(SuperTextView.this);
            }
        });
        return this;
    }

    public SuperTextView setLeftImageViewClickListener(final OnLeftImageViewClickListener listener) {
        leftIconIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(leftIconIV);
            }
        });
        return this;
    }

    public SuperTextView setRightImageViewClickListener(final OnRightImageViewClickListener listener) {
        rightIconIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(rightIconIV);
            }
        });
        return this;
    }

    public SuperTextView setSwitchCheckedChangeListener(OnSwitchCheckedChangeListener listener) {
        if (switchView != null) {
            switchView.setOnCheckedChangeListener(listener::onCheckedChanged);
        }
        return this;
    }

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    public interface OnLeftImageViewClickListener {
        void onClickListener(ImageView imageView);
    }

    public interface OnRightImageViewClickListener {
        void onClickListener(ImageView imageView);
    }

    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }
}
