/*
 * Loads one moment by id and shows its author header, text, image grid, an optional game
 * attachment preview, liker avatars and hot comments with their replies. onInit sets up the two
 * list adapters before the first loadMomentDetail, and pull-to-refresh repeats the same load.
 * bindMoment copies the author id, follow state, liked flag and comment total into fields that the
 * click handlers, menu and event subscribers read later. Like, follow and delete calls go through
 * ApiUtils and, on success, update the views and post EventBus events. The activity also
 * subscribes to those events so that changes made here or on other screens stay in sync.
 */
package com.torrofen.golf.view.moment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.HotCommentAdapter;
import com.torrofen.golf.adapter.MomentLikedAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.AttachmentsBean;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.CommentLikedBean;
import com.torrofen.golf.bean.CommentsBean;
import com.torrofen.golf.bean.GamePreviewBean;
import com.torrofen.golf.bean.LikesBean;
import com.torrofen.golf.bean.MomentBean;
import com.torrofen.golf.bean.MomentLikeBean;
import com.torrofen.golf.bean.RepliesBean;
import com.torrofen.golf.event.CommentEvent;
import com.torrofen.golf.event.FollowEvent;
import com.torrofen.golf.event.RefreshMomentEvent;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.GlideUtils;
import com.torrofen.golf.widget.BallScoreLayout;
import com.torrofen.golf.widget.BaseDialog;
import com.torrofen.golf.widget.CustomAlertDialog;
import com.torrofen.golf.widget.NoInterceptRecyclerView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态详情
 */

public class MomentDetailsActivity extends BaseAppActivity {


