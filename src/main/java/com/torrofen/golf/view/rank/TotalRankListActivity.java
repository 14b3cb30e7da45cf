/*
 * Shows the points ranking: the user's own rank in a title text, the top entry in a list header
 * and the rest as paged rows. onInit ties pull-to-refresh and the top bar title to the app bar's
 * collapse state, then setupRecyclerView builds the adapter and header and starts loadSelfRank.
 * loadSelfRank's callback then requests the list. loadRankList moves the shared page counter
 * according to its two flags and passes the reply to showRankList. showRankList fills rankList,
 * the header views and the adapter's load-more state. Refresh reaches loadRankList from
 * onRefresh2, and load-more from the adapter listener.
 */
package com.torrofen.golf.view.rank;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.TotalRankListAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.LookRankList;
import com.torrofen.golf.bean.LookSelfRankBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.DisplayUtils;
import com.torrofen.golf.utils.GlideUtils;
import com.torrofen.golf.view.webview.WebViewActivity;
import com.torrofen.golf.widget.AppBarStateChangeListener;
import com.library.base.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 总榜
 */
public class TotalRankListActivity extends BaseAppActivity{
    @BindView(R.id.al_layout)
    AppBarLayout alLayout;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;
    @BindView(R.id.txt_title_name)
    TextView txtTitleName;

    /**
     * Header views, set in createHeaderView and filled by showRankList from the first entry of
     * page 0.
     */
    private TextView nameText;
    private TextView integralText;
    private ImageView rankHeaderImage;
    private TotalRankListAdapter adapter;
    /**
     * Page sent to getRankList: reset to 0 on refresh, raised by one before a load-more and
     * lowered again if that request fails.
     */
    private int page = 0;
    /**
     * Entries shown as rows; the first entry of page 0 goes to the header instead, so for that
     * page this holds one fewer than the server sent.
     */
    List<LookRankList.ListBean> rankList = new ArrayList<>();

    @Override
    protected void parseExtras(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_total_rank_list;
    }

