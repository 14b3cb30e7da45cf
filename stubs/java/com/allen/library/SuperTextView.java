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
 * text and right icon, and optionally a switch at the right end. Texts, colours, sizes, icons
 * and the switch come from XML (attributes sLeftTopTextString, sLeftTextString,
 * sCenterTextString, sRightTextString, sLeft/Center/RightTextColor, sLeft/Center/RightTextSize,
 * sLeftIconRes, sRightIconRes, sRightViewType="switchBtn", sSwitchIsChecked) or from the
 * chainable setters.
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

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        StyledAttrs a = new StyledAttrs(context, attrs,
                "sLeftTopTextString", "sLeftTextString", "sCenterTextString", "sRightTextString",
                "sLeftTextColor", "sCenterTextColor", "sRightTextColor",
                "sLeftTextSize", "sCenterTextSize", "sRightTextSize",
                "sLeftIconRes", "sRightIconRes", "sRightViewType", "sSwitchIsChecked");
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics());
        int margin = dp(10);
        int iconMax = dp(48);

        leftIconIV = new ImageView(context);
        leftIconIV.setId(View.generateViewId());
        leftIconIV.setAdjustViewBounds(true);
        leftIconIV.setMaxWidth(iconMax);
        leftIconIV.setMaxHeight(iconMax);
        leftIconIV.setImageDrawable(a.getDrawable("sLeftIconRes"));
        LayoutParams leftIconLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftIconLp.addRule(ALIGN_PARENT_LEFT);
        leftIconLp.addRule(CENTER_VERTICAL);
        leftIconLp.leftMargin = margin;
        addView(leftIconIV, leftIconLp);

        LinearLayout leftGroup = new LinearLayout(context);
        leftGroup.setOrientation(LinearLayout.VERTICAL);
        leftTopTV = newText(context, a.getString("sLeftTopTextString"),
                a.getColor("sLeftTextColor", DEFAULT_TEXT_COLOR), a.getDimensionPixelSize("sLeftTextSize", defaultSize));
        leftTopTV.setVisibility(leftTopTV.length() > 0 ? VISIBLE : GONE);
        leftTV = newText(context, a.getString("sLeftTextString"),
                a.getColor("sLeftTextColor", DEFAULT_TEXT_COLOR), a.getDimensionPixelSize("sLeftTextSize", defaultSize));
        leftGroup.addView(leftTopTV);
        leftGroup.addView(leftTV);
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftLp.addRule(RIGHT_OF, leftIconIV.getId());
        leftLp.addRule(CENTER_VERTICAL);
        leftLp.leftMargin = margin;
        addView(leftGroup, leftLp);

        centerTV = newText(context, a.getString("sCenterTextString"),
                a.getColor("sCenterTextColor", DEFAULT_TEXT_COLOR), a.getDimensionPixelSize("sCenterTextSize", defaultSize));
        LayoutParams centerLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerLp.addRule(CENTER_IN_PARENT);
        addView(centerTV, centerLp);

        rightIconIV = new ImageView(context);
        rightIconIV.setId(View.generateViewId());
        rightIconIV.setAdjustViewBounds(true);
        rightIconIV.setMaxWidth(iconMax);
        rightIconIV.setMaxHeight(iconMax);
        rightIconIV.setImageDrawable(a.getDrawable("sRightIconRes"));
        LayoutParams rightIconLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightIconLp.addRule(ALIGN_PARENT_RIGHT);
        rightIconLp.addRule(CENTER_VERTICAL);
        rightIconLp.rightMargin = margin;
        addView(rightIconIV, rightIconLp);

        int rightAnchor = rightIconIV.getId();
        if (a.getInt("sRightViewType", 0) == RIGHT_VIEW_SWITCH) {
            switchView = new Switch(context);
            switchView.setId(View.generateViewId());
            switchView.setChecked(a.getBoolean("sSwitchIsChecked", false));
            LayoutParams switchLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            switchLp.addRule(LEFT_OF, rightIconIV.getId());
            switchLp.addRule(CENTER_VERTICAL);
            switchLp.rightMargin = margin;
            addView(switchView, switchLp);
            rightAnchor = switchView.getId();
        }

        rightTV = newText(context, a.getString("sRightTextString"),
                a.getColor("sRightTextColor", DEFAULT_TEXT_COLOR), a.getDimensionPixelSize("sRightTextSize", defaultSize));
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightLp.addRule(LEFT_OF, rightAnchor);
        rightLp.addRule(CENTER_VERTICAL);
        rightLp.rightMargin = margin;
        addView(rightTV, rightLp);
        a.recycle();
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
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(SuperTextView.this);
            }
        });
        return this;
    }

    public SuperTextView setLeftImageViewClickListener(final OnLeftImageViewClickListener listener) {
        leftIconIV.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(leftIconIV);
            }
        });
        return this;
    }

    public SuperTextView setRightImageViewClickListener(final OnRightImageViewClickListener listener) {
        rightIconIV.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(rightIconIV);
            }
        });
        return this;
    }

    public SuperTextView setSwitchCheckedChangeListener(final OnSwitchCheckedChangeListener listener) {
        if (switchView != null) {
            switchView.setOnCheckedChangeListener(listener == null ? null : new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
            });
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
