/*
 * A menu screen with two entries. Each click first checks that the shared JKBHealthHouseConfig
 * singleton holds a non-empty koten value, then opens either the assessment screen or the device
 * screen. If the value is missing, it logs an error and closes this screen.
 */
package jkb.healthhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import jkb.healthhouse.JKBHealthHouseConfig;
import jkb.healthhouse.R;
import jkb.healthhouse.utils.LogHelper;

public class HealthHouseActivity extends BaseUiActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_house);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind so that the layout already exists when findViewById looks up
        // the two entries.
        setClickListeners();
    }

    private void setClickListeners() {
        findViewById(R.id.ll_aio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for both null and "", so either case counts as
                // uninitialised. The screen then finishes instead of opening the next one.
                if (TextUtils.isEmpty(JKBHealthHouseConfig.getInstance().getKoten())){
                    LogHelper.error("JKBHealthHouseConfig need to be init");
                    finish();
                }else {
                    startActivity(new Intent(HealthHouseActivity.this , HealthAssessActivity.class));
                }
            }
        });
        findViewById(R.id.ll_china_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(JKBHealthHouseConfig.getInstance().getKoten())){
                    LogHelper.error("JKBHealthHouseConfig need to be init");
                    finish();
                }else {
                    startActivity(new Intent(HealthHouseActivity.this , ChinaDeviceActivity.class));
                }
            }
        });
    }

    @Override
    public void configureTitle(TextView titleView) {
        titleView.setText("健康屋");
    }
}
