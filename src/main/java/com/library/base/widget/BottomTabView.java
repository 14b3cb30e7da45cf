/*
 * setTabs builds one vertical item per Tab, each with a 24dp icon over 11sp text, and every item
 * gets an equal share of the width. The four lists stay parallel, so index i in each belongs to
 * tab i. updateTabs redraws every tab from currentItemPosition. Only setCurrentItem changes that
 * position, and then it calls the listener.
 */
package com.library.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.base.bean.Tab;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, each an icon over a text. Selecting a tab (by a click or setCurrentItem) shows it
 * in its selected icon and colour, the others in their normal ones, and tells the listener.
 */
public class BottomTabView extends LinearLayout {

    /**
     * tabs, icons, texts and items are parallel lists, filled together in setTabs.
     */
    private final List<Tab> tabs = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> texts = new ArrayList<>();
    private final List<View> items = new ArrayList<>();
    /**
     * -1 means no tab is selected, which is what getCurrentItemPosition returns before the first
     * selection.
     */
    private int currentItemPosition = -1;
    private OnTabSelectedListener listener;

    public BottomTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    public void setTabs(List<Tab> tabList) {
        for (int i = 0; i < tabList.size(); i++) {
            Tab tab = tabList.get(i);
            // A final copy of i is captured by the click listener, so each item selects its own
            // index.
            final int position = i;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            int pad = dp(4);
            item.setPadding(0, pad, 0, pad);
            ImageView icon = new ImageView(getContext());
            item.addView(icon, new LayoutParams(dp(24), dp(24)));
            TextView text = new TextView(getContext());
            text.setText(tab.getTitle());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            text.setGravity(Gravity.CENTER);
            item.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the row equally; with 4 tabs, each gets a quarter.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
            icons.add(icon);
            texts.add(text);
            items.add(item);
        }
        // Every tab is drawn in its normal state while currentItemPosition is still -1.
        updateTabs();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    /**
     * There is no range check. A position outside 0 to size-1 makes items.get throw after the tabs
     * have been redrawn with none selected. Selecting the current tab again still calls the
     * listener, and the listener must be set first.
     */
    public void setCurrentItem(int position) {
        currentItemPosition = position;
        updateTabs();
        listener.onTabSelected(items.get(position), position);
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            boolean selected = i == currentItemPosition;
            icons.get(i).setImageResource(selected ? tab.getIconSelected() : tab.getIconNormal());
            // getColor takes a colour resource id, which is why Tab holds resource ids.
            texts.get(i).setTextColor(getResources().getColor(selected ? tab.getColorSelected() : tab.getColorNormal()));
        }
    }

    private int dp(float value) {
        // The cast truncates toward zero. For example, dp(4) at density 2.625 gives 10.5, which
        // becomes 10px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnTabSelectedListener {
        void onTabSelected(View v, int position);
    }
}
