/*
 * Binds the moment feed: each item shows the poster's avatar and name, post time, optional text,
 * an image grid, a liked strip with count, a comment list, and a preview of the first attached
 * game. Each nested list gets a new child adapter on every bind, built from the item's own lists.
 * Four SparseArrays hold the grid, liked list, comment list and score layout, keyed by the
 * hashCode of the view the holder returns; a lookup falls back to the holder's view, and the
 * result is stored back under the same key. Taps on avatar, follow, more, like area, like icon,
 * reply and share are registered with the base adapter's child-click mechanism.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.AttachmentsBean;
import com.torrofen.golf.bean.GamePreviewBean;
import com.torrofen.golf.bean.MomentBean;
import com.torrofen.golf.utils.GlideUtils;
import com.torrofen.golf.widget.BallScoreLayout;
import com.torrofen.golf.widget.NoInterceptRecyclerView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MomentAdapter extends BaseQuickAdapter<MomentBean.ListBean, BaseViewHolder> {

    private Context context;
    /**
     * Keyed by the grid view's hashCode, so entries are tied to view instances rather than to item
     * positions.
     */
    private SparseArray<NineGridView> nineGridViewSparseArray;
    private SparseArray<NoInterceptRecyclerView> commentsRVSparseArray;
    private SparseArray<NoInterceptRecyclerView> likedRVSparseArray;
    private SparseArray<BallScoreLayout> ballScoreLayoutSparseArray;

    public MomentAdapter(Context context, @Nullable List<MomentBean.ListBean> data) {
        super(R.layout.adapter_item_moment_layout, data);
        this.context = context;
        nineGridViewSparseArray = new SparseArray<>();
        commentsRVSparseArray = new SparseArray<>();
        likedRVSparseArray = new SparseArray<>();
        ballScoreLayoutSparseArray = new SparseArray<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, MomentBean.ListBean item) {
        // An empty or null avatar URL shows the default header icon, which also replaces any image
        // left on a recycled row.
        if (TextUtils.isEmpty(item.getHeadImgUrl())) {
            helper.setImageResource(R.id.user_header_iv, R.mipmap.icon_default_header);
        } else {
            GlideUtils.loadCircleImage(context, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.user_header_iv));
        }
        helper.setText(R.id.user_name_tv, item.getName());
        helper.setText(R.id.content_time_tv, item.getTimeStr());
        TextView tvContent = helper.getView(R.id.content_tv);
        if (TextUtils.isEmpty(item.getContent())) {//文本长度为0，隐藏
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            helper.setText(R.id.content_tv, item.getContent());
        }
        setNineGridView(helper, item);
        setLikedView(helper, item);//点赞
        setCommentsView(helper, item);//评论
        setAttachments(helper, item.getAttachments());//比赛预览附件

        // Registers these child views so the base adapter forwards their taps to the screen's
        // item-child click listener with the row position.
        helper.addOnClickListener(R.id.user_header_iv);
        helper.addOnClickListener(R.id.followed_sbt);
        helper.addOnClickListener(R.id.more_iv);
        helper.addOnClickListener(R.id.liked_layout);
        helper.addOnClickListener(R.id.liked_icon_iv);
        helper.addOnClickListener(R.id.replay_iv);
        helper.addOnClickListener(R.id.share_iv);
    }

    /**
     * 设置 九宫格图片
     */
    private void setNineGridView(BaseViewHolder helper, MomentBean.ListBean item) {
        // Looks up by the hashCode of the holder's current grid view; when nothing is stored yet,
        // it uses that view from the holder directly.
        NineGridView nineGridView = nineGridViewSparseArray.get(helper.getView(R.id.nine_grid_view).hashCode());
        if (nineGridView == null) {
            nineGridView = helper.getView(R.id.nine_grid_view);
        }
        // Each media source URL serves as both thumbnail and large image; an empty media list
        // yields an empty grid adapter.
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        for (int i = 0; i < item.getMedias().getList().size(); i++) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(item.getMedias().getList().get(i).getSourceUrl());
            info.setBigImageUrl(item.getMedias().getList().get(i).getSourceUrl());
            imageInfo.add(info);
        }
        nineGridView.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
        nineGridViewSparseArray.put(helper.getView(R.id.nine_grid_view).hashCode(), nineGridView);
    }

    /**
     * 设置 点赞数据
     */
    private void setLikedView(BaseViewHolder helper, MomentBean.ListBean item) {
        // The liked strip and count appear only when the returned like list is non-empty;
        // otherwise both are hidden.
        if (item.getLikes().getList().size() > 0) {
            setIsShowLikedView(helper, true);
            MomentLikedAdapter likedAdapter = new MomentLikedAdapter(context, item.getLikes().getList());
            NoInterceptRecyclerView recyclerView = likedRVSparseArray.get(helper.getView(R.id.liked_rv).hashCode());
            if (recyclerView == null) {
                recyclerView = helper.getView(R.id.liked_rv);
            }
            // Avatars are laid out in one horizontal row.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(likedAdapter);
            recyclerView.setNestedScrollingEnabled(false);//禁用嵌套滑动
            likedRVSparseArray.put(helper.getView(R.id.liked_rv).hashCode(), recyclerView);
            // The count uses the reported total rather than the number of avatars in the list.
            helper.setText(R.id.liked_count_tv, item.getLikes().getTotal() + "人赞过");
        } else {//无点赞数据
            setIsShowLikedView(helper, false);
        }
        // The like icon follows the current user's liked flag even when the like list is empty.
        if (item.isLiked()) {
            helper.setImageResource(R.id.liked_icon_iv, R.mipmap.icon_moment_liked);
        } else {
            helper.setImageResource(R.id.liked_icon_iv, R.mipmap.icon_moment_unliked);
        }
        // Follow button is visible only when isFollowed is non-null and false; a null flag hides
        // it.
        helper.setVisible(R.id.followed_sbt, item.isFollowed() != null && !item.isFollowed());
    }

    /**
     * 设置 点赞 view 显示/隐藏
     */
    private void setIsShowLikedView(BaseViewHolder helper, boolean isShow) {
        helper.setVisible(R.id.liked_rv, isShow);
        helper.setVisible(R.id.liked_count_tv, isShow);
    }

    /**
     * 设置 评论数据
     */
    private void setCommentsView(BaseViewHolder helper, MomentBean.ListBean item) {
        // Visibility depends on the comment total, not the size of the returned list, so a
        // positive total with an empty list still shows the header.
        int commentsCount = item.getComments().getTotal();
        LinearLayout commentsLayout = helper.getView(R.id.comments_layout);
        if (commentsCount > 0) {
            commentsLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.comments_count_tv, commentsCount + "条评论");
            MomentCommentAdapter commentAdapter = new MomentCommentAdapter(context, item.getComments().getList());
            NoInterceptRecyclerView recyclerView = commentsRVSparseArray.get(helper.getView(R.id.comments_rv).hashCode());
            if (recyclerView == null) {
                recyclerView = helper.getView(R.id.comments_rv);
            }
            // Comments stack vertically; nested scrolling is then turned off.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(commentAdapter);
            recyclerView.setNestedScrollingEnabled(false);//禁用嵌套滑动
            commentsRVSparseArray.put(helper.getView(R.id.comments_rv).hashCode(), recyclerView);
        } else {//无评论数据
            commentsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置 比赛预览附件
     */
    private void setAttachments(BaseViewHolder helper, AttachmentsBean attachments) {
        LinearLayout layoutCenterDetail = helper.getView(R.id.layout_detail_center);
        // The preview block is hidden when the attachments, their list or the list's entries are
        // missing.
        if (attachments == null || attachments.getList() == null || attachments.getList().size() == 0) {
            layoutCenterDetail.setVisibility(View.GONE);
        } else {
            //只取第一条附件
            GamePreviewBean previewBean = attachments.getList().get(0).getAttachment();
            BallScoreLayout ballScoreLayout = ballScoreLayoutSparseArray.get(helper.getView(R.id.ball_root_layout).hashCode());
            if (ballScoreLayout == null) {
                ballScoreLayout = helper.getView(R.id.ball_root_layout);
            }
            // showPreview fills the score layout from the first attachment's preview bean.
            ballScoreLayout.showPreview(context, previewBean);
            ballScoreLayoutSparseArray.put(helper.getView(R.id.ball_root_layout).hashCode(), ballScoreLayout);

            SuperTextView sttLocationOrTime = helper.getView(R.id.st_location_or_time);
            layoutCenterDetail.setVisibility(View.VISIBLE);
            // Location goes on the left side of the SuperTextView and end time on the right.
            sttLocationOrTime.setLeftString(previewBean.getLocation())
                    .setRightString(previewBean.getEndTime());
        }
    }
}
