/*
 * Shows a record as a web page inside a BridgeWebView. A non-zero ID extra switches the page, the
 * script call and the title to a second report type. RECORDID is the argument of that script call.
 * The page's "jumpToNative" calls are answered with an empty string and a toast.
 */
package jkb.healthhouse.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jkb.healthhouse.R;
import jkb.healthhouse.net.HttpHelper;
import jkb.healthhouse.utils.ToastUtils;

import jsbridge.BridgeHandler;
import jsbridge.BridgeWebView;
import jsbridge.CallBackFunction;
import jsbridge.DefaultHandler;

public class HistoryRecordDetailActivity extends BaseUiActivity {
    String pageUrl;
    /**
     * id is only compared with 0: zero selects the history-record page, and anything else selects
     * the other report.
     */
    long   id;
    long   recordId;

    @BindView(R.id.wv)
    BridgeWebView wv;

    @Override
    public void configureTitle(TextView titleView) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_record_detail);
        ButterKnife.bind(this);
        // Both extras default to 0 when missing.
        id = getIntent().getLongExtra("ID", 0);
        recordId = getIntent().getLongExtra("RECORDID", 0);
        // The web view is set up before the title is set. titleView is a field of the base
        // activity.
        loadWebPage();
        if (id == 0) {
            titleView.setText("历史档案");
        } else {
            titleView.setText("动态血氧报告");
        }
    }

    private void loadWebPage() {
        // The script built from the record id is handed to the web view before the page URL is
        // loaded.
        wv.setLoadScript(buildScriptUrl());
        wv.setDefaultHandler(new DefaultHandler());
        wv.setWebChromeClient(new WebChromeClient() {
            // These openFileChooser overloads are not overrides. All of them delegate to the
            // one-argument form, which does nothing with the callback.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                              String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }
        });
        // Both pages live under HttpHelper.BASE_URL; which one is loaded follows the same id test
        // as buildScriptUrl.
        if (id == 0) {
            wv.loadUrl(HttpHelper.BASE_URL + "html/history_record_id.html");
        } else {
            wv.loadUrl(HttpHelper.BASE_URL + "html/bx_record.html");
        }
        wv.registerHandler("jumpToNative", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                // The JavaScript callback gets an empty string before the toast appears.
                function.onCallBack("");
                ToastUtils.show("暂未开放");
            }
        });
    }


    /**
     * Builds a javascript: URL with the record id written as a decimal number. For example, id 0
     * and recordId 42 give "javascript:record(42)", and a non-zero id gives
     * "javascript:bx_record(42)".
     */
    public String buildScriptUrl() {
        if (id == 0) {
            return "javascript:record(" + recordId + ")";
        } else {
            return "javascript:bx_record(" + recordId + ")";
        }
    }
}
