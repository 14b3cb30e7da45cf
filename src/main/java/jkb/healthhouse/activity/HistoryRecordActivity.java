/*
 * Shows a paged list of past records. Page 1 loads in onCreate. Later pages load when scrolling
 * reaches the end of the list while hasMore is set, and every page's records are appended to the
 * adapter. Tapping a row opens HistoryRecordDetailActivity with that row's id. On a first-page
 * failure or an empty first page, an empty-state view replaces the list.
 */
package jkb.healthhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import jkb.healthhouse.JKBHealthHouseConfig;
import jkb.healthhouse.R;
import jkb.healthhouse.adapter.HistoryRecordAdapter;
import jkb.healthhouse.bean.BaseResponse;
import jkb.healthhouse.bean.HistoryRecord;
import jkb.healthhouse.net.HTCallback;
import jkb.healthhouse.net.HttpHelper;
import jkb.healthhouse.utils.LogHelper;

import retrofit2.Response;

/**
 * 类描述:历史档案
 */
public class HistoryRecordActivity extends BaseUiActivity {


    @BindView(R.id.lv_history)
    ListView                 lvHistory;
    @BindView(R.id.tv_title)
    TextView                 tvTitle;
    /**
     * Built in onCreate and fed only through addRecords, so the list grows with each successful
     * page.
     */
    HistoryRecordAdapter adapter;
    View                 emptyView;
    TextView             emptyText;
    /**
     * Pages start at 1 and move forward, or back by one when a later page fails. Results are
     * appended, never replaced.
     */
    private int     page = 1;
    /**
     * Starts false, so scrolling cannot request a page before the first one succeeds. Afterwards
     * it holds the success flag of the last response body.
     */
    private boolean hasMore;
    private int     pageLimit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_record);
        ButterKnife.bind(this);
        tvTitle.setText("历史档案");
        adapter = new HistoryRecordAdapter(this);
        lvHistory.setAdapter(adapter);
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HistoryRecordActivity.this,HistoryRecordDetailActivity.class);
                // The id here is the one the adapter reports for the row through getItemId. That
                // is what the detail screen receives as RECORDID.
                intent.putExtra("RECORDID" , id);
                HistoryRecordActivity.this.startActivity(intent);
            }
        });
        // These views are not bound by ButterKnife and are looked up directly, after the layout is
        // set.
        emptyView = findViewById(R.id.rl_empty);
        emptyText = findViewById(R.id.tv_empty);
        emptyText.setText("还没有体检记录哦");
        lvHistory.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LogHelper.debug("firstVisibleItem", firstVisibleItem + "");
                LogHelper.debug("visibleItemCount", visibleItemCount + "");
                LogHelper.debug("totalItemCount", totalItemCount + "");
                // Fires when the last item is visible. For example, first visible 5 plus 10
                // visible gives 15, which meets a total of 15 and loads the next page, but only if
                // hasMore allows it.
                if (firstVisibleItem + visibleItemCount >= totalItemCount && hasMore) {
                    page++;
                    loadHistory();
                    // Cleared at once so further scroll events don't request another page while
                    // this one is loading; onSuccess, or onError for a later page, sets it again.
                    hasMore = false;
                }
            }
        });
        // The first request goes out with page still at 1.
        loadHistory();
    }

    @Override
    public void configureTitle(TextView titleView) {
        titleView.setText("历史档案");
    }

    void loadHistory() {
        // Each request sends the config's koten and the current page. The callbacks read page when
        // the response arrives, and the scroll handler does not change it while a request is
        // outstanding.
        HttpHelper.getInstance().getHistoryRecords(JKBHealthHouseConfig.getInstance().getKoten(), page).enqueue(new HTCallback<List<HistoryRecord>>() {
            @Override
            public void onEmpty() {
                // A later page without records ends the list; the records already shown stay.
                if (page > 1) return;
                emptyView.setVisibility(View.VISIBLE);
                lvHistory.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<HistoryRecord>>> response) {
                List<HistoryRecord> records = response.body().getData();
                LogHelper.debug("lz" , records.size() + "");
                adapter.addRecords(records);
                // The body's success flag decides whether scrolling may fetch another page. False
                // stops further loading.
                hasMore = response.body().getSuccess();
                emptyView.setVisibility(View.GONE);
                lvHistory.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String error) {
                // Keeps the base callback's handling of the error before this screen reacts to it.
                super.onError(error);
                if (page > 1) {
                    // A later page failed: the records shown stay, and the next scroll to the end
                    // asks for the same page again.
                    page--;
                    hasMore = true;
                    return;
                }
                // Only a failed first page reaches this point and shows the empty view.
                emptyView.setVisibility(View.VISIBLE);
                lvHistory.setVisibility(View.GONE);
            }
        });
    }
}
