/*
 * Shows a scrolling table of total scores for the group whose id arrives in the extras. loadScores
 * fetches the list by that id. On success it rebuilds a header row of hole cells from the first
 * entry's scores, then copies the entries into the list the adapter already holds and notifies the
 * adapter. Touches on the header and on the rows are both forwarded to one horizontal scroll view,
 * which the adapter also receives, so header and rows share one horizontal scroll. The top bar's
 * right button repeats the load, and each load replaces the header cells instead of adding to
 * them.
 */
package com.torrofen.golf.view.scoring;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torrofen.golf.R;
import com.torrofen.golf.adapter.TotalScoreTableAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.TotalScoreBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.DisplayUtils;
import android.support.v7.widget.DividerItemDecoration;
import com.torrofen.golf.widget.scrollview.ObserverHScrollView;
import com.library.base.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

public class TotalScoringActivity extends BaseAppActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.h_scroll_view)
    ObserverHScrollView hScrollView;
    @BindView(R.id.table_head)
    RelativeLayout tableHead;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.table_name_tv)
    TextView tableNameTv;
    @BindView(R.id.table_row_ll)
    LinearLayout tableRowLl;


    private TotalScoreTableAdapter adapter;
    /**
     * The adapter keeps this exact list, so each load changes its contents in place and never
     * replaces the reference.
     */
    private List<TotalScoreBean> scoreList = new ArrayList<>();
    private String groupId;


    @Override
    protected void parseExtras(Bundle bundle) {
        // Stays null if the extra is missing; loadScores passes it on unchanged.
        groupId = bundle.getString("groupId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_total_scoring_layout;
    }

    @Override
    public void initView() {
        // The right-hand text button reruns the whole load, header included.
        this.topBar.setTitle("总记分卡").setRightText("刷新").setLeftVisible(true).setLeftImage(R.mipmap.img_back_left).setTopBarRightClickListener(new TopBar.OnTopBarRightClickListener() {
            @Override
            public void onRightClick() {
                loadScores();
            }
        });
    }

    @Override
    public boolean isRefreshEnabled() {
        // Base refresh is reported as off and onRefresh2 below does nothing; reloading goes
        // through the top bar button instead.
        return false;
    }

    @Override
    public void onRefresh2() {

    }

    @Override
    public void onInit(Context context) {
        // Forwarding the header's touches lets a drag on the header scroll the table horizontally;
        // returning false leaves the event to the header's normal handling.
        this.tableHead.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent ev) {
                TotalScoringActivity.this.hScrollView.onTouchEvent(ev);
                return false;
            }
        });

        adapter = new TotalScoreTableAdapter(this, scoreList, hScrollView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        // Each touch on the rows is first handed to the horizontal scroll view. Returning false
        // from intercept means the RecyclerView still gets the event and scrolls vertically as
        // usual.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                hScrollView.onTouchEvent(e);
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        loadScores();
    }

    /**
     * 加载成绩
     */
    private void loadScores() {
        ApiUtils.getTotalScores(groupId, new DataObserver<List<TotalScoreBean>>(mContext) {

            @Override
            protected void onFailure(String msg) {
                // On failure only a toast is shown, and the table keeps whatever it showed before.
                showToast(msg);
            }

            @Override
            protected void onSuccess(List<TotalScoreBean> data) {
                // Only a successful load sets the root view visible.
                rootView.setVisibility(View.VISIBLE);
                // Headers are built from the new data before the adapter is notified, so columns
                // and rows come from the same response.
                buildHoleHeaders(data);
                scoreList.clear();
                scoreList.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 构造球洞信息头部
     */
    private void buildHoleHeaders(List<TotalScoreBean> data) {
        tableNameTv.setText("球    洞\n标准杆");
        // Clearing first keeps a reload from appending a second set of hole columns after the
        // first.
        tableRowLl.removeAllViews();
        // An empty list leaves only the label cell. Columns come from the first entry alone, so if
        // it has 18 scores there are 18 cells, each 45dp wide and 50dp tall, whatever the other
        // entries hold.
        if (data.size() > 0) {
            for (int i = 0; i < data.get(0).getScores().size(); i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(45), DisplayUtils.dpToPx(50));
                // Each cell shows the hole name over its par, split by a line break; for example,
                // hole "7" with par 4 shows 7 above 4.
                TextView textView = createHoleCell(params, data.get(0).getScores().get(i).getHoleName() + "\n" + data.get(0).getScores().get(i).getPar());
                tableRowLl.addView(textView, i, params);
            }

        }
    }

    /**
     * 创建球洞头部列
     */
    private TextView createHoleCell(LinearLayout.LayoutParams params, String text) {
        TextView textView = new TextView(this);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(params);
        textView.setBackgroundColor(getResources().getColor(R.color.color_f4f5f8));
        textView.setText(text);
        return textView;
    }
}
