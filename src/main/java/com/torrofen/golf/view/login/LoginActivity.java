/*
 * Shows the start screen with two entry buttons. One asks for camera permission and opens the QR
 * code scanner, and the other opens the phone-binding screen. BaseAppActivity drives the lifecycle
 * through the hooks overridden here: this screen hides the title bar, turns off pull to refresh
 * and leaves the extras, refresh and init hooks empty.
 */
package com.torrofen.golf.view.login;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.view.common.ScanQrCodeActivity;
import com.library.base.permission.PermissionListener;

import java.util.List;

public class LoginActivity extends BaseAppActivity {
    /**
     * Filled by the generated LoginActivity_ViewBinding, which also sends clicks to onViewClicked.
     */
    @BindView(R.id.superbutton_caddie_scoring) SuperButton superbuttonCaddieScoring;
    @BindView(R.id.superbutton_phone_login) SuperButton superbuttonPhoneLogin;
    @BindView(R.id.layout_login) RelativeLayout layoutLogin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void parseExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        hideTitleBar();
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

    @OnClick({R.id.superbutton_caddie_scoring, R.id.superbutton_phone_login, R.id.login_img_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.superbutton_caddie_scoring:
                // The scanner opens only from onGranted; if the camera is refused, each denied
                // permission gets its own message and no screen opens.
                requestPermission(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        openActivity(ScanQrCodeActivity.class);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        for (String permission : deniedPermissions) {
                            showPermissionDenied(permission);
                        }
                    }
                });
            break;

            case R.id.superbutton_phone_login: {
                Bundle mBundle = new Bundle();
                // The "sign" extra is passed as the string "1", not as an int, so the receiving
                // screen has to read it with getString.
                mBundle.putString("sign","1");
                startActivityWithAnim(BindPhoneActivity.class, mBundle);
            }
            break;
        }
    }
}
