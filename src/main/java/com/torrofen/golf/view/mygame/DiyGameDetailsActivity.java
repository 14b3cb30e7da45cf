/*
 * Shows a details screen whose only bound view is a vertical RecyclerView set up with a null
 * adapter, so it shows no rows. No extras are read.
 */
package com.torrofen.golf.view.mygame;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torrofen.golf.R;
import com.torrofen.golf.base.BaseAppActivity;

public class DiyGameDetailsActivity extends BaseAppActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected void parseExtras(Bundle bundle) {

    }

    @Override
    public boolean isRefreshEnabled() {
        // Returning false turns off pull-to-refresh, which is why onRefresh2 does nothing.
        return false;
    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_diy_game_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onInit(Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(null);
    }
}
