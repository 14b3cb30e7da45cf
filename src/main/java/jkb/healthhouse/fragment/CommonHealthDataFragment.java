/*
 * Shows the latest reading of one health measure, chosen by the integer POSITION argument, as a
 * web page plus a suggestion text. onViewCreated reads POSITION and RECORDID, sets up the WebView,
 * starts the network request and then loads the page for that position. On success the returned
 * CommonHealthData is kept in healthData, and a task one second later passes its values to a
 * JavaScript function in the loaded page. Error or empty responses show the empty view and hide
 * the scroll content and the bottom bar, while the history and trend entries open other activities
 * carrying the same position.
 */
package jkb.healthhouse.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import jkb.healthhouse.JKBHealthHouseConfig;
import jkb.healthhouse.R;
import jkb.healthhouse.activity.HealthRecordDetailHistoryActivity;
import jkb.healthhouse.activity.RecordTrendActivity;
import jkb.healthhouse.bean.BaseResponse;
import jkb.healthhouse.bean.CommonHealthData;
import jkb.healthhouse.bean.Sugartype;
import jkb.healthhouse.net.HTCallback;
import jkb.healthhouse.net.HttpHelper;

import retrofit2.Response;

public class CommonHealthDataFragment extends BaseFragment {
    /**
     * Measure selector from the POSITION argument: 1, 2, 4 and 5 each pick a header, an icon, a
     * page and a JavaScript call, and any other value (such as 3) leaves them unset; it is also
     * forwarded to the history and trend screens.
     */
    int position;
    /**
     * Sent with position and the koten value in the health-data request.
     */
    long recordId;
    /**
     * Set only by a successful response and read by showDataInWeb, so it stays null until the
     * first success.
     */
    CommonHealthData healthData;
    TextView emptyText;
    /**
     * The R.id.rl_empty view, shown in place of the scroll content and bottom bar when the request
     * fails or returns nothing.
     */
    View emptyView;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_suggestion)
    TextView tvSuggestion;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.sl)
    ScrollView sl;
    @BindView(R.id.ll_history)
    View llHistory;
    @BindView(R.id.ll_trend)
    View llTrend;
    /**
     * Hands every alert to the default handling; installed on wv by initWebView.
     */
    protected WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_common_health_info_data, container, false);
        // Binding has to run before setClickListeners, which uses the bound llHistory and llTrend.
        ButterKnife.bind(this, v);
        setClickListeners();
        return v;
    }

    private void setClickListeners() {
        llHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HealthRecordDetailHistoryActivity.class);
                intent.putExtra("POSITION", position);
                // The history screen opens with IS_RIGHT false, and position is the only thing
                // telling it which measure to show.
                intent.putExtra("IS_RIGHT", false);
                startActivity(intent);
            }
        });
        llTrend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RecordTrendActivity.class);
                intent.putExtra("POSITION", position);
                startActivity(intent);
            }
        });
    }

    /**
     * 设置WebView，在onViewCreated中调用，放置EmptyView之后
     */
    private void initWebView() {
        wv.getSettings().setDefaultTextEncodingName("utf-8");
        // Needed because showDataInWeb passes readings to the page through javascript: URLs.
        wv.getSettings().setJavaScriptEnabled(true);
        // With no cache, each load fetches the page from PRE_URL again.
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.setWebChromeClient(chromeClient);
        // Returning true after loading the url keeps every followed link inside this WebView.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
    }

    /**
     * 展示数据
     */
    private void showDataInWeb(int fromWhere) {
        // wv becomes null once the view bindings are cleared, so a delayed refresh that fires
        // after that does nothing.
        if (wv != null) {
            //加载成功,更新指标数据
            switch (fromWhere) {
                case 1://血压
                    // The two values become call arguments; for example, high 120 and low 80 give
                    // javascript:show(120,80).
                    wv.loadUrl("javascript:show(" + healthData.getHighPressure() + ","
                            + healthData.getLowPressure() + ")");
                    break;
                case 2://血糖
                    // The reading and its type are wrapped in a Sugartype and turned into JSON by
                    // Gson, so getsugar receives one object literal; the type becomes text by
                    // appending an empty string.
                    Sugartype sugartype = new Sugartype();
                    sugartype.setBloodSugar(healthData.getBloodSugar());
                    sugartype.setSugarType(healthData.getSugarType() + "");
                    String result = new Gson().toJson(sugartype);
                    wv.loadUrl("javascript:getsugar(" + result + ")");
                    break;
                case 4://血氧
                    wv.loadUrl("javascript:showOxy(" + healthData.getBloodOxygen() + ")");
                    break;
                case 5://心率
                    wv.loadUrl("javascript:showShape(" + healthData.getHeartRate() + ")");
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments() must be non-null. A missing POSITION or RECORDID reads as 0.
        position = arguments.getInt("POSITION");
        recordId = arguments.getLong("RECORDID");
        emptyView = view.findViewById(R.id.rl_empty);
        emptyText = view.findViewById(R.id.tv_empty);
        emptyText.setText("还没有数据哦 请去体检");
        // The WebView is set up before any loadUrl below, so the page already loads with
        // JavaScript and these clients.
        initWebView();
        // This call only enqueues the request, so its callback can arrive before or after the page
        // load started below.
        loadHealthData();

        switch (position) {
            case 1://血压
                tvName.setText("当前血压值");
                ivIcon.setImageResource(R.mipmap.commom_icon_pressure_bight_n);
                wv.loadUrl(HttpHelper.PRE_URL + "html/bloodPressure.html");
                break;
            case 2://血糖
                tvName.setText("当前血糖值");
                ivIcon.setImageResource(R.mipmap.common_icon_glyx_bight_n);
                wv.loadUrl(HttpHelper.PRE_URL + "html/sugar.html");
                break;
            case 4://血氧
                tvName.setText("当前血氧值");
                ivIcon.setImageResource(R.mipmap.common_icon_oxygen_bight_n);
                wv.loadUrl(HttpHelper.PRE_URL + "html/bloodoxygen.html");
                break;
            case 5:
                tvName.setText("当前心率值");
                ivIcon.setImageResource(R.mipmap.common_icon_ecg_bight_n);
                wv.loadUrl(HttpHelper.PRE_URL + "html/heartRate.html");
                break;
        }
    }

    //加载数据
    public void loadHealthData() {
        HttpHelper.getInstance().getHealthData(JKBHealthHouseConfig.getInstance().getKoten(), recordId, position).enqueue(new HTCallback<CommonHealthData>() {
            @Override
            public void onSuccess(Response<BaseResponse<CommonHealthData>> response) {
                healthData = response.body().getData();
                tvSuggestion.setText(healthData.getSuggestion());
                // The page started loading in onViewCreated may not be ready yet, so the values
                // are pushed after a delay rather than at once.
                scheduleWebRefresh(position);
                emptyView.setVisibility(View.GONE);
                sl.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String msg) {
                // The base callback's handling runs first, then the empty state replaces the
                // content.
                super.onError(msg);
                emptyView.setVisibility(View.VISIBLE);
                sl.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
            }

            @Override
            public void onEmpty() {
                emptyView.setVisibility(View.VISIBLE);
                sl.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts a task through a Handler bound to the calling thread's looper, to run 1000 ms later;
     * the task passes the fragment's position field to showDataInWeb.
     */
    private void scheduleWebRefresh(final int position) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showDataInWeb(CommonHealthDataFragment.this.position);
            }
        }, 1000);
    }


}
