/*
 * Builds every screen's view tree in code in onCreate. A vertical LinearLayout holds the TopBar on
 * top and, below it, the subclass layout wrapped in a SwipeRefreshLayout that fills the rest.
 * Subclasses supply the layout and the hooks. The remaining methods are shared helpers for
 * navigation, toasts, the status bar, the keyboard, paging flags and sharing. EventBus
 * registration, when a screen asks for it, lasts from onCreate to onDestroy.
 */
package com.torrofen.golf.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.library.base.permission.BasePermissionActivity;
import com.library.base.widget.TopBar;
import com.library.http.utils.SPUtils;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.ShareBean;
import com.torrofen.golf.constant.SPKeys;
import com.torrofen.golf.utils.ShareDialogUtils;
import com.torrofen.golf.utils.TopToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens. One lifecycle: the layout from getLayoutId() goes under a TopBar and
 * inside a SwipeRefreshLayout (enabled when isRefreshEnabled(); a pull calls onRefresh2()),
 * ButterKnife binds it, the intent's extras (when there are any) go to parseExtras, then
 * initView() and onInit(Context) run. loadingDialog is the dialog DataObserver shows while a call
 * runs.
 */
public abstract class BaseAppActivity extends BasePermissionActivity {

    protected Context mContext;
    protected TopBar topBar;
    protected Dialog loadingDialog;
    protected SwipeRefreshLayout swipeRefreshLayout;
    /** The screen's own layout (without the top bar), e.g. as the anchor of pop-up toasts. */
    protected View rootView;
    /** Page size of the paged lists. */
    protected int defaultLimit = 10;
    /** Page index of the paged lists. */
    protected int pageIndex;
    /** Set by setLoadingMore: isLoadingMore while a next page loads, isReloading on a reload. */
    protected boolean isLoadingMore;
    protected boolean isReloading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered before the layout and the hooks run, so events posted during initView or
        // onInit reach the screen.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Made before the layout, so the dialog already exists when onInit starts its first calls.
        loadingDialog = createLoadingDialog(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Applied to the root, so with false both the top bar and the content start under the
        // status bar.
        root.setFitsSystemWindows(shouldFitsSystemWindows());
        topBar = new TopBar(this);
        root.addView(topBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Inflated against root with attach set to false, so the layout's own params are read
        // while the view goes into the SwipeRefreshLayout instead.
        rootView = LayoutInflater.from(this).inflate(getLayoutId(), root, false);
        swipeRefreshLayout = new SwipeRefreshLayout(this);
        swipeRefreshLayout.addView(rootView);
        // Disabled by default, so a pull does nothing unless the subclass opts in.
        swipeRefreshLayout.setEnabled(isRefreshEnabled());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefresh2();
            }
        });
        // Height 0 with weight 1 makes the refresh layout take all the height left under the top
        // bar.
        root.addView(swipeRefreshLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // window.
        ButterKnife.bind(this);

        // A start without extras skips parseExtras, so subclasses cannot count on it running.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            parseExtras(extras);
        }
        // initView runs before onInit, so the views are set up before data fills them.
        initView();
        onInit(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isRegisterEventBus is asked again here, so it must give the same answer as in onCreate.
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** The loading dialog; BaseAppFragment makes its own with it too. */
    static Dialog createLoadingDialog(Context context) {
        // Shows a bare ProgressBar on a see-through window without a title; touches outside don't
        // close it, though the back key still can.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    // ~~~~~~~~ hooks

    public abstract int getLayoutId();

    protected abstract void parseExtras(Bundle extras);

    /** Sets up the top bar and the views. */
    public abstract void initView();

    /** Whether the screen reloads on a pull; onRefresh2 then does the reload. */
    public boolean isRefreshEnabled() {
        return false;
    }

    protected void onRefresh2() {
    }

    /** Fills the views and starts the first loads. */
    public abstract void onInit(Context context);

    /** false lets the layout reach under the status bar (see initStatusBar). */
    public boolean shouldFitsSystemWindows() {
        return true;
    }

    /** true registers the screen with EventBus while it exists. */
    public boolean isRegisterEventBus() {
        return false;
    }

    // ~~~~~~~~ helpers

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the screen without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** Opens the screen with a fade between the two. */
    public void startActivityWithAnim(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
        // Must follow startActivity so that it replaces that start's transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** The light top toast. */
    public void showSuccessToast(String message) {
        TopToastUtils.showTopToast(message);
    }

    /** The dark top toast. */
    public void showBlackToast(String message) {
        TopToastUtils.showDarkTopToast(message);
    }

    public void showPermissionDenied(String permission) {
        showToast("权限被拒绝：" + permission);
    }

    public void hideTitleBar() {
        topBar.setVisibility(View.GONE);
    }

    /**
     * Lets the window colour the status bar (setStatusBarColor). When shouldFitsSystemWindows() is
     * false the status bar turns see-through and the layout starts under it.
     */
    public void initStatusBar() {
        // Below Lollipop nothing changes, because setStatusBarColor does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (!shouldFitsSystemWindows()) {
                // LAYOUT_STABLE keeps the insets steady while the system bars show or hide.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    /** Moves the top bar's content below a see-through status bar (see initStatusBar). */
    public void initTitleBar() {
        int statusBarHeight = 0;
        // Reads the system status_bar_height dimension; if it can't be found, the padding stays 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        }
        // Replaces all four paddings of the top bar, not only the top one.
        topBar.setPadding(0, statusBarHeight, 0, 0);
    }

    public boolean isLoggedIn() {
        // Returns false when the flag has never been written.
        return SPUtils.getBoolean(SPKeys.IS_LOGIN, false);
    }

    /** Hides the soft keyboard shown for the view's window. */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void stopRefreshing() {
        // Call this when the reload started by onRefresh2 finishes; until then the spinner keeps
        // turning.
        swipeRefreshLayout.setRefreshing(false);
    }

    /** true before loading the next page, false before reloading the list. */
    public void setLoadingMore(boolean loadMore) {
        // Exactly one of the two flags is true after a call; for example, setLoadingMore(false)
        // sets isReloading to true and isLoadingMore to false.
        isLoadingMore = loadMore;
        isReloading = !loadMore;
    }

    /** Opens the dialler with the number. */
    public void callPhone(String phone) {
        // ACTION_DIAL only fills in the dialler, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    public void shareMoment(String url, String userName) {
        shareMoment(this, url, userName);
    }

    /** Offers the moment's page to the share targets; BaseAppFragment shares through it too. */
    static void shareMoment(Activity activity, String url, String userName) {
        ShareBean shareBean = new ShareBean();
        // Title and icon are fixed and only the description names the user; for example, userName
        // Tom gives Tom的动态 (Tom's moment).
        shareBean.setTitle("示例平台");
        shareBean.setDesc(userName + "的动态");
        shareBean.setUrl(url);
        shareBean.setIcon(R.mipmap.logo);
        ShareDialogUtils.showShareDialog(activity, shareBean);
    }
}
