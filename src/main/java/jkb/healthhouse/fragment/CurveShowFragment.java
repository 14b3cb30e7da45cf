/*
 * Shows the history chart page for one measure in a WebView, chosen by the fromWhere and MACHINE
 * arguments. loadCurvePage runs inside onCreateView after binding. It sets up the WebView, loads
 * the matching HTML page from HttpHelper.PRE_URL, and installs a client whose onPageFinished calls
 * the page's matching JavaScript function with the koten value from the config singleton. MACHINE
 * switches to the pages whose names end in 2, which have cases only for fromWhere 0, 2, 6 and 7.
 */
package jkb.healthhouse.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import jkb.healthhouse.JKBHealthHouseConfig;
import jkb.healthhouse.R;
import jkb.healthhouse.net.HttpHelper;

public class CurveShowFragment extends BaseFragment {

    /**
     * Read from the MACHINE argument; when true, fromWhere 1, 3, 4 and 5 load no page and make no
     * JavaScript call.
     */
    boolean isMachine;

    @BindView(R.id.webView)
    WebView webView;
    //血压
    private String bloodPressureHistoryPath = "html/bloodPressure_history.html";
    /**
     * Page used when fromWhere is 1.
     */
    private String highHistoryPath = "html/high_history.html";
    //血糖
    private String sugarHistoryPath = "html/sugar_history.html";
    //腰围
    private String waistlineHistoryPath = "html/waistline_history.html";
    //体重
    private String weightHistoryPath = "html/weight_history.html";
    //体温
    private String temperatureHistoryPath = "html/temperature_history.html";
    /**
     * Page used for fromWhere 6 when isMachine is false.
     */
    private String heartRateHistoryPath = "html/heartRate_history.html";
    /**
     * Page used for fromWhere 7 when isMachine is false.
     */
    private String oxygenHistoryPath = "html/oxygen_history.html";

    /**
     * 曲线类型
     * 0： 血压历史
     * 1： high_history
     * 2： 血糖历史
     * 3： 腰围历史
     * 4： 体重历史
     * 5： 体温历史
     * 6： 心率历史
     * 7： 血氧历史
     */
    private int fromWhere;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root is not given layout parameters from
        // the container.
        View view = inflater.inflate(R.layout.f_curve_show, null);
        ButterKnife.bind(this, view);
        // Runs during onCreateView, so the arguments must already be set when the view is created.
        loadCurvePage();
        return view;
    }

    private void loadCurvePage() {
        // A missing fromWhere reads as 0 and a missing MACHINE as false, which selects
        // bloodPressure_history.html.
        fromWhere = getArguments().getInt("fromWhere");
        isMachine = getArguments().getBoolean("MACHINE");

        // Read once and kept final so the anonymous client can use it; every onPageFinished passes
        // this same value.
        final String koten = JKBHealthHouseConfig.getInstance().getKoten();

        // 支持javascript
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true); // 设置支持缩放
        settings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (isMachine) {
            switch (fromWhere) {
                case 0:
                    webView.loadUrl(HttpHelper.PRE_URL + "html/bloodPressure_history2.html");
                    break;
                case 2:
                    webView.loadUrl(HttpHelper.PRE_URL + "html/sugar_history2.html");
                    break;
                case 6:
                    webView.loadUrl(HttpHelper.PRE_URL + "html/heartRate_history2.html");
                    break;
                case 7:
                    webView.loadUrl(HttpHelper.PRE_URL + "html/oxygen_history2.html");
                    break;
            }
        } else {
            switch (fromWhere) {
                case 0:
                    webView.loadUrl(HttpHelper.PRE_URL + bloodPressureHistoryPath);
                    break;
                case 1:
                    webView.loadUrl(HttpHelper.PRE_URL + highHistoryPath);
                    break;
                case 2:
                    webView.loadUrl(HttpHelper.PRE_URL + sugarHistoryPath);
                    break;
                case 3:
                    webView.loadUrl(HttpHelper.PRE_URL + waistlineHistoryPath);
                    break;
                case 4:
                    webView.loadUrl(HttpHelper.PRE_URL + weightHistoryPath);
                    break;
                case 5:
                    webView.loadUrl(HttpHelper.PRE_URL + temperatureHistoryPath);
                    break;
                case 6:
                    webView.loadUrl(HttpHelper.PRE_URL + heartRateHistoryPath);
                    break;
                case 7:
                    webView.loadUrl(HttpHelper.PRE_URL + oxygenHistoryPath);
                    break;
            }
        }

        // Links stay inside this WebView, and each finished page load calls the history function
        // for the current type.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished runs for every page that finishes, including links followed
                // inside the WebView, so the call is made again each time.
                if (isMachine) {
                    switch (fromWhere) {
                        case 0:
                            // koten is placed between single quotes; for example, a value abc
                            // gives javascript:bloodPressure_history2('abc').
                            webView.loadUrl("javascript:bloodPressure_history2('" + koten + "')");
                            break;
                        case 2:
                            webView.loadUrl("javascript:sugar_history2('" + koten + "')");
                            break;
                        case 6:
                            webView.loadUrl("javascript:heartRate_history2('" + koten + "')");
                            break;
                        case 7:
                            webView.loadUrl("javascript:oxygen_history2('" + koten + "')");
                            break;
                    }
                } else {
                    switch (fromWhere) {
                        case 0:
                            webView.loadUrl("javascript:bloodPressure_history('" + koten + "')");
                            break;
                        case 1:
                            webView.loadUrl("javascript:high_history('" + koten + "')");
                            break;
                        case 2:
                            webView.loadUrl("javascript:sugar_history('" + koten + "')");
                            break;
                        case 3:
                            webView.loadUrl("javascript:waistline_history('" + koten + "')");
                            break;
                        case 4:
                            webView.loadUrl("javascript:weight_history('" + koten + "')");
                            break;
                        case 5:
                            webView.loadUrl("javascript:temperature_history('" + koten + "')");
                            break;
                        case 6:
                            webView.loadUrl("javascript:heartRate_history('" + koten + "')");
                            break;
                        case 7:
                            webView.loadUrl("javascript:oxygen_history('" + koten + "')");
                            break;
                    }
                }
            }
        });
    }
}
