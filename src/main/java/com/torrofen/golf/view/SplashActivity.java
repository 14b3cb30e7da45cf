/*
 * Runs the launch sequence with a hidden title bar. onInit asks for storage and APN permissions,
 * and checkVersion runs whether they are granted or denied. The version check ends in
 * checkLoginAndJump on success or failure; only success stores the result in App.versionInfo.
 * After a two-second timer the login state picks MainActivity or LoginActivity, and the splash
 * finishes. The timer's Disposable is the only state shared with onDestroy, which cancels a
 * pending jump.
 */
package com.torrofen.golf.view;

import android.content.Context;
import android.os.Bundle;

import com.torrofen.golf.R;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.app.App;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.VersionBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.login.LoginActivity;
import com.torrofen.golf.view.main.MainActivity;
import com.library.base.permission.PermissionListener;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseAppActivity {

    /**
     * Null until checkLoginAndJump has run, which happens only after the permission prompt and the
     * version request both return, so onDestroy must null-check it.
     */
    private Disposable jumpTimer;

    @Override
    protected void parseExtras(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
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
        // 无论权限是否授予，都继续检查版本
        requestPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_APN_SETTINGS"}, new PermissionListener() {
            @Override
            public void onGranted() {
                checkVersion();
            }

            @Override
            public void onDenied(List<String> permissions) {
                checkVersion();
            }
        });
    }


    /**
     * Picks the next screen from the login state and finishes the splash, so back navigation does
     * not return to it. A splash closed during the delay opens nothing (onDestroy ends the timer).
     */
    private void checkLoginAndJump() {
        jumpTimer = Observable.timer(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        //判断是加载主页还是登录
                        if (isLoggedIn()) { //校验已经登录
                            openActivity(MainActivity.class);
                        } else {
                            openActivity(LoginActivity.class);
                        }
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jumpTimer != null) {
            jumpTimer.dispose();
        }
    }

    private void checkVersion() {
        // Sends the app version and the platform name. The call is asynchronous, so the two-second
        // timer starts only after the server answers or fails.
        ApiUtils.checkVersion("1.5.1", "android", new DataObserver<VersionBean>() {
            @Override
            public boolean isToastSuppressed() {
                return true;
            }

            @Override
            protected void onFailure(String errorMsg) {
                // A failed version check does not block start-up: the user still reaches the next
                // screen, only App.versionInfo is left as it was.
                checkLoginAndJump();
            }

            @Override
            protected void onSuccess(VersionBean data) {
                // Stored before the timer starts, so the value is already set by the time the next
                // screen opens two seconds later.
                App.versionInfo = data;
                checkLoginAndJump();
            }
        });
    }
}
