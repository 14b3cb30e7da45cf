/*
 * Renders a comment thread as one flat list mixing two row kinds: top-level comments (TYPE_ONE,
 * CommentsBean.ListBean) and replies (TYPE_TWO, RepliesBean), each with its own layout. convert
 * casts each item by the type it reports, then fills avatar, name, time, text and like state. It
 * registers the like icon as a child click so the host handles like toggles. Avatar taps open
 * UserMomentHomeActivity for that user directly.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.CommentsBean;
import com.torrofen.golf.bean.RepliesBean;
import com.torrofen.golf.utils.GlideUtils;
import com.torrofen.golf.view.moment.UserMomentHomeActivity;
import com.library.base.utils.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

public class HotCommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These are the values getItemType must return. Each entity has to report the one matching its
     * class, or the cast in convert fails.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    private Context context;

    public HotCommentAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_ONE, R.layout.adapter_item_hot_comment_one_layout);
        addItemType(TYPE_TWO, R.layout.adapter_item_hot_comment_two_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_ONE: {
                final CommentsBean.ListBean comment = (CommentsBean.ListBean) item;
                ImageView userHeaderIV = helper.getView(R.id.one_user_header_iv);
                // An empty or null URL skips Glide and sets the default header, so the row does
                // not keep an avatar from an earlier binding.
                if (TextUtils.isEmpty(comment.getHeadImgUrl())) {
                    helper.setImageResource(R.id.one_user_header_iv, R.mipmap.icon_default_header);
                } else {
                    GlideUtils.loadCircleImage(context, comment.getHeadImgUrl(), userHeaderIV);
                }
                userHeaderIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The intent carries the comment author's id under the "userId" extra and
                        // starts from the context given to the constructor.
                        Intent userMomentHomeIntent = new Intent(context, UserMomentHomeActivity.class);
                        userMomentHomeIntent.putExtra("userId", comment.getUserId());
                        context.startActivity(userMomentHomeIntent);
                    }
                });
                helper.setText(R.id.one_user_name_tv, comment.getName());
                helper.setText(R.id.one_content_time_tv, comment.getTimeStr());
                helper.setText(R.id.one_content_tv, comment.getContent());
                helper.setText(R.id.one_liked_count_tv, comment.getLikeCount() + "");
                helper.setImageResource(R.id.one_liked_icon_iv, comment.isLiked() ?
                        R.mipmap.icon_moment_liked : R.mipmap.icon_moment_unliked);
                // Like taps reach the adapter's item-child click listener. The icon only mirrors
                // isLiked and changes when the row is bound again.
                helper.addOnClickListener(R.id.one_liked_icon_iv);
                // The divider and the reply counter show only when the comment has at least one
                // reply. For example, 3 replies show the line and "3条回复", while none or null hide
                // both.
                helper.setVisible(R.id.one_line_view, (comment.getReplies() != null && comment.getReplies().size() > 0));
                helper.setVisible(R.id.one_liked_count_tv, comment.getLikeCount() > 0);
                helper.getView(R.id.one_comments_count_tv).
                        setVisibility(comment.getReplies() != null && comment.getReplies().size() > 0 ? View.VISIBLE : View.GONE);
                // A null reply list gives empty text. The counter is already gone in that case.
                helper.setText(R.id.one_comments_count_tv, comment.getReplies() != null ? comment.getReplies().size() + "条回复" : "");
                break;
            }
            case TYPE_TWO: {
                final RepliesBean repliesBean = (RepliesBean) item;
                List<String> colorList = new ArrayList<>();
                String userName = repliesBean.getName();
                String dynamicUserName = repliesBean.getReplyName();
                // Both names go into colorList so colorKeywords can tint them within "userName 回复
                // replyName" using color_212629.
                colorList.add(userName);
                colorList.add(dynamicUserName);
                String nameText = userName + " 回复 " + dynamicUserName;
                ImageView userHeaderIV = helper.getView(R.id.two_user_header_iv);
                if (TextUtils.isEmpty(repliesBean.getHeadImgUrl())) {
                    helper.setImageResource(R.id.two_user_header_iv, R.mipmap.icon_default_header);
                } else {
                    GlideUtils.loadCircleImage(context, repliesBean.getHeadImgUrl(), userHeaderIV);
                }
                userHeaderIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent userMomentHomeIntent = new Intent(context, UserMomentHomeActivity.class);
                        userMomentHomeIntent.putExtra("userId", repliesBean.getUserId());
                        context.startActivity(userMomentHomeIntent);
                    }
                });
                helper.setText(R.id.two_user_name_tv, SpannableStringUtils.colorKeywords(nameText, colorList,
                        context.getResources().getColor(R.color.color_212629)));
                helper.setText(R.id.two_content_time_tv, repliesBean.getTimeStr());
                helper.setText(R.id.two_content_tv, repliesBean.getContent());
                helper.setText(R.id.two_liked_count_tv, repliesBean.getLikeCount() + "");
                helper.setImageResource(R.id.two_liked_icon_iv, repliesBean.isLiked() ?
                        R.mipmap.icon_moment_liked : R.mipmap.icon_moment_unliked);
                // A reply's divider is hidden when isLast is true, so the last reply of a thread
                // has no line under it.
                helper.setVisible(R.id.two_line_view, !repliesBean.isLast());
                helper.addOnClickListener(R.id.two_liked_icon_iv);
                // The like count is hidden at zero, as on the comment row.
                helper.setVisible(R.id.two_liked_count_tv, repliesBean.getLikeCount() > 0);
                break;
            }
        }
    }
}
