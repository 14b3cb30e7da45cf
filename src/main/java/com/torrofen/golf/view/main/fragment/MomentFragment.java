/*
 * Shows a paged feed of moments in a RecyclerView and keeps the rows in step with server replies
 * and EventBus events. loadMoments is the one loader. A refresh from onInit, pull-to-refresh or a
 * publish event resets the cursor to "" and replaces the rows. A load-more sets the cursor to the
 * last row's moment id and appends the next page. Row actions (like, follow, delete, share, open
 * details) call ApiUtils and then patch the matching rows in place rather than reloading. Events
 * from other screens patch rows through subscribers that run on the main thread, registered in
 * onStart and removed in onDestroy.
 */
package com.torrofen.golf.view.main.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.MomentAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppFragment;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.MomentBean;
import com.torrofen.golf.bean.MomentLikeBean;
import com.torrofen.golf.event.CommentEvent;
import com.torrofen.golf.event.FollowEvent;
import com.torrofen.golf.event.PublishSuccessEvent;
import com.torrofen.golf.event.RefreshMomentEvent;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.moment.CommentReplyActivity;
import com.torrofen.golf.view.moment.LikedListActivity;
import com.torrofen.golf.view.moment.MomentDetailsActivity;
import com.torrofen.golf.view.moment.PublishDynamicsActivity;
import com.torrofen.golf.view.moment.UserMomentHomeActivity;
import com.torrofen.golf.widget.BaseDialog;
import com.torrofen.golf.widget.CustomAlertDialog;
import com.torrofen.golf.widget.SuperDividerItemDecoration;
import com.library.base.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MomentFragment extends BaseAppFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MomentAdapter adapter;
    /**
     * Handed to the adapter when it is built and again on every refresh; rows are read through
     * both this list and adapter.getData().
     */
    private List<MomentBean.ListBean> moments = new ArrayList<>();
    /**
     * The total from the latest page. Load-more stays on while the rows shown number fewer than
     * this: with a total of 25 and pages of 10, it stays on at 10 and 20, and at 25 loadMoreEnd is
     * called.
     */
    private int totalCount;
    /**
     * Paging cursor sent with each page request: "" asks for the first page, otherwise the id of
     * the last row already shown.
     */
    private String lastMomentId = "";
    private boolean isRefresh = true;
    /**
     * Row index that updateLiked patches when a like result carries no moment id. It is set by an
     * item tap and by a successful like on a row.
     */
    private int clickedPosition;
    /**
     * True from a publish event until that refresh answers, either way. While it is set, the
     * request shows no loading dialog and the check for newer moments is skipped.
     */
    private boolean publishPending = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_moment;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initTopBar() {
        topBar.setTitle("动态")
                .setRightImage(getResources().getDrawable(R.mipmap.icon_publish_comment))
                .setRightVisible(true)
                .setLeftVisible(false)
                .setTopBarClickListener(new TopBar.OnTopBarClickListener() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                        openActivity(PublishDynamicsActivity.class);
                    }
                });
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh2() {
        // Resetting the cursor to "" makes the request start from the newest moment again instead
        // of continuing after the last row.
        isRefresh = true;
        lastMomentId = "";
        loadMoments(isRefresh);
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onInit(Context context) {
        initRecyclerView();
        loadMoments(isRefresh);
    }

    /**
     * 分页加载动态
     */
    private void loadMoments(final boolean isRefresh) {
        // The parameter isRefresh shadows the field, so the callbacks below use the value captured
        // at call time, even if another request changes the field first.
        ApiUtils.getMoments(lastMomentId, pageSize, new DataObserver<MomentBean>(publishPending ? null : loadingDialog) {
            @Override
            protected void onFailure(String error) {
                stopRefreshing();
                publishPending = false;
                // A failed load-more shows the retry footer, which asks for the same page again.
                if (!isRefresh) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void onSuccess(MomentBean momentBean) {
                // The total is taken from every page, so a changed server count moves the
                // load-more cutoff on the next comparison.
                totalCount = momentBean.getTotal();
                if (isRefresh) {
                    stopRefreshing();
                    if (publishPending) {
                        publishPending = false;
                    } else {
                        // The old top row's id is read before the list is cleared, so the count
                        // request asks about moments newer than what the user last saw. An empty
                        // list skips the check.
                        if (moments.size() > 0) {
                            String latestMomentId = moments.get(0).getUserMomentId();
                            checkNewMoments(latestMomentId);
                        }
                    }
                    moments.clear();
                    moments.addAll(momentBean.getList());
                    adapter.setNewData(moments);
                    // After a refresh, load-more is turned on only if the first page did not
                    // already hold every moment, for example 10 rows against a total of 10 turns
                    // it off.
                    if (adapter.getData().size() < totalCount) {
                        adapter.setEnableLoadMore(true);
                    } else {
                        adapter.setEnableLoadMore(false);
                    }
                } else {
                    moments.addAll(momentBean.getList());
                    // The append happens before the size check, so a page that brings the row
                    // count up to the total ends paging at once.
                    if (adapter.getData().size() < totalCount) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void checkNewMoments(String latestMomentId) {
        ApiUtils.getMomentCount(latestMomentId, new DataObserver<Integer>() {
            @Override
            protected void onFailure(String error) {
            }

            @Override
            protected void onSuccess(Integer newMomentsCount) {
                // Failures are ignored above and a count of zero shows nothing, so the toast
                // appears only when the server reports newer moments.
                if (newMomentsCount > 0) {
                    showToast("已更新" + newMomentsCount + "条动态");
                }
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SuperDividerItemDecoration.Builder(getContext()).build());
        adapter = new MomentAdapter(getActivity(), moments);
        // Load-more is turned off while the first screen of rows does not fill the view, so a
        // short feed does not fire onLoadMoreRequested on its own.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Each branch reads the row at the tapped position from moments at tap time.
                switch (view.getId()) {
                    case R.id.replay_iv:
                        bundle.putString("momentId", moments.get(position).getUserMomentId());
                        bundle.putString("title", moments.get(position).getName());
                        openActivity(CommentReplyActivity.class, bundle);
                        break;
                    case R.id.user_header_iv:
                        bundle.putString("userId", moments.get(position).getUserId());
                        openActivity(UserMomentHomeActivity.class, bundle);
                        break;
                    case R.id.liked_layout:
                        bundle.putString("momentId", moments.get(position).getUserMomentId());
                        openActivity(LikedListActivity.class, bundle);
                        break;
                    // The follow button always asks to follow; unfollowing goes through the menu,
                    // which passes the opposite of the current state.
                    case R.id.followed_sbt:
                        followUser(position, true);
                        break;
                    case R.id.liked_icon_iv:
                        likeMoment(position);
                        break;
                    case R.id.more_iv:
                        showMomentMenu(position);
                        break;
                    // The share link is built from the moment id alone, with the author's name as
                    // the title, the same way as the menu's share item.
                    case R.id.share_iv:
                        String momentId = moments.get(position).getUserMomentId();
                        String name = moments.get(position).getName();
                        String url = "https://share.example/golf-h5/html/staticPage/dynamic-detail.html?momentId=" + momentId;
                        shareMoment(url, name);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so a later like result without a moment id, for example one posted
                // back while the details screen is open, patches this row.
                clickedPosition = position;
                String momentId = moments.get(position).getUserMomentId();
                Bundle bundle = new Bundle();
                bundle.putString("momentId", momentId);
                openActivity(MomentDetailsActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 关注/取关
     */
    private void followUser(final int position, final boolean follow) {
        // The row's user id is read now, before the request, and is used as the account to follow
        // or unfollow.
        final String account = moments.get(position).getUserId();
        ApiUtils.followUser(account, follow, new DataObserver<BaseDataBean>(this.loadingDialog) {
            @Override
            protected void onFailure(String error) {
            }

            @Override
            protected void onSuccess(BaseDataBean baseDataBean) {
                // Every row by the same user is updated, not just the tapped one, because one user
                // can have several moments in the feed.
                updateFollowed(position, follow);
            }
        });
    }


    /**
     * 喜欢/取消喜欢动态
     */
    private void likeMoment(final int position) {
        String momentId = moments.get(position).getUserMomentId();
        // The request asks for the opposite of the row's current state: a row with liked false
        // sends true. The row changes only after the server answers, using the server's liked flag
        // and like count.
        ApiUtils.likeMoment(momentId, !moments.get(position).isLiked(), new DataObserver<MomentLikeBean>() {
            @Override
            protected void onFailure(String error) {
            }

            @Override
            protected void onSuccess(MomentLikeBean momentLikeBean) {
                // The position is written to the shared field just before updateLiked reads it,
                // since a reply without a moment id is applied by position.
                clickedPosition = position;
                updateLiked(momentLikeBean);
            }
        });
    }

    /**
     * 更新点击喜欢
     */
    private void updateLiked(MomentLikeBean momentLikeBean) {
        // Two ways to apply a result: without a moment id, only the row at clickedPosition is
        // patched and redrawn with payload 0, a partial rebind. With an id, every row holding that
        // id is patched and the whole list is redrawn. A null bean changes nothing.
        if (momentLikeBean != null) {
            if (momentLikeBean.getMomentId() == null) {
                adapter.getData().get(clickedPosition).setLiked(momentLikeBean.isLiked());
                adapter.getData().get(clickedPosition).setLikes(momentLikeBean.getLikes());
                adapter.notifyItemChanged(clickedPosition, 0);
            } else {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getUserMomentId().equals(momentLikeBean.getMomentId())) {
                        adapter.getData().get(i).setLiked(momentLikeBean.isLiked());
                        adapter.getData().get(i).setLikes(momentLikeBean.getLikes());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新关注
     */
    private void updateFollowed(int position, boolean followed) {
        String userId = moments.get(position).getUserId();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getUserId().equals(userId)) {
                adapter.getData().get(i).setFollowed(followed);
            }
        }
        adapter.notifyDataSetChanged();
        // A toast appears only on follow; unfollow updates the rows silently.
        if (followed) {
            showToast("关注成功");
        }
    }

    private void showMomentMenu(final int position) {
        // A Boolean that can be null, and null chooses the menu with delete as its first item.
        // true or false chooses the follow-toggle menu.
        final Boolean followed = moments.get(position).isFollowed();
        final BaseDialog dialog = new BaseDialog(getContext());
        dialog.show();
        if (followed == null) {
            // The numbers 1 to 3 are the codes onItemClick receives, so each switch case must
            // match the order in which the items are added.
            dialog.addItem("删除此动态", 1)
                    .addItem("分享", 2)
                    .addItem("取消", 3)
                    .setListener(new BaseDialog.BaseListener() {
                        @Override
                        public void onItemClick(int where) {
                            switch (where) {
                                case 1:
                                    dialog.dismiss();
                                    confirmDeleteMoment(position);
                                    break;
                                case 2:
                                    dialog.dismiss();
                                    String momentId = moments.get(position).getUserMomentId();
                                    String name = moments.get(position).getName();
                                    String url = "https://share.example/golf-h5/html/staticPage/dynamic-detail.html?momentId=" + momentId;
                                    shareMoment(url, name);
                                    break;
                                case 3:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
        } else {
            // The first item's label reflects the current state, and choosing it sends the
            // opposite state, so a followed user is unfollowed.
            dialog.addItem(followed ? "取消关注" : "添加关注", 1)
                    .addItem("分享", 2)
                    .addItem("取消", 3)
                    .setListener(new BaseDialog.BaseListener() {
                        @Override
                        public void onItemClick(int where) {
                            switch (where) {
                                case 1:
                                    dialog.dismiss();
                                    followUser(position, !followed);
                                    break;
                                case 2:
                                    dialog.dismiss();
                                    String momentId = moments.get(position).getUserMomentId();
                                    String name = moments.get(position).getName();
                                    String url = "https://share.example/golf-h5/html/staticPage/dynamic-detail.html?momentId=" + momentId;
                                    shareMoment(url, name);
                                    break;
                                case 3:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
        }
    }

    private void confirmDeleteMoment(final int position) {
        new CustomAlertDialog.Builder(getContext())
                .setMessage("删除动态后无法恢复，是否删除?")
                .setPositiveColor(getResources().getColor(R.color.color_2E3033))
                .setNegativeColor(getResources().getColor(R.color.color_2E3033))
                .setMessageColor(getResources().getColor(R.color.color_2E3033))
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The moment id is read only when the user confirms, from whatever row sits at the
                // position at that moment.
                deleteMoment(position, moments.get(position).getUserMomentId());
            }
        }).create().show();
    }

    private void deleteMoment(final int position, final String momentId) {
        ApiUtils.deleteMoment(momentId, new DataObserver<BaseDataBean>() {
            @Override
            protected void onFailure(String error) {
            }

            @Override
            protected void onSuccess(BaseDataBean baseDataBean) {
                // Rows are matched by the moment id captured when the request was sent, rather
                // than by position, so rows that moved since the dialog are still found.
                for (int i = 0; i < moments.size(); i++) {
                    if (momentId.equals(moments.get(i).getUserMomentId())) {
                        moments.remove(i);
                        adapter.notifyItemRemoved(i);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Expects at least one row, because the cursor is the last row's moment id; after a page
        // of ten, the next request starts after the tenth moment.
        isRefresh = false;
        lastMomentId = moments.get(moments.size() - 1).getUserMomentId();
        loadMoments(isRefresh);

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the fragment returns to view while registration lasts until
        // onDestroy, and EventBus refuses a second registration of the same subscriber, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新关注/取消关注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowed(FollowEvent event) {
        if (event != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                // The event's account is compared with each row's user id, so all moments by that
                // user take the new follow state, matching updateFollowed.
                if (adapter.getData().get(i).getUserId().equals(event.getAccount())) {
                    adapter.getData().get(i).setFollowed(event.getFollowing());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLiked(MomentLikeBean momentLikeBean) {
        // A like result posted on the bus goes through the same two-way update as a like made
        // here, so a result without a moment id lands on clickedPosition.
        updateLiked(momentLikeBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshComment(CommentEvent event) {
        if (event.getComment() != null) {
            // The event carries the moment id. Only the first match gets the
            // comment and a count increment.
            String momentId = event.getMomentId();
            for (int i = 0; i < moments.size(); i++) {
                if (moments.get(i).getUserMomentId().equals(momentId)) {
                    // The count and the row's comment list are both changed locally, without
                    // reloading the moment from the server.
                    moments.get(i).getComments().setTotal(moments.get(i).getComments().getTotal() + 1);
                    moments.get(i).getComments().getList().add(event.getComment());
                    adapter.notifyItemChanged(i, 0);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishSuccess(PublishSuccessEvent event) {
        // Same restart as onRefresh2, plus publishPending to keep this refresh quiet.
        isRefresh = true;
        lastMomentId = "";
        publishPending = true;
        loadMoments(isRefresh);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMomentEvent(List<RefreshMomentEvent> list) {
        // Removes every moment whose id equals any event's moment id, then redraws once.
        if (list.size() != 0) {
            // Worked example: rows [a, b, c] with events for b and c. At i = 1, b is removed and i
            // drops back to 0. The loop then sees c at i = 1 and removes it. Now i = 1 is not
            // below the size of 1, so only [a] remains.
            for (int i = 0; i < moments.size(); i++) {
                for (int i1 = 0; i1 < list.size(); i1++) {
                    RefreshMomentEvent event = list.get(i1);
                    if (event.getMomentId().equals(moments.get(i).getUserMomentId())) {
                        moments.remove(i);
                        // re-check the same index, now holding the next moment
                        i--;
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

}
