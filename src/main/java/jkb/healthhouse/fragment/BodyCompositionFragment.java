/*
 * Shows one body-composition record. onViewCreated reads the record id from the arguments, and
 * loadData requests the record with the configured koten. The callback either shows the empty
 * view, or stores the result in bodyComposition and calls showComposition. showComposition first
 * uses the device type to pick the visible sections, then fills the text views from each non-null
 * part of the record. It also loads the fat chart page and, once the page finishes loading, passes
 * the record's fat rates to the page as JSON. The field is needed because that WebView callback
 * reads it after showComposition has returned.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import jkb.healthhouse.JKBHealthHouseConfig;
import jkb.healthhouse.R;
import jkb.healthhouse.bean.BaseResponse;
import jkb.healthhouse.bean.BodyComposition;
import jkb.healthhouse.constance.Common;
import jkb.healthhouse.net.HTCallback;
import jkb.healthhouse.net.HttpHelper;

import retrofit2.Response;

public class BodyCompositionFragment extends BaseFragment {

    /**
     * These five labels sit around the segmental figure; showComposition fills each with muscle
     * and fat mass for one limb or the trunk.
     */
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_left_bottom)
    TextView tvLeftBottom;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right_bottom)
    TextView tvRightBottom;
    @BindView(R.id.tv_body_bottom)
    TextView tvBodyBottom;
    /**
     * Section containers like this one are shown or hidden only by setLayoutForType, according to
     * the device type.
     */
    @BindView(R.id.ll_body_composition_t8)
    LinearLayout llBodyCompositionT8;
    @BindView(R.id.tv_body_fat_value_e3)
    TextView tvBodyFatValueE3;
    @BindView(R.id.tv_body_fat_reference_value_e3)
    TextView tvBodyFatReferenceValueE3;
    @BindView(R.id.tv_metabolism_value_e3)
    TextView tvMetabolismValueE3;
    @BindView(R.id.tv_metabolism_reference_value_e3)
    TextView tvMetabolismReferenceValueE3;
    @BindView(R.id.tv_body_quality_e3)
    TextView tvBodyQualityE3;
    @BindView(R.id.tv_body_shape_e3)
    TextView tvBodyShapeE3;
    @BindView(R.id.ll_body_composition_e3)
    LinearLayout llBodyCompositionE3;
    @BindView(R.id.ll_obesity_analysis)
    LinearLayout llObesityAnalysis;
    @BindView(R.id.tv_body_fat_percentage)
    TextView tvBodyFatPercentage;
    @BindView(R.id.tv_body_fat_mass)
    TextView tvBodyFatMass;
    @BindView(R.id.tv_muscle_mass)
    TextView tvMuscleMass;
    @BindView(R.id.tv_body_water_rate)
    TextView tvBodyWaterRate;
    @BindView(R.id.tv_internal_fat_grade)
    TextView tvInternalFatGrade;
    @BindView(R.id.tv_perfect_weight)
    TextView tvPerfectWeight;
    @BindView(R.id.tv_adjust_weight)
    TextView tvAdjustWeight;
    @BindView(R.id.tv_adjust_fat)
    TextView tvAdjustFat;
    @BindView(R.id.tv_adjust_muscle)
    TextView tvAdjustMuscle;
    @BindView(R.id.tv_shape_assess)
    TextView tvShapeAssess;
    @BindView(R.id.ll_body_evaluation_t8)
    LinearLayout llBodyEvaluationT8;
    @BindView(R.id.tv_weight_e3)
    TextView tvWeightE3;
    @BindView(R.id.tv_height_e3)
    TextView tvHeightE3;
    @BindView(R.id.tv_waist_e3)
    TextView tvWaistE3;
    @BindView(R.id.tv_hipline_e3)
    TextView tvHiplineE3;
    @BindView(R.id.tv_shape_assess_e3)
    TextView tvShapeAssessE3;
    @BindView(R.id.ll_body_evaluation_e3)
    LinearLayout llBodyEvaluationE3;
    @BindView(R.id.tv_measure_temperature)
    TextView tvMeasureTemperature;
    @BindView(R.id.tv_reference_value_of_body_temperature)
    TextView tvReferenceValueOfBodyTemperature;
    @BindView(R.id.tv_temperature_assess)
    TextView tvTemperatureAssess;
    @BindView(R.id.ll_temperature)
    LinearLayout llTemperature;
    @BindView(R.id.ll_standard_range_of_body_fat_rate)
    LinearLayout llStandardRangeOfBodyFatRate;
    @BindView(R.id.tv_except_fat_content)
    TextView tvExceptFatContent;
    @BindView(R.id.tv_muscle_content)
    TextView tvMuscleContent;
    @BindView(R.id.tv_body_body_water_content)
    TextView tvBodyBodyWaterContent;
    @BindView(R.id.tv_intracellular_fluid_content)
    TextView tvIntracellularFluidContent;
    @BindView(R.id.tv_extracellular_fluid_content)
    TextView tvExtracellularFluidContent;
    @BindView(R.id.tv_protein_content)
    TextView tvProteinContent;
    @BindView(R.id.tv_bones_content)
    TextView tvBonesContent;
    @BindView(R.id.tv_fat_content)
    TextView tvFatContent;
    @BindView(R.id.tv_metabolism_value)
    TextView tvMetabolismValue;
    @BindView(R.id.tv_metabolism_reference_value)
    TextView tvMetabolismReferenceValue;
    @BindView(R.id.ll_body_composition_analysis)
    LinearLayout llBodyCompositionAnalysis;
    /**
     * Chart view; showComposition enables JavaScript, turns off caching and loads the page each
     * time it runs.
     */
    @BindView(R.id.web_annual_fat_rate)
    WebView webAnnualFatRate;
    @BindView(R.id.ll_annual_body_fat_percentage)
    LinearLayout llAnnualBodyFatPercentage;
    @BindView(R.id.tv_health_advice)
    TextView tvHealthAdvice;
    @BindView(R.id.ll_health_advice)
    LinearLayout llHealthAdvice;
    /**
     * Relative path appended to HttpHelper.BASE_URL to build the chart page address used by both
     * WebView setups.
     */
    String fatPageUrl = "html/fat.html";
    /**
     * Outer content container; each request callback sets it to the opposite visibility of
     * emptyView.
     */
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Read from the arguments in onViewCreated under Common.RECORD_ID_KEY; Bundle.getLong gives 0
     * when the key is absent.
     */
    long recordId;
    /**
     * The empty-state views are looked up by id rather than bound, and are shown when the request
     * returns no data or fails.
     */
    TextView emptyTextView;
    View emptyView;

    /**
     * Holds the last successful response; null until onSuccess runs, and read later by the
     * WebView's onPageFinished.
     */
    BodyComposition bodyComposition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //创建视图
        View view = inflater.inflate(R.layout.f_body_composition, container, false);
        //绑定到butterknife
        ButterKnife.bind(this, view);

        return view;
    }


    /**
     * Runs after onCreateView, so the bound views already exist when the empty text is set and the
     * load starts.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyView = view.findViewById(R.id.rl_empty);
        emptyTextView = view.findViewById(R.id.tv_empty);
        emptyTextView.setText("还没有数据哦 请去体检");
        // Must be set before loadData, which sends recordId in the request.
        recordId = getArguments().getLong(Common.RECORD_ID_KEY);

        loadData();
    }

    /**
     * Sets up the chart WebView and loads the fat page, then installs a client whose
     * onPageFinished passes ten fixed entries to the page's getFat.
     */
    private void initWebView() {
        WebSettings settings = webAnnualFatRate.getSettings();
        // 关键语句写在加载之前
        settings.setJavaScriptEnabled(true);// 加载网页之前设置
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 链接在当前WebView中打开
        webAnnualFatRate.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                // Returning true tells WebView the host handled the URL, so the explicit loadUrl
                // here is what performs the navigation.
                view.loadUrl(url);
                return true;
            }
        });

        webAnnualFatRate.loadUrl(HttpHelper.BASE_URL + fatPageUrl);

        // This client can still be installed after loadUrl, because the page finishes loading
        // asynchronously, after this method has returned.
        webAnnualFatRate.setWebViewClient(new WebViewClient() {
            @Override
            //页面加载完成后，调用页面的getFat方法传入体脂率数据
            public void onPageFinished(WebView view, String url) {
                List<BodyComposition.FatRateModel> fatRateModels = new ArrayList<>();
                // Builds entries with 18 + i and i as the numeric arguments: i = 0 gives 18 and 0,
                // i = 9 gives 27 and 9. All ten entries share the same date string.
                for (int i = 0; i < 10; i++) {
                    fatRateModels.add(new BodyComposition.FatRateModel("2017-04-08", 18 + i, i));
                }

                //拼接JavaScript调用
                webAnnualFatRate.loadUrl(
                        "javascript:getFat(" +
                                new Gson().toJson(fatRateModels) + ")");
            }
        });
    }


    /**
     * Asynchronous: enqueue returns at once and one of the callback methods below runs later, so
     * recordId must already be set when this is called.
     */
    public void loadData() {
        HttpHelper.getInstance()
                .getBodyComposition(JKBHealthHouseConfig.getInstance().getKoten(), recordId)    // koten + recordId
                .enqueue(new HTCallback<BodyComposition>() {
                    @Override
                    public void onEmpty() {
                        // Shows the empty message in place of the content.
                        emptyView.setVisibility(View.VISIBLE);
                        ll.setVisibility(View.GONE);
                    }


                    @Override
                    public void onSuccess(Response<BaseResponse<BodyComposition>> response) {
                        // Stored in the field before showComposition runs, because showComposition
                        // reads the record through bodyComposition rather than through a
                        // parameter.
                        bodyComposition = response.body().getData();
                        // Only the device type is passed in; it decides which T8 or E3 sections
                        // are visible before any field is filled.
                        showComposition(bodyComposition.getDeviceType());

                        emptyView.setVisibility(View.GONE);
                        ll.setVisibility(View.VISIBLE);


                    }

                    @Override
                    public void onError(String message) {
                        // HTCallback's own error handling runs first; the view swap that follows
                        // is the same as in onEmpty.
                        super.onError(message);

                        emptyView.setVisibility(View.VISIBLE);
                        ll.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * The layout is switched even when bodyComposition is null, but then nothing is filled. Both
     * T8 and E3 fields are always filled; setLayoutForType only hides the sections that do not
     * apply. Each part of the record is null-checked on its own, so a missing part leaves its
     * views with the text from the layout.
     */
    public void showComposition(int deviceType) {
        setLayoutForType(deviceType);

        if (bodyComposition != null) {
            // The four limb labels put muscle and fat on two lines using \n; the trunk label joins
            // the two values on one line.
            if (bodyComposition.getComposition() != null) {
                //分析图左上
                tvLeft.setText("肌肉量：" + bodyComposition.getComposition().getLeftUpperMuscle() + "kg\n"
                        + "脂肪量" + bodyComposition.getComposition().getLeftUpperFat() + "kg");
                //分析图左下
                tvLeftBottom.setText("肌肉量：" + bodyComposition.getComposition().getLeftLowerMuscle() + "kg\n"
                        + "脂肪量" + bodyComposition.getComposition().getLeftLowerFat() + "kg");
                //分析图右上
                tvRight.setText("肌肉量：" + bodyComposition.getComposition().getRightUpperMuscle() + "kg\n"
                        + "脂肪量" + bodyComposition.getComposition().getRightUpperFat() + "kg");
                //分析图右下
                tvRightBottom.setText("肌肉量：" + bodyComposition.getComposition().getRightLowerMuscle() + "kg\n"
                        + "脂肪量" + bodyComposition.getComposition().getRightLowerFat() + "kg");
                //分析图下方
                tvBodyBottom.setText("肌肉量：" + bodyComposition.getComposition().getTrunkMuscle() + "kg"
                        + "脂肪量" + bodyComposition.getComposition().getTrunkFat() + "kg");
                //E3
                tvBodyFatValueE3.setText(bodyComposition.getComposition().getBodyFatRate() + "");         //体脂率
                // Concatenating with "" turns the number into a string, so the CharSequence
                // overload of setText is used.
                tvMetabolismValueE3.setText(bodyComposition.getComposition().getMetabolism() + "");         //代谢
                // Body quality and body shape are passed to setText unchanged, with no ""
                // concatenation, unlike the numeric fields.
                tvBodyQualityE3.setText(bodyComposition.getComposition().getBodyQuality());
                tvBodyShapeE3.setText(bodyComposition.getComposition().getBodyShape());
                //t8
                tvBodyFatPercentage.setText(bodyComposition.getComposition().getBodyFatRate() + "");      //体脂率
                // The T8 fields show bare numbers; the composition rows further down show the same
                // masses with a kg suffix.
                tvBodyFatMass.setText(bodyComposition.getComposition().getFatMass() + "");            //脂肪量
                tvMuscleMass.setText(bodyComposition.getComposition().getMuscleMass() + "");             //肌肉量
                tvBodyWaterRate.setText(bodyComposition.getComposition().getBodyWaterRate() + "");          //身体水分率
                tvInternalFatGrade.setText(bodyComposition.getComposition().getVisceralFatGrade() + "");       //内脏脂肪
                tvAdjustWeight.setText(bodyComposition.getComposition().getWeightAdjustment() + "kg");         //体重调节
                tvAdjustFat.setText(bodyComposition.getComposition().getFatAdjustment() + "kg");            //脂肪调节
                tvAdjustMuscle.setText(bodyComposition.getComposition().getMuscleAdjustment() + "kg");         //肌肉调节
                // The T8 assessment is derived locally from the fat rate rather than read from the
                // record; for example, 23.5 falls in the 22 to 27 band and gets the third label.
                tvShapeAssess.setText(getFatLevel(bodyComposition.getComposition().getBodyFatRate()));            //体质评估
                // The E3 assessment reuses the body shape text instead of the fat-rate band.
                tvShapeAssessE3.setText(bodyComposition.getComposition().getBodyShape() + "");          //体质评估

                //身体成分
                tvExceptFatContent.setText(bodyComposition.getComposition().getFatFreeMass() + "kg"); //除脂体重
                // Muscle mass and fat mass also appear in the T8 fields above; here they carry a
                // kg unit.
                tvMuscleContent.setText(bodyComposition.getComposition().getMuscleMass() + "kg"); //肌肉量
                tvBodyBodyWaterContent.setText(bodyComposition.getComposition().getBodyWater() + "kg"); //身体水分
                tvIntracellularFluidContent.setText(bodyComposition.getComposition().getIntracellularFluid() + "kg"); //细胞内液
                tvExtracellularFluidContent.setText(bodyComposition.getComposition().getExtracellularFluid() + "kg"); //细胞外液
                tvProteinContent.setText(bodyComposition.getComposition().getProtein() + "kg"); //蛋白质
                tvBonesContent.setText(bodyComposition.getComposition().getBoneMass() + "kg"); //骨量
                tvFatContent.setText(bodyComposition.getComposition().getFatMass() + "kg"); //脂肪量
                tvMetabolismValue.setText(bodyComposition.getComposition().getMetabolism() + "");         //代谢
            }

            //E3
            if (bodyComposition.getBasicInfo() != null) {
                // Standard weight goes to a T8 field, while weight and height go to E3 fields; all
                // three come from the basic info.
                tvPerfectWeight.setText(bodyComposition.getBasicInfo().getStandardWeight() + "kg");        //标准体重
                tvWeightE3.setText(bodyComposition.getBasicInfo().getWeight() + "kg");             //体重
                tvHeightE3.setText(bodyComposition.getBasicInfo().getHeight() + "cm");             //身高
            }
            //体温
            if (bodyComposition.getTemperature() != null) {
                // Only the measured value is written from the temperature part.
                tvMeasureTemperature.setText(bodyComposition.getTemperature().getValue() + "");

            }

            //E3
            if (bodyComposition.getGirth() != null) {
                // Waist and hipline come from the girth part and appear only in the E3 evaluation
                // section.
                tvWaistE3.setText(bodyComposition.getGirth().getWaist() + "cm");               //实测腰围
                tvHiplineE3.setText(bodyComposition.getGirth().getHipline() + "cm");             //臀围
            }
            // Runs whenever bodyComposition is non-null, whatever the device type, and reloads the
            // chart page on every call.
            WebSettings settings = webAnnualFatRate.getSettings();
            // 关键语句写在加载之前
            settings.setJavaScriptEnabled(true);// 加载网页之前设置
            // 不使用缓存
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            // 链接在当前WebView中打开
            webAnnualFatRate.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view,
                                                        String url) {
                    // Returning true marks the URL as handled here, so this loadUrl is what
                    // navigates.
                    view.loadUrl(url);
                    return true;
                }
            });

            // The load finishes asynchronously, so the client installed just below is in place by
            // the time onPageFinished fires.
            webAnnualFatRate.loadUrl(HttpHelper.BASE_URL + fatPageUrl);

            webAnnualFatRate.setWebViewClient(new WebViewClient() {
                // The field is read when the page finishes, not when this client is installed.
                // Gson writes a null fat-rate list as null, which would give getFat(null).
                @Override
                //页面加载完成后，调用页面的getFat方法传入体脂率数据
                public void onPageFinished(WebView view, String url) {

                    //拼接JavaScript调用
                    webAnnualFatRate.loadUrl(
                            "javascript:getFat(" +
                                    new Gson().toJson(bodyComposition.getFatRates()) + ")");
                }
            });

            // Concatenating with "" makes a null advice appear as the text null.
            tvHealthAdvice.setText(bodyComposition.getHealthAdvice() + "");

        }
    }

    /**
     * Checks upper bounds in order: below 11, below 22, below 27 and below 45 each select one
     * label. For example, 21.9 gives the second label and 22 gives the third. A value of 45 or
     * more, or NaN, matches no branch and returns the empty string.
     */
    private String getFatLevel(double fat) {
        String level = "";
        if (fat < 11)
            level = "消瘦";
        else if (fat < 22)
            level = "正常";
        else if (fat < 27)
            level = "超重";
        else if (fat < 45)
            level = "肥胖";

        return level;
    }

    /**
     * TYPE_FIRST shows the T8 composition, obesity analysis, T8 evaluation and composition
     * analysis sections, and hides the E3 and temperature sections. Any other value, including
     * TYPE_NONE, changes nothing. Sections not named here, such as the health advice section,
     * always keep their layout visibility.
     */
    private void setLayoutForType(int type) {
        switch (type) {
            case Common.TYPE_FIRST:
                llBodyCompositionT8.setVisibility(View.VISIBLE);
                llBodyCompositionE3.setVisibility(View.GONE);
                llObesityAnalysis.setVisibility(View.VISIBLE);
                llBodyEvaluationT8.setVisibility(View.VISIBLE);
                llBodyEvaluationE3.setVisibility(View.GONE);
                llTemperature.setVisibility(View.GONE);
                llBodyCompositionAnalysis.setVisibility(View.VISIBLE);
                break;
            // Mirrors the case above: each of the same seven sections gets the opposite
            // visibility.
            case Common.TYPE_SECOND:
                llBodyCompositionT8.setVisibility(View.GONE);
                llBodyCompositionE3.setVisibility(View.VISIBLE);
                llObesityAnalysis.setVisibility(View.GONE);
                llBodyEvaluationT8.setVisibility(View.GONE);
                llBodyEvaluationE3.setVisibility(View.VISIBLE);
                llTemperature.setVisibility(View.VISIBLE);
                llBodyCompositionAnalysis.setVisibility(View.GONE);
                break;
        }
    }


}