    @BindView(R.id.user_header_iv)
    ImageView userHeaderIv;
    @BindView(R.id.followed_sbt)
    ImageView followedSbt;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.content_time_tv)
    TextView contentTimeTv;
    @BindView(R.id.more_iv)
    ImageView moreIv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.nine_grid_view)
    NineGridView nineGridView;
    @BindView(R.id.layout_detail_center)
    LinearLayout layoutDetailType;
    @BindView(R.id.st_location_or_time)
    SuperTextView stLocationTime;
    @BindView(R.id.ball_root_layout)
    BallScoreLayout ballRootLayout;
    @BindView(R.id.liked_layout)
    LinearLayout likedLayout;
    @BindView(R.id.liked_rv)
    NoInterceptRecyclerView likedRv;
    @BindView(R.id.liked_count_tv)
    TextView likedCountTv;
    @BindView(R.id.hot_comments_title_tv)
    TextView hotCommentsTitleTv;
    @BindView(R.id.hot_comments_count_tv)
    TextView hotCommentsCountTv;
    @BindView(R.id.hot_comments_layout)
    LinearLayout hotCommentsLayout;
    @BindView(R.id.hot_comments_rv)
    NoInterceptRecyclerView hotCommentsRv;
    @BindView(R.id.liked_icon_iv)
    ImageView likedIconIv;
    @BindView(R.id.replay_iv)
    ImageView replayIv;
    @BindView(R.id.share_iv)
    ImageView shareIv;

    /**
     * Id of the moment on screen, taken from the extras; every API call, share link and event
     * filter here keys on it.
     */
    private String momentId;
    private String userMomentId;
    /**
     * Author id from the last load; it is the follow target, the header click's extra and the
     * value FollowEvents are matched against.
     */
    private String userId;
    /**
     * Boxed so that null is a distinct case: with null the follow icon stays hidden and the more
     * menu offers delete, while true or false give the unfollow or follow item.
     */
    private Boolean followed;
    /**
     * Viewer's like state for the moment; toggleLike asks the server for its negation, and the
     * like icon is drawn from it.
     */
    private boolean liked;
    private String userName;
    /**
     * Total comment count from the server, which can exceed the hot list's size; refreshComment
     * raises it by one for each new top-level comment.
     */
    private int commentCount;
    private MomentLikedAdapter likedAdapter;
    /**
     * Backing list for likedAdapter; bindLikes clears and refills it and then notifies the
     * adapter.
     */
    private List<LikesBean.ListBean> likeList = new ArrayList<>();
    private HotCommentAdapter hotCommentAdapter;
    /**
     * Flat list mixing top-level comments (item type 0) with their replies (item type 1); click
     * handlers index it by adapter position.
     */
    private List<MultiItemEntity> commentList = new ArrayList<>();
    private int position;

    @Override
    protected void parseExtras(Bundle extras) {
        momentId = extras.getString("momentId");
        position = extras.getInt("position");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_moment_details;
    }

    @Override
    public void initView() {
        topBar.setTitle("动态详情").setLeftImage(R.mipmap.img_back_left).setLeftVisible(true);
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh2() {
        // Pull-to-refresh reloads the whole moment; both API outcomes stop the refresh indicator.
        loadMomentDetail();
    }

    @Override
    public void onInit(Context context) {
        // Both adapters must exist before the first load, because bindLikes and bindComments
        // notify them.
        initLikedList();
        initHotComments();
        loadMomentDetail();
    }

    private void initHotComments() {
        hotCommentAdapter = new HotCommentAdapter(this, commentList);
        // Both like icons in a row lead to the same toggle; the item type at the position decides
        // whether a comment or a reply is liked.
        hotCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.one_liked_icon_iv:
                        toggleCommentLike(position);
                        break;
                    case R.id.two_liked_icon_iv:
                        toggleCommentLike(position);
                        break;
                }
            }
        });
        hotCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转回复列表页面
                if (commentList.get(position).getItemType() == 0) {
                    // A top-level comment is replied to with its own commentId and author.
                    CommentsBean.ListBean listBean = (CommentsBean.ListBean) commentList.get(position);
                    String replyCommentId = listBean.getCommentId();
                    String replyUserId = listBean.getUserId();
                    String replyUserName = listBean.getName();
                    openCommentReply(replyUserName, replyCommentId, replyUserId);
                } else if (commentList.get(position).getItemType() == 1) {
                    // A reply passes getReplyCommentId here, while toggleCommentLike uses
                    // getCommentId for the same item.
                    RepliesBean listBean = (RepliesBean) commentList.get(position);
                    String replyCommentId = listBean.getReplyCommentId();
                    String replyUserId = listBean.getUserId();
                    String replyUserName = listBean.getName();
                    openCommentReply(replyUserName, replyCommentId, replyUserId);
                }
            }
        });

        hotCommentsRv.setLayoutManager(new LinearLayoutManager(this));
        hotCommentsRv.setAdapter(hotCommentAdapter);
        // Nested scrolling is off so the list moves with the surrounding page instead of scrolling
        // on its own.
        hotCommentsRv.setNestedScrollingEnabled(false);

    }

    /**
     * The reply and comment buttons pass empty ids with the author's name; list rows pass the
     * clicked item's ids and name as the page title.
     */
    private void openCommentReply(String name, String replyCommentId, String replyUserId) {
        Bundle bundle = new Bundle();
        bundle.putString("momentId", momentId);
        bundle.putString("replyCommentId", replyCommentId);
        bundle.putString("replyUserId", replyUserId);
        bundle.putString("title", name);

        startActivityWithAnim(CommentReplyActivity.class, bundle);

    }

    private void initLikedList() {
        likedAdapter = new MomentLikedAdapter(this, likeList);
        // Likers' avatars are laid out in one horizontal row.
        likedRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        likedRv.setAdapter(likedAdapter);
        likedRv.setNestedScrollingEnabled(false);
    }

    private void loadMomentDetail() {

        // The observer gets loadingDialog, and both the failure and success paths stop the refresh
        // indicator before anything else.
        ApiUtils.getMoment(momentId, new DataObserver<MomentBean.ListBean>(loadingDialog) {

            @Override
            protected void onFailure(String errMsg) {
                stopRefreshing();
            }

            @Override
            protected void onSuccess(MomentBean.ListBean data) {
                stopRefreshing();
                bindMoment(data);
            }
        });
    }

    private void bindMoment(MomentBean.ListBean data) {
        // These fields outlive the load and are read later by clicks, the menu and the
        // subscribers.
        userId = data.getUserId();
        followed = data.isFollowed();
        liked = data.isLiked();
        userName = data.getName();
        commentCount = data.getComments().getTotal();
        bindHeader(data);
        // A null follow state hides the follow icon.
        updateFollowedIcon(data.isFollowed());

        bindMedias(data);

        bindLikes(data.getLikes());

        bindComments(data.getComments());

        bindAttachments(data.getAttachments());

    }

    //绑定附件数据
    private void bindAttachments(AttachmentsBean attachments) {

        // A null attachments object, a null list and an empty list all hide the attachment block.
        if (attachments != null
                && attachments.getList() != null
                && attachments.getList().size() != 0) {
            layoutDetailType.setVisibility(View.VISIBLE);
            // Only the first attachment is shown; any further entries are ignored.
            AttachmentsBean.ListBean data = attachments.getList().get(0);

            GamePreviewBean attachmentPreview = data.getAttachment();
            stLocationTime.setLeftString(attachmentPreview.getLocation()).setRightString(attachmentPreview.getEndTime());
            ballRootLayout.showPreview(this, attachmentPreview);

        } else {
            layoutDetailType.setVisibility(View.GONE);
        }
    }

    private void bindComments(CommentsBean datas) {
        // With a total of zero the title and count are hidden; otherwise, for example, 7 gives the
        // label with 7 in front.
        if (commentCount != 0) {
            hotCommentsCountTv.setText(commentCount + "条评论");
            hotCommentsCountTv.setVisibility(View.VISIBLE);
            hotCommentsTitleTv.setVisibility(View.VISIBLE);
        } else {
            hotCommentsCountTv.setVisibility(View.GONE);
            hotCommentsTitleTv.setVisibility(View.GONE);
        }
        // Clearing first keeps a refresh from adding the comments a second time.
        commentList.clear();
        // The list holds only the hot comments, which may be fewer than the total count.
        for (int i = 0; i < datas.getList().size(); i++) {
            // Each comment's replies become its sub-items, and only the last is flagged: with 3
            // replies, j = 0 and 1 get false and j = 2 gets true.
            int replySize = datas.getList().get(i).getReplies().size();
            CommentsBean.ListBean listBean = datas.getList().get(i);
            for (int j = 0; j < replySize; j++) {
                RepliesBean repliesBean = datas.getList().get(i).getReplies().get(j);
                repliesBean.setLast(j == replySize - 1);
                listBean.addSubItem(repliesBean);
            }
            // Only top-level comments are added here; the replies enter the list through expandAll
            // below.
            commentList.add(listBean);
        }

        // expandAll inserts each comment's sub-items right after it, which yields the flat
        // comment/reply order that the click handlers index.
        hotCommentAdapter.expandAll();
        hotCommentAdapter.notifyDataSetChanged();
    }

    private void bindHeader(MomentBean.ListBean data) {
        // An empty or null avatar URL falls back to the default header image; otherwise the image
        // is loaded cropped to a circle.
        if (TextUtils.isEmpty(data.getHeadImgUrl())) {
            userHeaderIv.setImageResource(R.mipmap.icon_default_header);
        } else {
            GlideUtils.loadCircleImage(this, data.getHeadImgUrl(), userHeaderIv);
        }
        userNameTv.setText(data.getName());
        contentTimeTv.setText(data.getTimeStr());
        contentTv.setText(data.getContent());
    }

    private void updateFollowedIcon(Boolean followed) {
        // The follow icon shows only when followed is exactly false; null and true both hide it.
        followedSbt.setVisibility(followed != null && !followed ? View.VISIBLE : View.GONE);
    }

    private void bindMedias(MomentBean.ListBean data) {
        ArrayList<ImageInfo> datas = new ArrayList<>();
        ImageInfo info;
        // Each media's source URL serves as both thumbnail and full image, and an empty media list
        // gives an empty grid.
        for (int i = 0; i < data.getMedias().getList().size(); i++) {
            info = new ImageInfo();
            info.setThumbnailUrl(data.getMedias().getList().get(i).getSourceUrl());
            info.setBigImageUrl(data.getMedias().getList().get(i).getSourceUrl());
            datas.add(info);
        }
        nineGridView.setAdapter(new NineGridViewClickAdapter(this, datas));
    }

    private void bindLikes(LikesBean likes) {
        // Avatars and count show only when the returned list has entries; the count uses the
        // total, so 3 avatars with a total of 12 show 12.
        if (likes.getList().size() > 0) {
            setLikedVisible(true);
            likeList.clear();
            likeList.addAll(likes.getList());
            likedAdapter.notifyDataSetChanged();
            likedCountTv.setText(likes.getTotal() + "人赞过");
        } else {
            setLikedVisible(false);
        }
        // The icon follows the liked field even when no likers are listed.
        likedIconIv.setImageResource(liked ? R.mipmap.icon_moment_liked : R.mipmap.icon_moment_unliked);
    }

    private void setLikedVisible(boolean visible) {
        likedRv.setVisibility(visible ? View.VISIBLE : View.GONE);
        likedCountTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    private void followUser(final boolean follow) {

        // An empty failure handler leaves the icon and the followed field as they were.
        ApiUtils.followUser(userId, follow, new DataObserver<BaseDataBean>(loadingDialog) {
            @Override
            protected void onFailure(String errMsg) {

            }

            @Override
            protected void onSuccess(BaseDataBean data) {
                // 通知页面刷新
                EventBus.getDefault().post(new FollowEvent(userId, follow));
                updateFollowedIcon(follow);
                // Only a follow shows a toast; an unfollow just updates the icon and the field.
                if (follow) {
                    showSuccessToast("关注成功");
                }
                // followed is updated after the event is posted, and refreshFollowed here, which
                // receives the event too, sets the same value.
                followed = follow;
            }
        });
    }

    private void toggleLike() {
        // The request asks for the opposite of the current state, but the state kept afterwards is
        // the one the server returns.
        ApiUtils.likeMoment(momentId, !liked, new DataObserver<MomentLikeBean>(loadingDialog) {
            @Override
            protected void onFailure(String errMsg) {

            }

            @Override
            protected void onSuccess(MomentLikeBean data) {

                liked = data.isLiked();
                // The like response also supplies the user moment id, which is stored here.
                userMomentId = data.getUserMomentId();
                bindLikes(data.getLikes());

                // A new bean carrying this moment's id, the liked state and likes list is
                // broadcast, so other screens can update their copy of this moment.
                MomentLikeBean likeBean = new MomentLikeBean();
                likeBean.setLiked(liked);
                likeBean.setLikes(data.getLikes());
                likeBean.setMomentId(momentId);

                // refreshLiked in this activity receives this post too and rebinds the same like
                // data.
                EventBus.getDefault().post(likeBean);
            }
        });
    }

    private void toggleCommentLike(final int position) {
        String id = "";
        boolean isLiked;
        // Type 0 rows are top-level comments and any other type is treated as a reply; the flag is
        // final so the callback can choose the same cast.
        final boolean isComment = commentList.get(position).getItemType() == 0;
        if (isComment) {
            id = ((CommentsBean.ListBean) commentList.get(position)).getCommentId();
            isLiked = ((CommentsBean.ListBean) commentList.get(position)).isLiked();
        } else {
            id = ((RepliesBean) commentList.get(position)).getCommentId();
            isLiked = ((RepliesBean) commentList.get(position)).isLiked();
        }

        // Unlike the other calls, this one passes no loading dialog, so no dialog is tied to it.
        ApiUtils.likeComment(id, !isLiked, new DataObserver<CommentLikedBean>() {
            @Override
            protected void onFailure(String errMsg) {

            }

            @Override
            protected void onSuccess(CommentLikedBean data) {
                // The server's liked flag and like count are written into the item found at the
                // same adapter position as the tap.
                if (isComment) {
                    ((CommentsBean.ListBean) hotCommentAdapter.getData().get(position)).setLiked(data.isLiked());
                    ((CommentsBean.ListBean) hotCommentAdapter.getData().get(position)).setLikeCount(data.getLikeCount());
                } else {
                    ((RepliesBean) hotCommentAdapter.getData().get(position)).setLiked(data.isLiked());
                    ((RepliesBean) hotCommentAdapter.getData().get(position)).setLikeCount(data.getLikeCount());
                }
                // A non-null payload lets the adapter refresh just part of that row instead of
                // rebinding it fully.
                hotCommentAdapter.notifyItemChanged(position, 0);
            }
        });
    }

    @OnClick({R.id.replay_iv, R.id.share_iv, R.id.followed_sbt, R.id.more_iv, R.id.liked_icon_iv,
            R.id.liked_layout, R.id.comment_sbt, R.id.user_header_iv})
    public void onViewClicked(View view) {
        // A fresh bundle is built on every click, but only the header and like-row cases fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.user_header_iv:
                bundle.putString("userId", userId);
                startActivityWithAnim(UserMomentHomeActivity.class, bundle);
                break;

            case R.id.followed_sbt:
                // The icon is visible only while followed is false, so this always requests a
                // follow.
                followUser(true);
                break;
            case R.id.more_iv:
                // 显示弹框
                showMoreDialog();
                break;
            case R.id.liked_icon_iv:
                //点赞
                toggleLike();
                break;
            case R.id.replay_iv:
            // Both reply buttons open the reply page for the moment itself, titled with the
            // author's name.
            case R.id.comment_sbt:
                //打开评论回复页面
                openCommentReply(userName, "", "");
                break;
            case R.id.liked_layout:
                //跳转到点赞列表页面
                bundle.putString("momentId", momentId);
                startActivityWithAnim(LikedListActivity.class, bundle);
                break;

            case R.id.share_iv:
                // The share link is the fixed page address with the moment id appended, and the
                // share title is the author's name.
                String momentUrl = "https://share.example/golf-h5/html/staticPage/dynamic-detail.html?momentId=" + momentId;
                shareMoment(momentUrl, userName);
                break;

        }
    }

    /**
     * The dialog is shown before its items and listener are added.
     */
    private void showMoreDialog() {
        final BaseDialog dialog = new BaseDialog(this);
        dialog.show();

        // A null follow state gives delete, share and cancel; otherwise the first item toggles
        // following.
        if (followed == null) {
            dialog.addItem("删除此动态", 1)
                    .addItem("分享", 2)
                    .addItem("取消", 3)
                    .setListener(new BaseDialog.BaseListener() {
                        @Override
                        public void onItemClick(int pos) {
                            switch (pos) {
                                case 1:
                                    dialog.dismiss();
                                    showDeleteConfirm();
                                    break;
                                case 2:
                                    dialog.dismiss();
                                    String momentUrl = "https://share.example/golf-h5/html/staticPage/dynamic-detail.html?momentId=" + momentId;
                                    shareMoment(momentUrl, userName);
                                    break;
                                case 3:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
        } else {
            // The first item's label comes from the current follow state: unfollow when true,
            // follow when false.
            String first = followed ? "取消关注" : "添加关注";
            dialog.addItem(first, 1)
                    .addItem("分享", 2)
                    .addItem("取消", 3)
                    .setListener(new BaseDialog.BaseListener() {
                        @Override
                        public void onItemClick(int pos) {
                            switch (pos) {
                                case 1:
                                    dialog.dismiss();
                                    // followed is read when the item is tapped, so a change after
                                    // the menu opened is used.
                                    followUser(!followed);
                                    break;
                                case 2:
                                    dialog.dismiss();
                                    String momentUrl = "https://share.example/golf-h5/html/staticPage/dynamic-detail.html?momentId=" + momentId;
                                    shareMoment(momentUrl, userName);
                                    break;
                                case 3:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
        }

    }

    private void showDeleteConfirm() {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        // The message and both buttons use the same text colour.
        builder.setMessage("删除动态后无法恢复，是否删除?").setMessageColor(getResources().getColor(R.color.color_2E3033)).setPositiveColor(getResources().getColor(R.color.color_2E3033)).setNegativeColor(getResources().getColor(R.color.color_2E3033));
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Deletion runs only after the positive button is tapped, once the confirm dialog
                // is closed.
                deleteMoment(momentId);
            }
        }).create().show();
    }

    private void deleteMoment(final String momentId) {
        ApiUtils.deleteMoment(momentId, new DataObserver<BaseDataBean>() {
            @Override
            protected void onFailure(String errMsg) {

            }

            @Override
            protected void onSuccess(BaseDataBean data) {
                // The event is wrapped in a list to match the List<RefreshMomentEvent> subscriber
                // type, which includes refreshMomentEvent in this activity.
                List<RefreshMomentEvent> events = new ArrayList<>();
                RefreshMomentEvent event = new RefreshMomentEvent();
                event.setMomentId(momentId);
                events.add(event);
                EventBus.getDefault().post(events);
                // After a delete the screen closes; the subscriber here can also call finish for
                // the same event.
                finish();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity returns to the foreground, and EventBus throws if a
        // subscriber registers twice, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps the activity subscribed while in the background,
        // so it still sees changes made on other screens.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers on the UI thread, so the handler can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowed(FollowEvent event) {
        // Only a follow of this moment's author changes the button and the menu's state.
        if (event != null && event.getAccount().equals(userId)) {
            updateFollowedIcon(event.getFollowing());
            // Storing the new state keeps the more menu's label and action in line with the icon.
            followed = event.getFollowing();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLiked(MomentLikeBean status) {

        // Events for other moments, or with no moment id, are ignored.
        if (status != null && status.getMomentId() != null && status.getMomentId().equals(momentId)) {
            liked = status.isLiked();
            bindLikes(status.getLikes());

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshComment(CommentEvent event) {
        // Comments on other moments (their id travels in content) are ignored.
        if (!momentId.equals(event.getMomentId())) return;
        // A new top-level comment (no reply) is appended to the end and the count raised by one; a
        // reply forces a full reload so it appears under its comment.
        if (event.getReply() == null) {
            CommentsBean.ListBean comment = event.getComment();
            commentList.add(comment);
            commentCount += 1;
            hotCommentsCountTv.setText(commentCount + "条评论");
            hotCommentsCountTv.setVisibility(View.VISIBLE);
            hotCommentsTitleTv.setVisibility(View.VISIBLE);
            hotCommentAdapter.notifyDataSetChanged();
        } else {
            loadMomentDetail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMomentEvent(List<RefreshMomentEvent> event) {
        if (event != null && event.size() > 0) {
            for (int i = 0; i < event.size(); i++) {
                // Any entry with this moment's id closes the screen.
                if (event.get(i).getMomentId().equals(momentId)) {
                    finish();
                }
            }
        }
    }

}