    @Override
    public void initView() {
        topBar.setTitle("").setLeftImage(R.mipmap.img_back_left).setLineVisible(false).setRightText("规则介绍").setTopBarRightClickListener(new TopBar.OnTopBarRightClickListener() {
            @Override
            public void onRightClick() {
                Bundle bundle = new Bundle();
                // The page address starts from the system property golf.server, with a fixed host
                // used when the property is unset.
                bundle.putString("url", System.getProperty("golf.server", "https://h5.example/") + "golf-h5/html/staticPage/integral-plan.html");
                bundle.putString("title", "");
                startActivityWithAnim(WebViewActivity.class, bundle);
            }
        });
        // Puts the rules icon to the right of the right-hand text, 5 dp away from it.
        topBar.getRightTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.img_introduce_problem), null);
        topBar.getRightTextView().setCompoundDrawablePadding(DisplayUtils.dpToPx(5.0f));
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh2() {
        // Load-more stays off while the refresh runs; showRankList turns it back on only if page 0
        // returns full.
        adapter.setEnableLoadMore(false);
        loadRankList(true, false);
    }

    @Override
    public void onInit(Context context) {
        swipeRefreshLayout.setEnabled(true);
        // Lets the refresh spinner scale in and travel from offset 0 to 100 pixels.
        swipeRefreshLayout.setProgressViewOffset(true, 0, 100);

        alLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh works only while the app bar is fully expanded; once it starts
                // to collapse the offset goes negative, e.g. -40, and refresh is switched off.
                if (verticalOffset >= 0){
                    swipeRefreshLayout.setEnabled(true);
                }else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        alLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded shows no title and no divider, collapsed shows the title and divider,
                // and any other state leaves the bar as it is.
                if (state == State.EXPANDED) {
                    //展开状态
                    TotalRankListActivity.this.topBar.setTitle("").setLeftImage(R.mipmap.img_back_left).setLineVisible(false);
                }else if (state == State.COLLAPSED){
                    //折叠状态
                    TotalRankListActivity.this.topBar.setTitle("总榜排行").setLeftImage(R.mipmap.img_back_left).setLineVisible(true);
                }

            }
        });

        // The list request is chained behind loadSelfRank. The first page loads once the user's
        // own rank has answered, whether it succeeded or failed.
        setupRecyclerView();
    }

    private void setupRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(TotalRankListActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new TotalRankListAdapter(rankList, TotalRankListActivity.this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadRankList(false, true);
            }
        }, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEmptyView(R.layout.adapter_empty_view, recyclerView);
        recyclerView.setAdapter(adapter);
        View header = createHeaderView();
        // The header is added before loadSelfRank starts, so its views exist when showRankList
        // writes page 0 into them.
        adapter.addHeaderView(header);
        loadSelfRank();
    }

    private View createHeaderView(){
        View header = View.inflate(TotalRankListActivity.this, R.layout.header_total_rank_list_layout, null);
        nameText = header.findViewById(R.id.txt_name);
        integralText = header.findViewById(R.id.txt_integral);
        rankHeaderImage = header.findViewById(R.id.iv_rank_header);
        return header;
    }

    private void loadSelfRank(){
        ApiUtils.getSelfRank(new DataObserver<LookSelfRankBean>(loadingDialog) {
            @Override
            protected void onFailure(String message) {
                // A failed own-rank request still loads the list, leaving the title text as the
                // layout set it.
                loadRankList(false, false);
            }

            @Override
            protected void onSuccess(LookSelfRankBean result) {
                // Rank and points are wrapped in font tags so Html.fromHtml draws them in gold,
                // with tabs around them.
                String selfRank = "我当前排名第" + "\t<font color='#DAA903'>" + result.getRank() + "</font>\t" +
                        "名，<font color='#DAA903'>" + result.getPoint() + "</font>\t积分";
                txtTitleName.setText(Html.fromHtml(selfRank));
                loadRankList(false, false);
            }
        });
    }

    private void loadRankList(boolean refresh, boolean loadMore){
        // With both flags false, page stays as it is, which is 0 on the first load. Example: at
        // page 2 a load-more asks for page 3 and, if it fails, page goes back to 2.
        if (refresh){
            page = 0;
        }
        if (loadMore){
            page++;
        }
        // Unlike loadSelfRank, this request is made without the loading dialog.
        ApiUtils.getRankList(page, defaultLimit,new DataObserver<LookRankList>(){
            @Override
            protected void onFailure(String message) {
                // Every failure stops the refresh spinner; only a failed load-more undoes the page
                // step and puts the adapter into its retry state.
                TotalRankListActivity.this.stopRefreshing();
                if (loadMore) {
                    page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void onSuccess(LookRankList result) {
                showRankList(result, refresh, loadMore);
            }
        });
    }

    private void showRankList(LookRankList result, boolean refresh, boolean loadMore){
        // Refreshes and first loads clear the rows before refilling, and a refresh also stops the
        // spinner.
        if (refresh){
            stopRefreshing();
            rankList.clear();
        }
        if (!loadMore) {
            rankList.clear();
        }
        List<LookRankList.ListBean> resultList = result.getList();
        // Walks the page in order. When rankList is still empty, as it is for page 0 after the
        // clears above, entry 0 fills the header; every other entry becomes a row.
        for (int i = 0;i<resultList.size();i++){
            // the first entry of the first page is shown in the header
            if (i == 0 && rankList.size() == 0){
                // The header image loads only when the top entry has a URL; otherwise the layout's
                // image stays.
                if (!TextUtils.isEmpty(resultList.get(0).getHeadImgUrl())) {
                    GlideUtils.loadCircleImage(TotalRankListActivity.this, resultList.get(0).getHeadImgUrl(), rankHeaderImage);
                }
                String pointsHtml = "<font color='#DAA903'>" + resultList.get(0).getPoint() + "</font>\t积分";
                integralText.setText(Html.fromHtml(pointsHtml));
                nameText.setText(resultList.get(0).getName());
            }else {
                rankList.add(resultList.get(i));
            }
        }
        // More pages are expected while the collected rows are fewer than the total the server
        // reports.
        if (rankList.size() < result.getTotal()){
            adapter.loadMoreComplete();
        }else {
            adapter.loadMoreEnd();
        }
        if (!loadMore){
            adapter.setNewData(rankList);
            // A page 0 shorter than defaultLimit turns load-more off; for example, with a limit of
            // 10, six entries mean no further page is requested.
            if (result.getList().size() < defaultLimit){
                adapter.setEnableLoadMore(false);
                adapter.disableLoadMoreIfNotFullPage();
            }else {
                adapter.setEnableLoadMore(true);
            }
        }else {
            // An empty load-more page ends loading, whatever the total check above decided.
            if (resultList.size() == 0){
                adapter.loadMoreEnd();
            }
            adapter.notifyDataSetChanged();
        }
    }
}
