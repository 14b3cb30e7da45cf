/*
 * Lists users who liked something. Each row is a SuperTextView with the name, an avatar on the
 * left and a follow icon on the right. Avatar loads go through a Glide target guarded by the view
 * tag. Follow taps are forwarded to the OnFollowedClickListener set by setOnLikedClickListener,
 * with the position, user id and follow state. Avatar taps open UserMomentHomeActivity.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.allen.library.SuperTextView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.LikesBean;
import com.torrofen.golf.utils.GlideUtils;
import com.torrofen.golf.view.moment.UserMomentHomeActivity;

import java.util.List;

public class LikedAdapter extends BaseQuickAdapter<LikesBean.ListBean, BaseViewHolder> {

    private Context context;
    private OnFollowedClickListener onFollowedClickListener;

    public LikedAdapter(Context context, @Nullable List<LikesBean.ListBean> data) {
        super(R.layout.adapter_item_liked_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LikesBean.ListBean item) {
        final SuperTextView likedStv = helper.getView(R.id.item_liked_stv);
        likedStv.setLeftString(item.getName());
        // A null isFollowed hides the follow icon entirely. true shows icon_followed and false
        // shows icon_unfollowed.
        likedStv.getRightIconIV().setVisibility(item.isFollowed() == null ? View.GONE : View.VISIBLE);
        likedStv.setRightIcon(item.isFollowed() != null && item.isFollowed() ? R.mipmap.icon_followed : R.mipmap.icon_unfollowed);
        // An empty or null avatar URL uses the default header resource. Otherwise the drawable is
        // set only after Glide delivers it to the target, and only if the row (recycled since,
        // perhaps) still shows the user it was asked for.
        likedStv.setTag(item.getHeadImgUrl());
        if (TextUtils.isEmpty(item.getHeadImgUrl())) {
            likedStv.setLeftIcon(R.mipmap.icon_default_header);
        } else {
            GlideUtils.loadImageIntoTarget(context, item.getHeadImgUrl(), new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (item.getHeadImgUrl().equals(likedStv.getTag())) {
                        likedStv.setLeftIcon(resource);
                    }
                }
            });
        }
        likedStv.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (onFollowedClickListener != null) {
                    // The layout position is read when the tap happens, not at bind time, so it
                    // matches the row's current place. The follow state passed is the one the row
                    // was bound with.
                    onFollowedClickListener.onClick(helper.getLayoutPosition(), item.getUserId(), item.isFollowed());
                }
            }
        });
        likedStv.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // Opens the liked user's moment home, with the id under the "userId" extra.
                Intent userMomentHomeIntent = new Intent(context, UserMomentHomeActivity.class);
                userMomentHomeIntent.putExtra("userId", item.getUserId());
                context.startActivity(userMomentHomeIntent);
            }
        });
    }

    /**
     * Receives the tapped row's layout position, the user's id and the follow state the row
     * showed.
     */
    public interface OnFollowedClickListener {
        void onClick(int position, String userId, boolean isFollowed);
    }

    public void setOnLikedClickListener(OnFollowedClickListener followedClickListener) {
        onFollowedClickListener = followedClickListener;
    }
}
