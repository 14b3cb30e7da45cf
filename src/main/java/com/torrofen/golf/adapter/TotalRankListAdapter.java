/*
 * Shows the points ranking, with a rank marker, round avatar, name and point total on each row.
 * The rank marker comes from the row's layout position, so the order of the list passed in is the
 * ranking shown.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.LookRankList;
import com.torrofen.golf.utils.GlideUtils;

import java.util.List;

/**
 *
 * 积分排名
 *
 */
public class TotalRankListAdapter extends BaseQuickAdapter<LookRankList.ListBean, BaseViewHolder> {


    /**
     * This field hides BaseQuickAdapter's own mContext, so convert uses the context given to the
     * constructor.
     */
    private Context mContext;

    public TotalRankListAdapter(@Nullable List<LookRankList.ListBean> data, Context context) {
        super(R.layout.adapter_item_total_rank_list_layout, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, LookRankList.ListBean item) {

        int position = helper.getLayoutPosition();

        TextView textView = helper.getView(R.id.txt_rank_number);
        ImageView img = helper.getView(R.id.iv_rank_number);
        // Positions 1 and 2 show the number-two and number-three images and hide the text. Every
        // other position shows position + 1 as text, so position 0 shows "1" and position 7 shows
        // "8". Both views' visibility is set in each branch because rows are recycled.
        if (position == 1) {
            img.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            helper.setImageResource(R.id.iv_rank_number, R.mipmap.img_number_two);
        } else if (position == 2) {
            img.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            helper.setImageResource(R.id.iv_rank_number, R.mipmap.img_number_three);
        } else {
            img.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            helper.setText(R.id.txt_rank_number, "" + (position + 1));
        }

        ImageView imageView = helper.getView(R.id.iv_header);
        if (TextUtils.isEmpty(item.getHeadImgUrl())) {
            imageView.setImageResource(R.mipmap.icon_default_header);
        } else {
            GlideUtils.loadCircleImage(mContext, item.getHeadImgUrl(), imageView);
        }
        // Prefixing "" writes "null" for a missing name instead of passing null.
        helper.setText(R.id.txt_name, "" + item.getName());

        // Html.fromHtml colors only the point value with #DAA903; the tab and the label after it
        // keep the view's own color.
        helper.setText(R.id.txt_integral,Html.fromHtml("<font color='#DAA903'>" +
                item.getPoint() + "</font>\t积分"));
    }
}
