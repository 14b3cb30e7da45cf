/*
 * Builds a full-width white column of tappable text rows docked to the bottom of the window. The
 * constructor strips the dialog frame and sizes the window; each addItem call appends a divider
 * when rows already exist, then the row, and returns this for chaining. Rows only report their id
 * through BaseListener and nothing here dismisses the dialog, so the listener or a subclass must.
 */
package com.torrofen.golf.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrofen.golf.R;

/**
 * A menu sheet at the bottom of the screen. Each added item is a row of text with an id; a tap on
 * a row reports that id to the listener, which decides whether to dismiss. Items can be added
 * before or after show().
 */
public class BaseDialog extends Dialog {

    /**
     * The dialog's content view; rows and dividers are its children, which is why rows added after
     * show() appear at once.
     */
    private LinearLayout itemLayout;
    private BaseListener listener;

    public BaseDialog(@NonNull Context context) {
        // Theme 0 lets Dialog fall back to its default dialog theme.
        this(context, 0);
    }

    protected BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Must come before setContentView; the platform refuses feature requests once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setBackgroundColor(Color.WHITE);
        setContentView(itemLayout);
        Window window = getWindow();
        // A transparent window background drops the default dialog frame, so only the white rows
        // show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Match-parent width with bottom gravity docks the sheet along the bottom edge.
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    /**
     * A 50dp row with 16sp dark text.
     */
    public BaseDialog addItem(String text, int id) {
        return addItem(R.color.color_212629, 16, text, id, 50);
    }

    /**
     * colorRes is a colour resource, textSize is in sp and height in dp. Rows after the first are
     * separated by a thin line.
     */
    public BaseDialog addItem(int colorRes, int textSize, String text, final int id, int height) {
        // Children include earlier dividers, but any child means a row exists, so the first row
        // never gets a divider above it.
        if (itemLayout.getChildCount() > 0) {
            View line = new View(getContext());
            line.setBackgroundColor(getContext().getResources().getColor(R.color.color_CED3D6));
            itemLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView itemText = new TextView(getContext());
        itemText.setText(text);
        itemText.setGravity(Gravity.CENTER);
        itemText.setTextColor(getContext().getResources().getColor(colorRes));
        itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        itemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set after the items.
                if (listener != null) {
                    listener.onItemClick(id);
                }
            }
        });
        // Converts dp to pixels, e.g. 50dp at density 2 is 100px.
        int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
                getContext().getResources().getDisplayMetrics());
        itemLayout.addView(itemText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        return this;
    }

    public BaseDialog setListener(BaseListener listener) {
        this.listener = listener;
        return this;
    }

    public interface BaseListener {
        void onItemClick(int id);
    }
}
