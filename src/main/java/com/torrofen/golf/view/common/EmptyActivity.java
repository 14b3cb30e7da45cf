/*
 * A placeholder screen whose only content is a top bar titled with the "title" extra and a visible
 * back arrow; it has no refresh and no setup work.
 */
package com.torrofen.golf.view.common;

import android.content.Context;
import android.os.Bundle;

import com.torrofen.golf.R;
import com.torrofen.golf.base.BaseAppActivity;

public class EmptyActivity extends BaseAppActivity {

    private String title;

    @Override
    protected void parseExtras(Bundle bundle) {
        title = bundle.getString("title");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_empty;
    }

    @Override
    public void initView() {
        topBar.setTitle(title)
                .setLeftVisible(true)
                .setLeftImage(R.mipmap.img_back_left);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onRefresh2() {

    }

    @Override
    public void onInit(Context context) {

    }
}
