/*
 * Binds each nearby-court entry into a row showing its name, a line of hole count, total par and
 * yardage, its distance text, and an icon loaded through GlideUtils or replaced by a bundled
 * default when the entry has no icon URL.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.NearbyCourtBean;
import com.torrofen.golf.utils.GlideUtils;

import java.util.List;

public class NearbyCourtAdapter extends BaseQuickAdapter<NearbyCourtBean.ListBean, BaseViewHolder> {
    private Context context;


    public NearbyCourtAdapter(Context context, @Nullable List<NearbyCourtBean.ListBean> data) {
        super(R.layout.adapter_nearby_court_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyCourtBean.ListBean item) {
        helper.setText(R.id.name_tv, item.getName());
        // The three numbers are joined by three tabs each, so 18, 72 and 7000 give
        // "18\t\t\t72\t\t\t7000".
        helper.setText(R.id.tv_time, item.getHoleCount() + "\t\t\t" + item.getTotalPar() + "\t\t\t" + item.getYard());
        helper.setText(R.id.txt_right, item.getDistanceStr());
        ImageView imageView = helper.getView(R.id.iv_ball_pic);

        // TextUtils.isEmpty is true for both null and an empty string; the default image is set
        // explicitly so that a recycled row drops the previous court's picture.
        if (TextUtils.isEmpty(item.getIconUrl())) {
            imageView.setImageResource(R.mipmap.icon_golf_address_default);
        } else {
            GlideUtils.loadImage(context, item.getIconUrl(), imageView);
        }
    }
}
