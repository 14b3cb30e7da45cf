/*
 * Displays one web page under the shared top bar. parseExtras stores the url and title from the
 * launch bundle, initView puts that title on the top bar, and onInit configures the WebView and
 * starts loading the stored url, so the extras must be parsed before onInit runs. When no title
 * was given, the page's own title later fills the bar.
 */
package com.torrofen.golf.view.webview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.torrofen.golf.R;
import com.torrofen.golf.base.BaseAppActivity;

/**
 * Shows the page sent under "url", titled with "title"; an empty title is replaced by the page's
 * own once it loads.
 */
public class WebViewActivity extends BaseAppActivity {
    @BindView(R.id.webView)
    WebView webView;

    private String url;
    private String title;

    @Override
    protected void parseExtras(Bundle bundle) {
        // getString yields null for a missing key; a null title counts as empty in
        // onReceivedTitle, so the page's title is used then.
        url = bundle.getString("url");
        title = bundle.getString("title");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        topBar.setTitle(title).setLeftImage(R.mipmap.img_back_left);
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
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (TextUtils.isEmpty(title)) {
                    topBar.setTitle(pageTitle);
                }
            }
        });
        webView.loadUrl(url);
    }
}
