/*
 * Binds the live hall's list of score statistics. Each row shows a rank number, name, holes
 * played, strokes to par and total, all in one grey. Every bind resets divider visibility, column
 * visibility and colours, so recycled rows do not carry earlier state.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.ScoreStatisticBean;

import java.util.List;

/**
 * @Package:com.torrofen.golf.adapter
 * @FileName:LiveHallAdapter
 * @Description:直播大厅列表适配器.
 */
public class LiveHallAdapter extends BaseQuickAdapter<ScoreStatisticBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public LiveHallAdapter(@Nullable List<ScoreStatisticBean.ListBean> data, Context context) {
        super(R.layout.adapter_item_live_hall_layout, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreStatisticBean.ListBean item) {
        // Only layout position 1 hides its divider, and every other row shows it again.
        if (helper.getLayoutPosition() == 1) {
            helper.setVisible(R.id.line, false);
        } else {
            helper.setVisible(R.id.line, true);
        }
        helper.setVisible(R.id.adapter_average_number, true);
        helper.setVisible(R.id.adapter_birdieCount_number, true);
        // The rank column shows the layout position rather than a value from the item, so it
        // follows the row's place in the list.
        helper.setText(R.id.adapter_number, helper.getLayoutPosition() + "");
        helper.setText(R.id.adapter_name, item.getName());
        helper.setText(R.id.adapter_bar_number, item.getPlayHoleCount());
        helper.setText(R.id.adapter_average_number, item.getPoorBar());
        helper.setText(R.id.adapter_birdieCount_number, item.getTotalScore());

        // The same grey is applied to all five columns on each bind.
        helper.setTextColor(R.id.adapter_number, mContext.getResources().getColor(R.color.color_6E7279));
        helper.setTextColor(R.id.adapter_name, mContext.getResources().getColor(R.color.color_6E7279));
        helper.setTextColor(R.id.adapter_bar_number, mContext.getResources().getColor(R.color.color_6E7279));
        helper.setTextColor(R.id.adapter_average_number, mContext.getResources().getColor(R.color.color_6E7279));
        helper.setTextColor(R.id.adapter_birdieCount_number, mContext.getResources().getColor(R.color.color_6E7279));


    }

}
