/*
 * Every screen fragment gets one view frame and one start-up order, so a subclass supplies only a
 * layout id and hooks. onCreateView nests a TopBar and a SwipeRefreshLayout in a vertical
 * LinearLayout, binds views and then runs the hooks. Two private flags, changed by onViewCreated,
 * setUserVisibleHint and onDestroyView, gate the deferred load. The other helpers use the context
 * and swipeRefreshLayout fields, so they work only after onAttach and onCreateView.
 */
package com.torrofen.golf.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.library.base.widget.TopBar;

/**
 * Base of the app's fragments. One lifecycle: the layout from getLayoutId() goes under a TopBar
 * (shown only when initTopBar gives it a title) and inside a SwipeRefreshLayout, enabled when
 * isRefreshEnabled(), whose pull calls onRefresh2(); ButterKnife binds it; then readArguments(),
 * initTopBar(), initView(View), initView() and onInit(Context) run. onLazyLoad() runs once, the
 * first time the fragment is shown after its views exist (lazyLoad).
 */
public abstract class BaseAppFragment extends Fragment {

    /**
     * Set in onAttach, which the framework calls before onCreateView, so every view built below
     * already has it.
     */
    protected Context context;
    protected TopBar topBar;
    protected Dialog loadingDialog;
    protected SwipeRefreshLayout swipeRefreshLayout;
    /** The fragment's own layout (without the top bar), e.g. as the anchor of pop-up toasts. */
    protected View rootView;
    /** Page size of the paged lists. */
    protected int pageSize = 10;
    /** Page index of the paged lists. */
    protected int pageIndex;
    /** Set by setLoadingMore: isLoadingMore while a next page loads, isReloading on a reload. */
    protected boolean isLoadingMore;
    protected boolean isReloading;

    /**
     * prepared is true from onViewCreated until onDestroyView; lazyLoaded, once true, stays true
     * for the life of the instance.
     */
    private boolean prepared;
    private boolean lazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadingDialog = BaseAppActivity.createLoadingDialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        topBar = new TopBar(context);
        root.addView(topBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Passing root with attachToRoot false gives the layout LinearLayout parameters without
        // adding it to root; the layout goes inside the refresh layout instead.
        rootView = inflater.inflate(getLayoutId(), root, false);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.addView(rootView);
        swipeRefreshLayout.setEnabled(isRefreshEnabled());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefresh2();
            }
        });
        // Height 0 with weight 1 gives the refresh layout all the height left under the top bar,
        // e.g. 700 px of an 800 px frame under a 100 px bar.
        root.addView(swipeRefreshLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // Binding comes before every hook, so bound fields are already set when readArguments
        // through onInit use them.
        ButterKnife.bind(this, root);

        // readArguments runs first so initTopBar and the view hooks can use the argument fields.
        readArguments();
        initTopBar();
        // Visibility is decided once, right after initTopBar; a title set later leaves the bar
        // hidden.
        topBar.setVisibility(topBar.getTitle().length() > 0 ? View.VISIBLE : View.GONE);
        initView(rootView);
        initView();
        onInit(context);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepared = true;
        // The visible hint defaults to true, so a fragment that never gets setUserVisibleHint runs
        // onLazyLoad right here.
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that comes before the views exist does nothing, since prepared is still false;
        // onViewCreated makes the call later.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // lazyLoaded is not reset, so a rebuilt view does not run onLazyLoad again.
        prepared = false;
    }

    // ~~~~~~~~ hooks

    public abstract int getLayoutId();

    /** Reads getArguments() into fields. */
    public void readArguments() {
    }

    /** Sets up the top bar; it shows when given a title. */
    public void initTopBar() {
    }

    public void initView(View view) {
    }

    public void initView() {
    }

    /** Whether the fragment reloads on a pull; onRefresh2 then does the reload. */
    public boolean isRefreshEnabled() {
        return false;
    }

    public void onRefresh2() {
    }

    /** Fills the views and starts the first loads. */
    public abstract void onInit(Context context);

    /** The load that waits until the fragment is first shown. */
    protected void onLazyLoad() {
    }

    // ~~~~~~~~ helpers

    /** Runs onLazyLoad once, when the views exist and the fragment is shown. */
    public void lazyLoad() {
        if (prepared && getUserVisibleHint() && !lazyLoaded) {
            // The flag is set before the call, so a lazyLoad made from inside onLazyLoad returns
            // at once.
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showPermissionDenied(String permission) {
        showToast("权限被拒绝：" + permission);
    }

    /**
     * swipeRefreshLayout is assigned only in onCreateView, so showRefresh and stopRefreshing need
     * the view created first.
     */
    public void showRefresh() {
        swipeRefreshLayout.setRefreshing(true);
    }

    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /** true before loading the next page, false before reloading the list. */
    public void setLoadingMore(boolean loadMore) {
        isLoadingMore = loadMore;
        // After any call the two flags are opposite; before the first call both are false.
        isReloading = !loadMore;
    }

    /** Offers the moment's page to the share targets. */
    public void shareMoment(String url, String userName) {
        BaseAppActivity.shareMoment(getActivity(), url, userName);
    }
}
