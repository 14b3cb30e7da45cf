/*
 * Shows a fixed about screen. The base activity inflates the layout named by getLayoutId, initView
 * sets the top bar's title, back icon and divider line, and onInit writes a hard-coded version
 * label into the bound TextView. Refresh is off, and parseExtras and onRefresh2 do nothing.
 */
package com.torrofen.golf.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.torrofen.golf.R;
import com.torrofen.golf.base.BaseAppActivity;

public class AboutActivity extends BaseAppActivity {
    @BindView(R.id.txt_version_show)
    TextView txtVersionShow;

    @Override
    protected void parseExtras(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_torrofen;
    }

    @Override
    public void initView() {
        topBar.setTitle("关于示例科技").setLeftImage(R.mipmap.img_back_left).setLineVisible(true);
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
        // The label is a literal that matches the version string SplashActivity sends to the
        // version check, so the two only agree while both are edited together.
        txtVersionShow.setText("V1.5.1");
    }
}
