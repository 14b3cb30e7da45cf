/*
 * Builds its layout in code, with no XML: a vertical root holds the page container, which takes
 * all the height the tab row below it leaves. Tab 0 is selected inside onCreate, so the subclass's
 * onTabSelected runs before onInitData and before the subclass's own onCreate code after
 * super.onCreate. Any field that onTabSelected reads must therefore be ready before super.onCreate
 * is called.
 */
package com.library.base.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.library.base.bean.Tab;
import com.library.base.permission.BasePermissionActivity;
import com.library.base.widget.BottomTabView;
import com.torrofen.golf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of bottom tabs over a page container (R.id.home_container). The tabs come from
 * createTabs; each selection goes to onTabSelected, which fills the container. The first tab is
 * selected on start, then onInitData runs.
 */
public abstract class BaseBottomTabActivity extends BasePermissionActivity {

    public BottomTabView bottomTabView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.home_container);
        // A height of 0 with weight 1 gives the container all the space left over once the tab row
        // has taken its wrapped height.
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        bottomTabView = new BottomTabView(this);
        root.addView(bottomTabView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        // createTabs gets an empty list to fill, and the list it returns is the one the row shows.
        bottomTabView.setTabs(createTabs(new ArrayList<Tab>()));
        bottomTabView.setOnTabSelectedListener(new BottomTabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(View v, int position) {
                BaseBottomTabActivity.this.onTabSelected(v, position);
            }
        });
        // This must come after the listener is set, because setCurrentItem calls the listener
        // without a null check.
        bottomTabView.setCurrentItem(0);
        onInitData();
    }

    public abstract List<Tab> createTabs(List<Tab> tabs);

    public abstract void onTabSelected(View v, int position);

    public abstract void onInitData();
}
