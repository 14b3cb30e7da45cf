/*
 * Builds every child in code inside a RelativeLayout. The left icon and the right icon are square
 * cells at the edges, and the title is centred in the whole bar, not between the side items. The
 * right icon and the right text share the right edge, and the setters keep only one of them
 * visible. A right click goes to both listener kinds, each when set. The left click goes only to
 * OnTopBarClickListener and falls back to finishing the host activity.
 */
package com.library.base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar the base screens put above their layout: a left icon (back by default), a centred
 * title, a right icon or right text, and a bottom line. Every setter returns the bar, so calls
 * chain. A click on the left icon goes to the click listener, or finishes the host activity when
 * no listener is set.
 */
public class TopBar extends RelativeLayout {

    private final ImageView leftView;
    private final TextView titleView;
    private final ImageView rightImageView;
    private final TextView rightTextView;
    private final View lineView;
    /**
     * When set, this takes the left click in place of the default finish, and it also receives
     * right clicks.
     */
    private OnTopBarClickListener clickListener;
    /**
     * Kept separate from clickListener; when both are set, a right click calls both, clickListener
     * first.
     */
    private OnTopBarRightClickListener rightClickListener;

    public TopBar(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // 48dp is both the bar's row height and the side of the square icon cells. The 12dp
        // padding leaves 48 - 2 * 12 = 24dp for the icon itself.
        int height = dp(48);
        int pad = dp(12);

        leftView = new ImageView(context);
        leftView.setPadding(pad, pad, pad, pad);
        // A square cell of the row height, held at the left edge and centred vertically.
        LayoutParams leftParams = new LayoutParams(height, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftView, leftParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#212629"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        // Centring in the parent places the title in the middle of the whole bar, whatever the
        // side items show.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightImageView = new ImageView(context);
        rightImageView.setPadding(pad, pad, pad, pad);
        // Hidden until setRightImage or setRightVisible(true) shows it.
        rightImageView.setVisibility(GONE);
        LayoutParams rightImageParams = new LayoutParams(height, height);
        rightImageParams.addRule(ALIGN_PARENT_RIGHT);
        rightImageParams.addRule(CENTER_VERTICAL);
        addView(rightImageView, rightImageParams);

        rightTextView = new TextView(context);
        rightTextView.setTextColor(Color.parseColor("#212629"));
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(pad, 0, pad, 0);
        // Hidden until setRightText shows it.
        rightTextView.setVisibility(GONE);
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightTextParams.addRule(ALIGN_PARENT_RIGHT);
        rightTextParams.addRule(CENTER_VERTICAL);
        addView(rightTextView, rightTextParams);

        lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The bottom line stays hidden until setLineVisible(true) is called.
        lineView.setVisibility(GONE);
        // A height of 1 is one pixel, not one dp.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(lineView, lineParams);

        // With no listener, the left icon finishes the context only when the context is an
        // Activity. A bar built with any other context, such as the application context, does
        // nothing on a left click.
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onLeftClick();
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        // A single listener serves both right views, so a click on the icon and a click on the
        // text are the same event.
        OnClickListener rightClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onRightClick();
                }
                if (rightClickListener != null) {
                    rightClickListener.onRightClick();
                }
            }
        };
        rightImageView.setOnClickListener(rightClick);
        rightTextView.setOnClickListener(rightClick);
    }

    /**
     * One row high below the top padding (a see-through status bar's height, see initTitleBar):
     * the line aligned to the bottom must not stretch the bar over the screen.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec from the parent is replaced outright. For example, at density 3 with
        // 72px of top padding, the bar measures 144 + 72 = 216px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(dp(48) + getPaddingTop(), MeasureSpec.EXACTLY));
    }

    private int dp(float value) {
        // The cast truncates, so fractional pixel sizes round down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public TopBar setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public String getTitle() {
        // An unset title gives an empty string, not null.
        return titleView.getText().toString();
    }

    public TopBar setLeftImage(int resId) {
        leftView.setImageResource(resId);
        return this;
    }

    public TopBar setLeftImage(Drawable drawable) {
        leftView.setImageDrawable(drawable);
        return this;
    }

    public TopBar setLeftVisible(boolean visible) {
        leftView.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * Shows the right icon (and hides the right text, which takes the same place).
     */
    public TopBar setRightImage(Drawable drawable) {
        rightImageView.setImageDrawable(drawable);
        rightImageView.setVisibility(VISIBLE);
        rightTextView.setVisibility(GONE);
        return this;
    }

    /**
     * Shows the right text (and hides the right icon, which takes the same place).
     */
    public TopBar setRightText(String text) {
        rightTextView.setText(text);
        rightTextView.setVisibility(VISIBLE);
        rightImageView.setVisibility(GONE);
        return this;
    }

    /**
     * This is the live view, so callers can style it. Setting text on it directly does not show
     * it; it stays GONE until setRightText or setRightVisible(true).
     */
    public TextView getRightTextView() {
        return rightTextView;
    }

    /**
     * Shows or hides whichever right item, icon or text, has been set.
     */
    public TopBar setRightVisible(boolean visible) {
        // When showing, the text takes priority. For example, after setRightText("Save") and then
        // setRightImage(d), hiding and showing again brings back the text, because the text was
        // never cleared. With no text set, the icon is shown even if it has no image.
        if (!visible) {
            rightImageView.setVisibility(GONE);
            rightTextView.setVisibility(GONE);
        } else if (rightTextView.getText().length() > 0) {
            rightTextView.setVisibility(VISIBLE);
        } else {
            rightImageView.setVisibility(VISIBLE);
        }
        return this;
    }

    public TopBar setLineVisible(boolean visible) {
        lineView.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * This replaces any earlier listener. Passing null brings back the default of finishing the
     * activity on a left click.
     */
    public TopBar setTopBarClickListener(OnTopBarClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public TopBar setTopBarRightClickListener(OnTopBarRightClickListener listener) {
        this.rightClickListener = listener;
        return this;
    }

    public interface OnTopBarClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public interface OnTopBarRightClickListener {
        void onRightClick();
    }
}
