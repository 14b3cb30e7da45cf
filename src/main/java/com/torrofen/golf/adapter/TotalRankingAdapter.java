/*
 * Shows the event ranking table. Row 0 is a header built from the first item's title fields. Each
 * later row shows its layout position as the rank, the player's name, and one statistic chosen by
 * rankingStatus. Header and body rows set the same five text colors, muted for the header and dark
 * for the body, so a recycled view switches cleanly between the two.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.EventRankingBean;

import java.util.List;

public class TotalRankingAdapter extends BaseQuickAdapter<EventRankingBean.ListBean, BaseViewHolder> {


    private Context mContext;


    /**
     * Chooses the statistic for the third column: "0" total score, "1" net score, "2" birdie
     * count, "3" eagle count, "4" par count, "5" hole-in-one count. It is fixed at construction
     * and must not be null, since a switch on a null String throws NullPointerException.
     */
    private String rankingStatus;


    public TotalRankingAdapter(@Nullable List<EventRankingBean.ListBean> data, Context context, String rankingStatus) {
        super(R.layout.adapter_item_total_ranking_layout, data);
        this.mContext = context;
        this.rankingStatus = rankingStatus;
    }


    @Override
    protected void convert(BaseViewHolder helper, EventRankingBean.ListBean item) {

        // The first item only carries header titles, so its ranking fields are not shown. Body
        // rows take their rank from the layout position, so the item at position 3 shows rank "3".
        if (helper.getLayoutPosition() == 0){
            helper.setText(R.id.adapter_number,item.getTitle());
            helper.setText(R.id.adapter_name,item.getTitleTwo());
            helper.setText(R.id.adapter_bar_number,item.getTitleThree());
            helper.setTextColor(R.id.adapter_number,mContext.getResources().getColor(R.color.color_6E7279));
            helper.setTextColor(R.id.adapter_name,mContext.getResources().getColor(R.color.color_6E7279));
            helper.setTextColor(R.id.adapter_bar_number,mContext.getResources().getColor(R.color.color_6E7279));
            helper.setTextColor(R.id.adapter_average_number,mContext.getResources().getColor(R.color.color_6E7279));
            helper.setTextColor(R.id.adapter_birdieCount_number,mContext.getResources().getColor(R.color.color_6E7279));
        }else{
            helper.setText(R.id.adapter_number,""+helper.getLayoutPosition());
            helper.setText(R.id.adapter_name,item.getName());

            // Any status other than "0" to "5" sets no text in the statistic column.
            switch (rankingStatus){
                case "0":
                    helper.setText(R.id.adapter_bar_number,""+item.getTotalScore());
                    break;
                case "1":
                    helper.setText(R.id.adapter_bar_number,""+item.getTotalNetScore());
                    break;
                case "2":
                    helper.setText(R.id.adapter_bar_number,""+item.getBirdieCount());
                    break;
                case "3":
                    helper.setText(R.id.adapter_bar_number,""+item.getEagleCount());
                    break;
                case "4":
                    helper.setText(R.id.adapter_bar_number,""+item.getParCount());

                    break;
                case "5":
                    helper.setText(R.id.adapter_bar_number,""+item.getHoleInOneCount());
                    break;
            }

            helper.setTextColor(R.id.adapter_number,mContext.getResources().getColor(R.color.color_2E3033));
            helper.setTextColor(R.id.adapter_name,mContext.getResources().getColor(R.color.color_2E3033));
            helper.setTextColor(R.id.adapter_bar_number,mContext.getResources().getColor(R.color.color_2E3033));
            // The average and birdie-count columns only get a color here; this adapter sets no
            // text on them.
            helper.setTextColor(R.id.adapter_average_number,mContext.getResources().getColor(R.color.color_2E3033));
            helper.setTextColor(R.id.adapter_birdieCount_number,mContext.getResources().getColor(R.color.color_2E3033));

        }


    }
}
