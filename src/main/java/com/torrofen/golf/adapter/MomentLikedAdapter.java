/*
 * Fills a moment's horizontal liked strip with one avatar per liker: a circular image loaded
 * through GlideUtils when a URL is present, and the default header icon when it is null or empty.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.LikesBean;
import com.torrofen.golf.utils.GlideUtils;

import java.util.List;

public class MomentLikedAdapter extends BaseQuickAdapter<LikesBean.ListBean, BaseViewHolder> {

    private Context context;

    public MomentLikedAdapter(Context context, @Nullable List<LikesBean.ListBean> data) {
        super(R.layout.adapter_item_moment_liked_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LikesBean.ListBean item) {
        // Setting the default icon explicitly also replaces an avatar left on a recycled row.
        if (TextUtils.isEmpty(item.getHeadImgUrl())) {
            helper.setImageResource(R.id.liked_pic_iv, R.mipmap.icon_default_header);
        } else {
            GlideUtils.loadCircleImage(context, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.liked_pic_iv));
        }
    }
}
