/*
 * Fills the left name column of the score details view, one row per ScoreDetailsBean, showing only
 * its name.
 */
package com.torrofen.golf.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.ScoreDetailsBean;

import java.util.List;

/**
 *
 * 记分明细左侧名称
 *
 */
public class ScoringNameLeftAdapter extends BaseQuickAdapter<ScoreDetailsBean, BaseViewHolder> {

    public ScoringNameLeftAdapter(@Nullable List<ScoreDetailsBean> data) {
        super(R.layout.adapter_item_total_scoring_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreDetailsBean item) {
        // Appending "" turns a null name into the text "null" rather than passing null to setText.
        helper.setText(R.id.tv_name,item.getName()+"");
    }
}
