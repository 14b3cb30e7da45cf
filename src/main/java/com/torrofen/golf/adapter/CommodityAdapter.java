/*
 * Binds each CommodityBean.ListBean to one row of the commodity layout: it sets the name and loads
 * the picture through GlideUtils with the context given at construction.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.CommodityBean;
import com.torrofen.golf.utils.GlideUtils;

import java.util.List;

/**
 * Lists prize commodities with their picture and name.
 */
public class CommodityAdapter extends BaseQuickAdapter<CommodityBean.ListBean, BaseViewHolder> {

    private Context context;

    public CommodityAdapter(Context context, @Nullable List<CommodityBean.ListBean> data) {
        super(R.layout.adapter_item_commodity_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityBean.ListBean item) {
        helper.setText(R.id.commodity_name_tv, item.getCommodityName());
        // The view is cast from getView, so commodity_img_iv in the layout must be an ImageView.
        GlideUtils.loadImage(context, item.getCommodityPicUrl(), (ImageView) helper.getView(R.id.commodity_img_iv));
    }
}
