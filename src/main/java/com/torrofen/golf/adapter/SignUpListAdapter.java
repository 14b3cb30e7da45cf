/*
 * Shows the sign-up list as rows of avatar and name. An avatar with a URL loads as a circle
 * through GlideUtils; otherwise the default header resource is set directly on the image view.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.SignUpListBean;
import com.torrofen.golf.utils.GlideUtils;

import java.util.List;

/**
 *
 * 报名列表
 *
 */
public class SignUpListAdapter extends BaseQuickAdapter<SignUpListBean, BaseViewHolder> {

    private Context context;

    public SignUpListAdapter(Context context, @Nullable List<SignUpListBean> data) {
        super(R.layout.adapter_item_signup_list_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignUpListBean item) {
        // Both branches set the image, so a recycled row never keeps the previous player's avatar.
        // The default image is set without the circle loader, so it shows as the plain resource.
        if (!TextUtils.isEmpty(item.getHeadImgUrl())) {
            GlideUtils.loadCircleImage(context, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.iv_header));
        } else {
            helper.setImageResource(R.id.iv_header, R.mipmap.icon_default_header);
        }
        helper.setText(R.id.tv_name, item.getName());
    }
}
