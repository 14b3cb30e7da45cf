/*
 * Shows one user's profile page: a header with name, avatar, follow counts and game statistics,
 * followed by a paged list of that user's moments. Two requests feed the page: loadUserIndex fills
 * the header fields and decides whether the page is the viewer's own, while loadMoments fills
 * momentList using lastMomentId as a cursor and isRefresh to choose between replacing and
 * appending. Like, follow, delete and comment changes are applied to the same list, whether they
 * come from taps here or from EventBus posts by other screens. Deletions are gathered in
 * deletedMomentEvents and posted as one list when the page is closed with the back button or back
 * icon.
 */
package com.torrofen.golf.view.moment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.MomentAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.MomentBean;
import com.torrofen.golf.bean.MomentLikeBean;
import com.torrofen.golf.bean.UserMomentIndexBean;
import com.torrofen.golf.event.CommentEvent;
import com.torrofen.golf.event.FollowEvent;
import com.torrofen.golf.event.PublishSuccessEvent;
import com.torrofen.golf.event.RefreshMomentEvent;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.DisplayUtils;
import com.torrofen.golf.utils.GlideUtils;
import com.torrofen.golf.utils.TopToastUtils;
import com.torrofen.golf.view.ballgame.GameRecordActivity;
import com.torrofen.golf.view.ballgame.MyTrackActivity;
import com.torrofen.golf.widget.BaseDialog;
import com.torrofen.golf.widget.CustomAlertDialog;
import com.torrofen.golf.widget.SuperDividerItemDecoration;
import com.library.base.utils.SpannableStringUtils;
import com.library.base.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The adapter calls onLoadMoreRequested when the user scrolls to the end of the list, but only
 * while load-more is enabled, which loadMoments decides after each response.
 */
