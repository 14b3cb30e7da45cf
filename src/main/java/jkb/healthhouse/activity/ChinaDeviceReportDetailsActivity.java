/*
 * Shows one device report in a bridge-enabled web view. onCreate reads the report rid from the
 * intent extra chinaDeviceReportRid, binds the view, and loads the report page with rid as a query
 * parameter. The page can call the registered jumpToBack handler with JSON, and an action of back
 * closes the activity. The hardware back key first walks the web view's history and leaves the
 * activity only when there is none.
 */
package jkb.healthhouse.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import jkb.healthhouse.R;
import jkb.healthhouse.net.HttpHelper;
import jkb.healthhouse.bean.JumpBean;

import jsbridge.BridgeHandler;
import jsbridge.BridgeWebView;
import jsbridge.CallBackFunction;

/**
 * 中医体检仪报告详情
 */

public class ChinaDeviceReportDetailsActivity extends BaseActivity{
    private String rid;
    private String reportUrl = HttpHelper.PRE_URL + "paopao/weixin/jkbao/report.html";
    @BindView(R.id.wv)
    BridgeWebView wv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_device_report_details);

        // If the extra is missing, rid is null and gets appended to the URL as the text null.
        rid = getIntent().getStringExtra("chinaDeviceReportRid");
        ButterKnife.bind(this);

        initWebView();

    }

    private void initWebView() {
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this web view instead of being handed to another app.
                view.loadUrl(url);
                return true;
            }

        });
        wv.setDefaultHandler(null);
        wv.loadUrl(reportUrl+"?rid="+rid);
        wv.registerHandler("jumpToBack", new BridgeHandler() {

            @Override
            public void handle(String data, CallBackFunction function) {
                // The page gets an empty reply before the data is parsed.
                function.onCallBack("");
                Gson gson = new Gson();
                JumpBean jumpBean = gson.fromJson(data, JumpBean.class);
                // Null data or a missing action is ignored; only the action back has an effect.
                if (jumpBean == null || (jumpBean != null && TextUtils.isEmpty(jumpBean.getAction()))){

                }else{
                    if (jumpBean.getAction().equals("back")) {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
            wv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
