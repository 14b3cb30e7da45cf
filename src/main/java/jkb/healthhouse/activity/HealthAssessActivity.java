/*
 * Shows the latest health assessment for the stored koten, with abnormal items as tags in a list
 * header and suggestions as list rows. onCreate adds the layout below the inherited title bar,
 * looks up the empty and content panels, binds the remaining views, wires the history and detail
 * links, and then starts the request. While loading or on error only the empty panel is visible;
 * success reveals the content and the history link and records the id that the detail link passes
 * on.
 */
package jkb.healthhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import jkb.healthhouse.JKBHealthHouseConfig;
import jkb.healthhouse.R;
import jkb.healthhouse.adapter.HealthProjectDetailAdapter;
import jkb.healthhouse.bean.BaseResponse;
import jkb.healthhouse.bean.HealthAssess;
import jkb.healthhouse.net.HTCallback;
import jkb.healthhouse.net.HttpHelper;

import retrofit2.Response;

/**
 * 健康评估
 */

public class HealthAssessActivity extends BaseUiActivity {

    @BindView(R.id.lv_advice)
    ListView lvAdvice;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Set from a successful response; it stays 0 if the detail link is tapped before that.
     */
    long recordId;
    View emptyView;
    TextView emptyText;
    View contentView;
    HealthProjectDetailAdapter adviceAdapter;
    TagFlowLayout tagLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_assess);

        emptyView = findViewById(R.id.rl_empty);
        emptyText = findViewById(R.id.tv_empty);
        contentView = findViewById(R.id.rl_content);
        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The empty panel starts hidden, and onStart shows it again when the request begins.
        emptyView.setVisibility(View.GONE);
        ButterKnife.bind(this);

        setClickListeners();

        tvTitle.setText("健康评估");
        tvRight.setText("历史");

        // Inflated without a parent and added as a list header, so the tag layout scrolls together
        // with the suggestions.
        View headerView = getLayoutInflater().inflate(R.layout.headview_health_assess, null);
        tagLayout = headerView.findViewById(R.id.tag);
        adviceAdapter = new HealthProjectDetailAdapter(this);

        // addHeaderView is called before setAdapter, which older ListView versions require.
        lvAdvice.addHeaderView(headerView);
        lvAdvice.setAdapter(adviceAdapter);

        loadAssessment();
    }

    private void setClickListeners() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HealthAssessActivity.this, HistoryRecordActivity.class));
            }
        });

        llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HealthAssessActivity.this, HealthRecordDetailActivity.class);
                // The record id travels under the key RECORDID for the detail screen.
                intent.putExtra("RECORDID", recordId);
                startActivity(intent);
            }
        });
    }

    @Override public void configureTitle(TextView titleView) {
        titleView.setText("健康评估");
    }

    void loadAssessment() {

        HttpHelper
                .getInstance()
                .getHealthAssess(JKBHealthHouseConfig
                        .getInstance()
                        .getKoten())
                .enqueue(new HTCallback<HealthAssess>() {
                    @Override
                    public void onStart() {
                        contentView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        tvRight.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Response<BaseResponse<HealthAssess>> response) {
                        // Stored first so that the detail link opens the record this response
                        // describes.
                        recordId = response.body().getData().getRecordId();

                        emptyView.setVisibility(View.GONE);
                        contentView.setVisibility(View.VISIBLE);
                        tvRight.setVisibility(View.VISIBLE);

                        // A null abnormal list leaves any earlier tags in place; otherwise each
                        // item is shown as one inflated text tag.
                        if (response.body().getData().getAbnormalItems() != null) {
                            tagLayout.setAdapter(new TagAdapter<String>(response.body().getData().getAbnormalItems()) {
                                @Override
                                public View getView(FlowLayout parent, int position, String item) {
                                    TextView tv = (TextView) View.inflate(HealthAssessActivity.this, R.layout.item_abnormal_flowlayout, null);
                                    tv.setText(item);
                                    return tv;
                                }
                            });
                        }

                        // Suggestions are replaced only when the response contains them.
                        if (response.body().getData().getSuggestions() != null){
                            adviceAdapter.setSuggestions(response.body().getData().getSuggestions());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // The base callback's handling runs first, then the panels return to the
                        // empty state.
                        emptyView.setVisibility(View.VISIBLE);
                        tvRight.setVisibility(View.GONE);
                        contentView.setVisibility(View.GONE);
                    }
                });
    }
}