public class UserMomentHomeActivity extends BaseAppActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.center_title_tv)
    TextView centerTitleTv;
    @BindView(R.id.iv_back_finish)
    ImageView ivBackFinish;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_followed)
    ImageView ivFollowed;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MomentAdapter momentAdapter;
    /**
     * Backing list handed to the adapter. Because a header view sits above the rows, the moment at
     * index i is drawn at adapter position i + 1, which is why the notifyItem calls below add one.
     */
    private List<MomentBean.ListBean> momentList = new ArrayList<>();

    private ImageView userHeadIv;
    private ImageView userSexIv;
    private TextView userNameTv;
    private TextView followCountTv;
    private TextView followerCountTv;
    private TextView trackNumTv;
    private TextView trackPercentTv;
    private TextView ballNumTv;
    private TextView ballPercentTv;
    private TextView footTitleTv;
    /**
     * Replaced in parseExtras by the "userId" extra. It is sent with every request and compared
     * with row user ids when follow changes arrive.
     */
    private String targetUserId = "self";//对方id
    /**
     * Server-side count of this user's moments from the latest list response, compared with the
     * loaded count to decide whether more pages remain.
     */
    private int totalCount;
    private int loadState;
    /**
     * Paging cursor: the id of the last loaded moment, or empty to ask for the first page.
     */
    private String lastMomentId = "";
    /**
     * True when the next list response should replace momentList, false when it should be appended
     * after the current rows.
     */
    private boolean isRefresh = true;
    private int followCount;
    /**
     * Kept locally so a follow or unfollow can change the shown count without reloading the
     * header.
     */
    private int followerCount;
    /**
     * Set by loadUserIndex from the trace count. While true, taps on the track and game areas show
     * noGameText instead of opening a screen.
     */
    private boolean hasNoTrace;
    /**
     * Overwritten by loadUserIndex with wording that depends on the user's sex and on whether the
     * page is the viewer's own.
     */
    private String noGameText = "没有参加过球局";
    /**
     * True only when the index response has a null followed flag, which the code treats as the
     * viewer's own page. It chooses between the publish icon and the more icon on the right.
     */
    private boolean isSelf;
    /**
     * Ids of moments removed while this page was open, either deleted here or received from
     * another screen. The whole list is posted when leaving the page.
     */
    private List<RefreshMomentEvent> deletedMomentEvents = new ArrayList<>();
    /**
     * Set by publishSuccess so the reload after a publish runs without the loading dialog. It is
     * cleared again on success and on failure.
     */
    private boolean publishRefreshing = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with setTranslucent, lets the header image extend under the status bar. The top
        // bar's background then fades in as the list scrolls.
        initStatusBar();
        StatusBarUtil.setTranslucent(this);
    }

    @Override
    protected void parseExtras(Bundle extras) {
        targetUserId = extras.getString("userId");
    }

    @Override
    public boolean isRegisterEventBus() {
        // EventBus registration is instead done by this class itself in onStart and onDestroy.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_moment_home;
    }

    @Override
    public void initView() {
        // The layout brings its own top bar (layoutTop), whose colours the scroll listener
        // changes.
        hideTitleBar();
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh2() {
        // Pull-to-refresh reloads both the header and the first page. Clearing the cursor makes
        // the server return the newest moments.
        isRefresh = true;
        lastMomentId = "";//上拉刷新第二页开始时最后momentId标识为空
        loadData();
    }

    @Override
    public void onInit(Context context) {
        // The recycler and header must exist before loadData, because the response callbacks write
        // into the header views and the empty view created here.
        initRecyclerView();
        initScrollListener();
        loadData();
    }

    private void loadData() {
        // Two independent requests that can finish in either order. Each one touches only its own
        // part of the page.
        loadUserIndex();
        loadMoments();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SuperDividerItemDecoration.Builder(this).setThickness(1).build());
        momentAdapter = new MomentAdapter(this, momentList);
        // Keeps the load-more footer from triggering when the first page does not fill the screen.
        momentAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        // Adding the header first fixes the offset of one between list indexes and adapter
        // positions. setHeaderAndEmpty keeps the header visible even when the empty view is shown.
        momentAdapter.addHeaderView(createHeaderView());
        momentAdapter.setEmptyView(R.layout.adapter_empty_view_self_no_moment, recyclerView);
        momentAdapter.setHeaderAndEmpty(true);
        momentAdapter.setOnLoadMoreListener(UserMomentHomeActivity.this, recyclerView);
        momentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position passed here is used directly as an index into momentList.
                switch (view.getId()) {
                    case R.id.liked_layout:
                        bundle.putString("momentId", momentList.get(position).getUserMomentId());
                        startActivityWithAnim(LikedListActivity.class, bundle);
                        break;
                    case R.id.liked_icon_iv:
                        toggleLike(position);
                        break;
                    case R.id.replay_iv:
                        bundle.putString("momentId", momentList.get(position).getUserMomentId());
                        bundle.putString("title", momentList.get(position).getName());
                        //跳转到评论回复列表页面
                        startActivityWithAnim(CommentReplyActivity.class, bundle);
                        break;
                    case R.id.share_iv:
                        // The share link is built from the moment id, and the author name is
                        // passed as the share title.
                        String momentId = momentList.get(position).getUserMomentId();
                        String userName = momentList.get(position).getName();
                        shareMoment("https://golf-app.example/golf-h5/html/staticPage/dynamic-detail.html?momentId=" + momentId, userName);
                        break;
                    case R.id.followed_sbt:
                        // The follow button in a row always targets the user this page shows
                        // (targetUserId), not the userId stored on the row.
                        requestFollow(true);
                        break;
                    case R.id.more_iv:
                        showMomentMenu(position);
                        break;
                }
            }
        });
        momentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String momentId = momentList.get(position).getUserMomentId();
                Bundle bundle = new Bundle();
                bundle.putString("momentId", momentId);
                startActivityWithAnim(MomentDetailsActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(momentAdapter);
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //设置渐变
                float scrollProgress = getScrollProgress(DisplayUtils.dpToPx(60f), DisplayUtils.dpToPx(185f));
                // At or below zero the bar is transparent and shows the white icon set. At or
                // above one it is opaque white with dark icons and a dark title. In between, the
                // alpha is progress × 255, so a progress of 0.5 gives alpha 127.
                if (scrollProgress <= 0) {
                    updateTitleStyle(R.mipmap.icon_back_white, Color.argb(0, 255, 255, 255), R.mipmap.icon_unfollowed_white, isSelf ? R.mipmap.icon_publish_comment_white : R.mipmap.icon_moment_more_white, Color.argb(0, 255, 255, 255));
                } else if (scrollProgress >= 1) {
                    updateTitleStyle(R.mipmap.img_back_left, Color.argb(255, 33, 38, 41), R.mipmap.icon_unfollowed, isSelf ? R.mipmap.icon_publish_comment : R.mipmap.icon_moment_more, Color.argb(255, 255, 255, 255));
                } else {
                    updateTitleStyle(R.mipmap.img_back_left, Color.argb((int) (scrollProgress * 255), 33, 38, 41), R.mipmap.icon_unfollowed, isSelf ? R.mipmap.icon_publish_comment : R.mipmap.icon_moment_more, Color.argb((int) (scrollProgress * 255), 255, 255, 255));
                    // setElevation exists only from API 21 onward, hence the version check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        centerTitleTv.setElevation(10);
                    }
                }
            }
        });
    }

    public float getScrollProgress(float y1, float y2) {
        // Position 0 is the header. Once it has scrolled far enough to be recycled it is no longer
        // laid out, and returning 1 keeps the bar fully opaque.
        View topView = layoutManager.findViewByPosition(0);
        if (topView == null) {
            return 1.0f;
        }
        // The distance of the header's bottom above its full height is how much of it has scrolled
        // off. For example, a 600 px header with its bottom at 400 px gives 200 px.
        int scrolledOff = topView.getHeight() - topView.getBottom();
        // Not clamped: the value is negative before y1 and greater than one past y2, and the
        // scroll listener's first two branches handle those ranges.
        return (scrolledOff - y1) / (y2 - y1);
    }

    public int getScrollDistance() {
        // Estimates the total scroll by assuming every item above has the same height as the first
        // visible one. For example, item 2 of height 300 with top at -50 gives 2 × 300 + 50 = 650.
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChild = layoutManager.findViewByPosition(firstVisibleItem);
        int itemHeight = firstVisibleChild.getHeight();
        return firstVisibleItem * itemHeight - firstVisibleChild.getTop();
    }

    private void updateTitleStyle(int backIconRes, int centerTitleColor, int rightFollowedRes, int rightMoreRes, int backgroundColor) {
        ivBackFinish.setImageResource(backIconRes);
        ivRight.setImageResource(rightMoreRes);
        ivFollowed.setImageResource(rightFollowedRes);
        layoutTop.setBackgroundColor(backgroundColor);
        centerTitleTv.setTextColor(centerTitleColor);
    }

    private View createHeaderView() {
        // Inflated without a parent so the adapter can host it as its header. The views are cached
        // in fields so loadUserIndex can fill them later.
        View view = View.inflate(this, R.layout.adapter_item_header_user_moment, null);
        footTitleTv = view.findViewById(R.id.foot_title_tv);
        userNameTv = view.findViewById(R.id.user_name_tv);
        userSexIv = view.findViewById(R.id.user_sex_iv);
        followCountTv = view.findViewById(R.id.follow_count_tv);
        followerCountTv = view.findViewById(R.id.follower_count_tv);
        userHeadIv = view.findViewById(R.id.user_head_pic);

        trackNumTv = view.findViewById(R.id.track_num_tv);
        trackPercentTv = view.findViewById(R.id.track_percent_tv);
        ballNumTv = view.findViewById(R.id.ball_num_tv);
        ballPercentTv = view.findViewById(R.id.ball_percent_tv);

        View trackLayout = view.findViewById(R.id.foot_layout);
        trackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasNoTrace stays false until the index response arrives, so taps made before
                // then open the track screen.
                if (hasNoTrace) {
                    TopToastUtils.showPopToast(UserMomentHomeActivity.this, rootView, noGameText);
                } else {
                    //轨迹
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", targetUserId);
                    startActivityWithAnim(MyTrackActivity.class, bundle);
                }
            }
        });
        View gameLayout = view.findViewById(R.id.game_layout);
        gameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasNoTrace) {
                    TopToastUtils.showPopToast(UserMomentHomeActivity.this, rootView, noGameText);
                } else {
                    //球局
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", targetUserId);
                    startActivityWithAnim(GameRecordActivity.class, bundle);
                }
            }
        });
        return view;
    }

    private void showMomentMenu(int position) {
        // A null followed flag marks a moment the viewer owns, which gets the delete entry. Any
        // other value gets a follow or unfollow entry.
        Boolean followed = momentList.get(position).isFollowed();
        BaseDialog dialog = new BaseDialog(this);
        // The dialog is shown first, and its items and listener are added afterwards.
        dialog.show();
        //己方
        if (followed == null) {
            dialog.addItem("删除此动态", 1)
                    .addItem("分享", 2)
                    .addItem("取消", 3)
                    .setListener(new BaseDialog.BaseListener() {
                        @Override
                        public void onItemClick(int which) {
                            switch (which) {
                                case 1:
                                    dialog.dismiss();
                                    // The dialog is closed before the confirmation opens, so the
                                    // two never stack.
                                    confirmDelete(position);
                                    break;
                                case 2:
                                    dialog.dismiss();
                                    String momentId = momentList.get(position).getUserMomentId();
                                    String userName = momentList.get(position).getName();
                                    shareMoment("https://golf-app.example/golf-h5/html/staticPage/dynamic-detail.html?momentId=" + momentId, userName);
                                    break;
                                case 3:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
        } else {                      //对方
            // The label and the request both come from the row's followed flag, but the request is
            // sent for targetUserId.
            dialog.addItem(followed ? "取消关注" : "添加关注", 1)
                    .addItem("分享", 2)
                    .addItem("取消", 3)
                    .setListener(new BaseDialog.BaseListener() {
                        @Override
                        public void onItemClick(int which) {
                            switch (which) {
                                case 1:
                                    dialog.dismiss();
                                    requestFollow(!followed);
                                    break;
                                case 2:
                                    dialog.dismiss();
                                    String momentId = momentList.get(position).getUserMomentId();
                                    String userName = momentList.get(position).getName();
                                    shareMoment("https://golf-app.example/golf-h5/html/staticPage/dynamic-detail.html?momentId=" + momentId, userName);
                                    break;
                                case 3:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
        }
    }

    private void confirmDelete(int position) {
        // Deletion needs a second confirmation. The moment id is only read from momentList when
        // the user confirms.
        new CustomAlertDialog.Builder(this)
                .setMessage("删除动态后无法恢复，是否删除?")
                .setMessageColor(getResources().getColor(R.color.color_2E3033))
                .setNegativeColor(getResources().getColor(R.color.color_2E3033))
                .setPositiveColor(getResources().getColor(R.color.color_2E3033))
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The id is looked up from the position at confirm time and then passed
                        // on, so the success callback matches rows by id rather than by position.
                        String momentId = momentList.get(position).getUserMomentId();
                        deleteMoment(position, momentId);
                    }
                })
                .create().show();
    }

    private void deleteMoment(int position, String momentId) {
        ApiUtils.deleteMoment(momentId, new DataObserver<BaseDataBean>() {
            @Override
            protected void onSuccess(BaseDataBean data) {

                // Removes the matching rows, using i + 1 as the adapter position to skip the
                // header. On failure nothing changes and no message is shown.
                for (int i = 0; i < momentList.size(); i++) {
                    if (momentId.equals(momentList.get(i).getUserMomentId())) {
                        momentList.remove(i);
                        momentAdapter.notifyItemRemoved(i + 1);
                    }
                }
                // The deletion is recorded so that the list posted on leaving tells other screens
                // which moment to drop.
                RefreshMomentEvent event = new RefreshMomentEvent();
                event.setMomentId(momentId);
                deletedMomentEvents.add(event);
            }

            @Override
            protected void onFailure(String msg) {
            }
        });
    }

    private void loadMoments() {
        // Without publishRefreshing, the observer gets the page's loading dialog. A reload after
        // publishing passes null, so no dialog appears.
        ApiUtils.getUserMomentList(targetUserId, lastMomentId, new DataObserver<MomentBean>(!publishRefreshing ? loadingDialog : null) {
            @Override
            protected void onSuccess(MomentBean data) {
                stopRefreshing();
                if (publishRefreshing) {
                    publishRefreshing = false;//重置为false
                }
                // The total is refreshed on every response, for appended pages as well as
                // refreshes.
                totalCount = data.getTotal();
                if (isRefresh) {
                    stopRefreshing();
                    // A refresh replaces the whole list with the first page of the response.
                    momentList.clear();
                    momentList.addAll(data.getList());
                    //刷新时请求数据为空，显示空布局
                    if (momentList.size() == 0) {
                        // Only the text inside the empty view is made visible here. Its wording
                        // was set by loadUserIndex.
                        getEmptyTextView().setVisibility(View.VISIBLE);
                    }
                    // Load-more stays enabled while fewer rows are held than the server total. For
                    // example, 20 of 25 keeps it on, while 25 of 25 turns it off.
                    if (momentAdapter.getData().size() < totalCount) {
                        momentAdapter.setEnableLoadMore(true);
                    } else {
                        momentAdapter.setEnableLoadMore(false);
                    }
                } else {
                    momentList.addAll(data.getList());
                    // After an appended page, loadMoreComplete keeps paging open and loadMoreEnd
                    // shows the end footer. For example, with a total of 25, holding 20 rows keeps
                    // paging open, while holding 25 closes it.
                    if (momentAdapter.getData().size() < totalCount) {
                        momentAdapter.loadMoreComplete();
                    } else {
                        momentAdapter.loadMoreEnd();
                    }
                }
                // Both branches finish with a full refresh, because rows can be replaced as well
                // as appended.
                momentAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(String msg) {
                stopRefreshing();
                publishRefreshing = false;
                // A failed load-more shows the retry footer, which asks for the same page again.
                if (!isRefresh) {
                    momentAdapter.loadMoreFail();
                }
            }
        });
    }

    private TextView getEmptyTextView() {
        // Looks up the text view inside the empty layout passed to setEmptyView, which is where
        // the per-user wording is shown.
        return momentAdapter.getEmptyView().findViewById(R.id.no_data_tv);
    }

    private void loadUserIndex() {
        ApiUtils.getUserMomentIndex(targetUserId, new DataObserver<UserMomentIndexBean>() {
            @Override
            protected void onSuccess(UserMomentIndexBean data) {
                // Trace and course counts from the game statistics fill the header. A trace count
                // of zero also decides hasNoTrace below.
                int traceNum = data.getGameStatistics().getTraceCount();
                int ballNum = data.getGameStatistics().getCourseCount();
                followCount = data.getFollowCount();
                followerCount = data.getFollowerCount();
                // A null followed flag marks the viewer's own page. The follow icon is then hidden
                // for good, and isSelf drives the icons and wording.
                if (data.isFollowed() == null) {
                    isSelf = true;//己方主页
                    ivFollowed.setVisibility(View.GONE);
                } else {
                    // The top follow icon appears only when the viewer does not yet follow this
                    // user.
                    ivFollowed.setVisibility(data.isFollowed() ? View.GONE : View.VISIBLE);
                }
                userNameTv.setText(data.getName());
                centerTitleTv.setText(data.getName());
                followCountTv.setText(String.valueOf(followCount));
                followerCountTv.setText(String.valueOf(followerCount));

                //设置用户信息

                if (!TextUtils.isEmpty(data.getHeadImgUrl())) {
                    GlideUtils.loadCircleImage(UserMomentHomeActivity.this, data.getHeadImgUrl(), userHeadIv);
                } else {
                    userHeadIv.setImageResource(R.mipmap.icon_default_header);
                }

                // Codes "1" and "2" pick the sex icon and the matching gendered wording. Any other
                // code hides the icon and uses neutral wording. The header title, the no-game
                // message and the empty-list text are all set here.
                switch (data.getSex()) {
                    case "1": //男
                        userSexIv.setVisibility(View.VISIBLE);
                        userSexIv.setImageResource(R.mipmap.icon_boy);
                        footTitleTv.setText("他参与了");
                        noGameText = "他没有参加过球局";
                        getEmptyTextView().setText("他很懒，还没有任何动态");
                        break;
                    case "2": //女
                        userSexIv.setVisibility(View.VISIBLE);
                        userSexIv.setImageResource(R.mipmap.icon_girl);
                        footTitleTv.setText("她参与了");
                        noGameText = "她没有参加过球局";
                        getEmptyTextView().setText("她很懒，还没有任何动态");
                        break;
                    default:
                        userSexIv.setVisibility(View.GONE);
                        footTitleTv.setText("TA参与了");
                        noGameText = "TA没有参加过球局";
                        getEmptyTextView().setText("Ta很懒，还没有任何动态");
                        break;
                }
                // Runs after the switch on purpose, so the self wording replaces whatever the sex
                // branch set.
                if (isSelf) {
                    noGameText = "没有参加过球局";
                    footTitleTv.setText("我参与了");
                    getEmptyTextView().setText("您还没发布过任何动态");
                }
                // Sets the white icon that matches the transparent bar at the top. The scroll
                // listener swaps it for the dark icon once the bar fades in.
                ivRight.setImageResource(isSelf ? R.mipmap.icon_publish_comment_white : R.mipmap.icon_moment_more_white);

                trackNumTv.setText(String.valueOf(traceNum));
                ballNumTv.setText(String.valueOf(ballNum));

                // With at least one trace, both percentages are shown. colorMatches colours the
                // percentage text inside each sentence.
                if (traceNum > 0) {
                    hasNoTrace = false;
                    String trace = "超过" + data.getGameStatistics().getTraceOverPercentFormat() + "的队友";
                    String course = "超过" + data.getGameStatistics().getCourseOverPercentFormat() + "的队友";
                    trackPercentTv.setText(SpannableStringUtils.colorMatches(trace, data.getGameStatistics().getTraceOverPercentFormat(), getResources().getColor(R.color.color_DAA903)));
                    ballPercentTv.setText(SpannableStringUtils.colorMatches(course, data.getGameStatistics().getCourseOverPercentFormat(), getResources().getColor(R.color.color_DAA903)));
                } else {
                    // With no traces, both lines show a placeholder and the header taps only show
                    // noGameText.
                    hasNoTrace = true;
                    trackPercentTv.setText("高球生活从此开启");
                    ballPercentTv.setText("高球生活从此开启");
                }
            }

            @Override
            protected void onFailure(String msg) {

            }
        });
    }

    private void requestFollow(boolean follow) {
        // Passes the loading dialog and changes the page only on success. On failure the state on
        // screen stays as it was.
        ApiUtils.followUser(targetUserId, follow, new DataObserver<BaseDataBean>(loadingDialog) {
            @Override
            protected void onSuccess(BaseDataBean data) {
                updateFollowState(follow);
            }

            @Override
            protected void onFailure(String msg) {
            }
        });
    }

    private void toggleLike(int position) {
        String momentId = momentList.get(position).getUserMomentId();
        // Asks for the opposite of the row's current liked state. The server's reply then supplies
        // the final liked flag and like count.
        ApiUtils.likeMoment(momentId, !momentList.get(position).isLiked(), new DataObserver<MomentLikeBean>() {
            @Override
            protected void onSuccess(MomentLikeBean data) {
                // Applies the server's reply to this row before the same values are posted to
                // other screens.
                updateLikeState(data);
                //把点赞信息告诉主页面
                MomentLikeBean likeBean = new MomentLikeBean();
                likeBean.setLiked(data.isLiked());
                likeBean.setLikes(data.getLikes());
                likeBean.setMomentId(momentId);
                // This page is also subscribed to MomentLikeBean, so refreshLiked applies the same
                // values again to the row of this moment. Other screens receive the post as well.
                EventBus.getDefault().post(likeBean);
            }

            @Override
            protected void onFailure(String msg) {

            }
        });
    }

    /**
     * Like results and events from other screens are applied to the row of the moment whose id
     * they carry.
     */
    private void updateLikeState(MomentLikeBean data) {
        if (data != null) {
            // Every row whose id matches is updated in place and redrawn at i + 1 with payload 1,
            // so the adapter can rebind only the like part.
            for (int i = 0; i < momentAdapter.getData().size(); i++) {
                if (momentAdapter.getData().get(i).getUserMomentId().equals(data.getMomentId())) {
                    momentAdapter.getData().get(i).setLiked(data.isLiked());
                    momentAdapter.getData().get(i).setLikes(data.getLikes());
                    momentAdapter.notifyItemChanged(i + 1, 1);
                }
            }
        }
    }

    private void updateFollowState(boolean follow) {
        for (int i = 0; i < momentAdapter.getData().size(); i++) {
            // Marks every row written by targetUserId, then redraws the whole list because any
            // number of rows may have changed.
            if (momentAdapter.getData().get(i).getUserId().equals(targetUserId)) {
                momentAdapter.getData().get(i).setFollowed(follow);
            }
        }
        momentAdapter.notifyDataSetChanged();
        // The top follow icon hides once the user is followed and shows again after an unfollow.
        ivFollowed.setVisibility(follow ? View.GONE : View.VISIBLE);
        //更新fanScount
        if (follow) {
            followerCount++;
        } else {
            followerCount--;
        }
        followerCountTv.setText(String.valueOf(followerCount));
        // Only a follow shows a toast. An unfollow changes the page without any message.
        if (follow)
            showToast("关注成功");
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // The next page is asked for after the id of the last loaded moment.
        lastMomentId = momentList.get(momentList.size() - 1).getUserMomentId();
        loadMoments();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the page becomes visible again. EventBus throws when an already
        // registered subscriber registers again, so the guard is needed.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only at destroy lets events from other screens arrive while this page is
        // stopped underneath them.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back_finish, R.id.iv_right,R.id.iv_followed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_finish:
                // Posts every deletion gathered so far, including an empty list, before the page
                // closes.
                EventBus.getDefault().post(deletedMomentEvents);//有删除动态的操作要刷新列表
                finish();
                break;
            case R.id.iv_right:
                // On the viewer's own page the right icon opens the publish screen. On another
                // user's page it opens a dialog that follows or unfollows, depending on whether
                // the follow icon is showing.
                if (isSelf)
                    openActivity(PublishDynamicsActivity.class);
                else
                    showFollowDialog(this,ivFollowed.getVisibility() == View.VISIBLE);
                break;
            case R.id.iv_followed:
                requestFollow(true);
                break;
        }
    }

    public void showFollowDialog(Context context, boolean toFollow) {
        // The single action entry follows when toFollow is true and unfollows otherwise. The
        // second entry just closes the dialog.
        BaseDialog dialog = new BaseDialog(context);
        dialog.show();
        dialog.addItem(toFollow ? "添加关注" : "取消关注", 1)
                .addItem("取消", 2)
                .setListener(new BaseDialog.BaseListener() {
                    @Override
                    public void onItemClick(int which) {
                        switch (which) {
                            case 1:
                                dialog.dismiss();
                                requestFollow(toFollow);
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //告诉主页面，这个页面有删除动态，刷新列表
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key leaves the page the same way the back icon does, posting the deletions
            // before finishing.
            EventBus.getDefault().post(deletedMomentEvents);//有删除动态的操作要刷新列表
            finish();
        }
        // Returns false for every key code, the back key included.
        return false;
    }

    /*-------------------EventBus 接收消息----------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowed(FollowEvent event) {
        // Only a follow of the user this page shows changes its rows and follower count.
        if (event != null && event.getAccount().equals(targetUserId)) {
            for (int i = 0; i < momentAdapter.getData().size(); i++) {
                if (momentAdapter.getData().get(i).getUserId().equals(event.getAccount())) {
                    momentAdapter.getData().get(i).setFollowed(event.getFollowing());
                    ivFollowed.setVisibility(event.getFollowing() ? View.GONE : View.VISIBLE);
                    // The count is read back from the header label, so the label's value is the
                    // base for the change below. For example, a label of "10" with a follow event
                    // becomes 11.
                    followerCount = Integer.parseInt(followerCountTv.getText().toString().trim());
                }
            }
            momentAdapter.notifyDataSetChanged();
            if (event.getFollowing()) {
                followerCount++;
            } else {
                followerCount--;
            }
            followerCountTv.setText(String.valueOf(followerCount));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLiked(MomentLikeBean event) {
        // Like changes posted by any screen, this one included, go through the same row update.
        updateLikeState(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshComment(CommentEvent event) {
        // The moment id travels in the event's momentId field, and the new comment in its comment
        // field.
        if (event.getComment() != null) {
            String momentId = event.getMomentId();
            for (int i = 0; i < momentList.size(); i++) {
                if (momentList.get(i).getUserMomentId().equals(momentId)) {
                    // Raises the comment total by one and appends the new comment. The row is then
                    // redrawn with payload 0 at i + 1, and the loop stops at the first matching
                    // row.
                    momentList.get(i).getComments().setTotal(momentList.get(i).getComments().getTotal() + 1);
                    momentList.get(i).getComments().getList().add(event.getComment());
                    momentAdapter.notifyItemChanged(i + 1, 0);
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishSuccess(PublishSuccessEvent event) {
        //发布成功，刷新列表
        isRefresh = true;
        lastMomentId = "";//上拉刷新第二页开始时最后momentId标识为空
        publishRefreshing = true;
        loadMoments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMomentEvent(List<RefreshMomentEvent> list) {
        // Removes every row whose id is in the posted list. The deleted ids are then added to this
        // page's own list, so they are passed on again when the page closes.
        if (list.size() != 0) {
            for (int i = 0; i < momentList.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getMomentId().equals(momentList.get(i).getUserMomentId())) {
                        momentList.remove(i);
                        // re-check the element that moved into this index
                        i--;
                        break;
                    }
                }
            }
            momentAdapter.notifyDataSetChanged();
            deletedMomentEvents.addAll(list);
        }
    }
}
