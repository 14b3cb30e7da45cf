/*
 * Fills the left name column of the total score table and styles rows by position. Row 0 gets
 * color_6E7279 text, row 1 gets a color_f4f5f8 background, and all other rows use color_2E3033
 * text on white.
 */
package com.torrofen.golf.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.TotalScoreBean;

import java.util.List;

/**
 *
 * 总成绩左侧名称
 *
 */
public class TotalNameLeftAdapter extends BaseQuickAdapter<TotalScoreBean, BaseViewHolder> {

    /**
     * The int is the row layout resource, handed straight to the base adapter, so callers choose
     * the item layout.
     */
    public TotalNameLeftAdapter(@Nullable List<TotalScoreBean> data, int type) {
        super(type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TotalScoreBean item) {
        helper.setText(R.id.tv_name,item.getName()+"");

        // Each style is set in both branches because rows are recycled and would otherwise keep a
        // previous position's style.
        if (helper.getLayoutPosition() == 0){
            // mContext here is the base adapter's own inherited context field.
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_6E7279));

        }else {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_2E3033));

        }

        if (helper.getLayoutPosition() == 1){
            helper.setBackgroundRes(R.id.tv_name, R.color.color_f4f5f8);
        }else {
            helper.setBackgroundRes(R.id.tv_name, R.color.white);

        }
    }
}
