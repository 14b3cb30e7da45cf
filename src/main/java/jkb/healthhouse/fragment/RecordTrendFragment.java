/*
 * Shows a trend chart for one kind of reading in a WebView, under a date label with left and right
 * arrows. The "POSITION" argument picks the page to load. Once the page finishes loading,
 * loadTrendData turns a CommonTrend holding that position, the configured koten and the shown date
 * into JSON, then calls the matching JavaScript function on the page. Each arrow tap moves
 * dayOffset by one, updates the label and reloads the page, which triggers a fresh data call.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import jkb.healthhouse.JKBHealthHouseConfig;
import jkb.healthhouse.R;
import jkb.healthhouse.bean.CommonTrend;
import jkb.healthhouse.net.HttpHelper;
import jkb.healthhouse.utils.DateUtils;

/**
 * 血压 血糖 血氧 心电 记录的趋势
 */
public class RecordTrendFragment extends BaseFragment {


    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Value of the "POSITION" argument, also sent as the trend type; only 1, 2, 4 and 5 load a
     * page and push data, so any other value leaves the WebView empty.
     */
    int position;
    /**
     * Day offset passed to DateUtils.getDate; it starts at 0 and each arrow tap changes it by one,
     * so two left taps give -2.
     */
    int dayOffset = 0;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_recoder_trend, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The WebView is destroyed before unbind because unbind sets wv to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        wv.destroy();
        unbinder.unbind();
    }

    /**
     * tvTime is filled before loadTrendPage because loadTrendData later reads the date back from
     * that label.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        position = getArguments().getInt("POSITION");
        tvTime.setText(DateUtils.getDate(dayOffset));
        loadTrendPage();
        bindClickListeners();
    }

    private void bindClickListeners() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayOffset -= 1;
                tvTime.setText(DateUtils.getDate(dayOffset));
                loadTrendPage();
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayOffset += 1;
                tvTime.setText(DateUtils.getDate(dayOffset));
                loadTrendPage();
            }
        });
    }

    /**
     * Reapplies the settings on every call. JavaScript must be on for the javascript: calls in
     * loadTrendData, and caching is off so each reload fetches the page again.
     */
    private void loadTrendPage() {
        WebSettings webSettings = wv.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);// 支持双击缩放，缩放按钮
        webSettings.setJavaScriptEnabled(true);//开启javascript
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // Page paths are relative to HttpHelper.BASE_URL.
        switch (position) {
            case 1:
                //血压
                wv.loadUrl(HttpHelper.BASE_URL + "html/trend/blood.html");
                break;
            case 2:
                //血糖
                wv.loadUrl(HttpHelper.BASE_URL + "html/trend/sugar.html");
                break;
            case 4:
                //血氧
                wv.loadUrl(HttpHelper.BASE_URL + "html/trend/oxygen.html");
                break;
            case 5:
                //心电
                wv.loadUrl(HttpHelper.BASE_URL + "html/trend/heartRate.html");
                break;
            default:
                break;
        }


        // A WebView holds one client, so this one replaces the one set above. Loading is
        // asynchronous, so setting it after loadUrl still lets onPageFinished fire for the page
        // just requested. Pushing data only at that point means the page's functions exist when
        // they are called.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadTrendData();
            }
        });
    }

    /**
     * The JSON goes straight in as the argument of a javascript: URL, so the page receives it as
     * an object literal; for example, position 2 calls getsugarTrend with it. The date is the
     * trimmed text of tvTime, so the label must hold the wanted date before this runs.
     */
    public void loadTrendData() {
        CommonTrend commonTrend = new CommonTrend();
        commonTrend.setType(position);//来的时候带过来
        commonTrend.setKoten(JKBHealthHouseConfig.getInstance().getKoten());
        commonTrend.setDate(tvTime.getText().toString().trim());
        String json = new Gson().toJson(commonTrend);

        switch (position) {
            case 1:
                //血压
                wv.loadUrl("javascript:getBlood(" + json + ")");
                break;
            case 2:
                //血糖
                wv.loadUrl("javascript:getsugarTrend(" + json + ")");
                break;
            case 4:
                //血氧
                wv.loadUrl("javascript:getOxygenTrend(" + json + ")");
                break;
            case 5:
                //心电
                wv.loadUrl("javascript:getHeartTrend(" + json + ")");
                break;
            default:
                break;
        }

    }
}
