/*
 * Binds each scoring-detail entry into a left-column row with fixed hole and par labels and the
 * user's name, drawn in white on the background resource that HoleData.getCornerBgRes returns for
 * the entry's sort value.
 */
package com.torrofen.golf.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.ScoringDetailsLeftBean;
import com.torrofen.golf.constant.HoleData;

import java.util.List;

//计分成绩的适配器
public class ScoringDetailsLeftAdapter extends BaseQuickAdapter<ScoringDetailsLeftBean, BaseViewHolder> {

    public ScoringDetailsLeftAdapter(@Nullable List<ScoringDetailsLeftBean> data) {
        super(R.layout.adapter_item_scoring_details_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoringDetailsLeftBean item) {
        // The hole and par labels are the same for every row; only the name cell and its
        // background change with the item.
        helper.setText(R.id.hole_tv, "球    洞");
        helper.setText(R.id.par_tv, "标准杆");
        helper.setText(R.id.count_tv, item.getUserName());
        helper.setBackgroundRes(R.id.count_tv, HoleData.getCornerBgRes(item.getSort()));
        helper.setTextColor(R.id.count_tv, Color.WHITE);
    }
}
