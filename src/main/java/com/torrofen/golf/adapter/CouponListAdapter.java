/*
 * Binds coupon beans to the coupon layout: each row shows its icon, loaded with GlideUtils, and a
 * divider line.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.CouponListBean;
import com.torrofen.golf.utils.GlideUtils;

import java.util.List;

/**
 * Lists the user's coupons by their picture. The divider above a row is left out on the first
 * coupon of the list.
 */
public class CouponListAdapter extends BaseQuickAdapter<CouponListBean.ListBean, BaseViewHolder> {

    private Context context;

    public CouponListAdapter(Context context, @Nullable List<CouponListBean.ListBean> data) {
        super(R.layout.adapter_item_coupon_list_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListBean.ListBean item) {
        // Reads the bean's isFirst flag rather than the row position, so the flag must be set on
        // the list's first coupon for its divider to hide.
        helper.setVisible(R.id.line, !item.isFirst());
        GlideUtils.loadImage(context, item.getIconUrl(), (ImageView) helper.getView(R.id.coupon_iv));
    }
}
