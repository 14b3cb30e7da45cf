/*
 * Shows the users who liked one moment, identified by the momentId extra, in a vertical list with
 * a follow toggle on each row. onInit sets up the RecyclerView and its adapter around the likes
 * list and then loads it, and pull-to-refresh calls the same loader. A successful load replaces
 * the list contents in place. A follow toggle updates only the tapped row and broadcasts a
 * FollowEvent on EventBus.
 */
package com.torrofen.golf.view.moment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torrofen.golf.R;
import com.torrofen.golf.adapter.LikedAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.LikesBean;
import com.torrofen.golf.event.FollowEvent;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.widget.SuperDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LikedListActivity extends BaseAppActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LikedAdapter adapter;
    /**
     * Handed to the adapter when it is built. loadLikes clears and refills this same list object
     * and then notifies the adapter.
     */
    private List<LikesBean.ListBean> likes = new ArrayList<>();
    private String momentId;

    @Override
    protected void parseExtras(Bundle extras) {
        momentId = extras.getString("momentId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_recycler_view_layout;
    }

    @Override
    public void initView() {
        topBar.setLeftImage(R.mipmap.img_back_left).setLeftVisible(true).setTitle("谁点赞了");

    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh2() {
        loadLikes();
    }

    @Override
    public void onInit(Context mContext) {
        initRecyclerView();
        loadLikes();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SuperDividerItemDecoration.Builder(this).setIncludeLast(true).setPaddingAll(20).build());

        adapter = new LikedAdapter(LikedListActivity.this, likes);
        adapter.setOnLikedClickListener(new LikedAdapter.OnFollowedClickListener() {
            @Override
            public void onClick(int position, String account, boolean followed) {
                toggleFollow(position, account, followed);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void loadLikes() {
        ApiUtils.getLikes(momentId, new DataObserver<LikesBean>(loadingDialog) {
            @Override
            protected void onFailure(String error) {
                // Both outcomes end the refresh state, so a failed pull-to-refresh does not leave
                // it running.
                stopRefreshing();
            }

            @Override
            protected void onSuccess(LikesBean data) {
                stopRefreshing();
                likes.clear();
                likes.addAll(data.getList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * followed is the row's state before the tap, so the request asks for the opposite. For
     * example, a row with followed=true sends false; on success the row is set to false and
     * FollowEvent(account, false) is posted.
     */
    private void toggleFollow(final int position, final String account, final boolean followed) {
        ApiUtils.followUser(account, !followed, new DataObserver<BaseDataBean>(loadingDialog) {
            @Override
            protected void onFailure(String error) {

            }

            @Override
            protected void onSuccess(BaseDataBean data) {
                adapter.getData().get(position).setFollowed(!followed);
                // Notifying with a payload lets the adapter rebind just this row through its
                // payload overload instead of doing a full rebind.
                adapter.notifyItemChanged(position, 0);
                EventBus.getDefault().post(new FollowEvent(account, !followed));
            }
        });
    }
}
