/*
 * Binds one hole's cell in a score-details row: hole name, par and score, with the score cell's
 * background and text color picked from the item's state. convert runs an ordered chain of checks
 * and passes the chosen pair to setColor. The sort value given to setSort matters only for
 * selected items. Taps on the score cell are exposed as child clicks.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.ScoreDetailsBean;
import com.torrofen.golf.constant.HoleData;

import java.util.List;

/**
 *
 * 记分明细
 *
 */
public class ScoringDetailsRightAdapter extends BaseQuickAdapter<ScoreDetailsBean.ScoresBean, BaseViewHolder> {

    private Context context;
    /*记分对象的颜色排序*/
    private int sort;

    public ScoringDetailsRightAdapter(Context context, @Nullable List<ScoreDetailsBean.ScoresBean> data) {
        super(R.layout.adapter_item_scoring_details_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreDetailsBean.ScoresBean item) {
        helper.setText(R.id.hole_tv,item.getHoleName());
        helper.setText(R.id.par_tv,item.getPar()+"");
        helper.setText(R.id.count_tv,item.getScore()+"");
        // The first match wins. A selected cell uses the sort background even if its type is in
        // the 100–199 range, and that type check outranks every score rule. With par 4, score 3
        // gets the red-stroke circle and score 5 gets color_5EBF57.
        if (item.isSelected()){
            setColor(helper, HoleData.getCircle24BgRes(sort),R.color.color_FFFFFF);
        } else if((item.getType() >= 100 && item.getType() < 200)){
            setColor(helper, R.color.color_FFFFFF,R.color.color_2E3033);
        } else if (item.getScore() == 0){
            setColor(helper, R.color.color_FFFFFF,R.color.color_6E7279);
        } else if (item.getScore()>0 && item.getScore() < item.getPar()){
            setColor(helper, R.drawable.shape_circle_red_stroke_bg,R.color.color_E54D46);
        } else if (item.getScore() == item.getPar()){
            setColor(helper, R.color.color_FFFFFF,R.color.color_212629);
        } else if (item.getScore() > item.getPar()){
            setColor(helper, R.color.color_FFFFFF,R.color.color_5EBF57);
        }
        // Registers the score cell for the adapter's child-click callback, so a listener set on
        // the adapter receives taps on it with this row's position.
        helper.addOnClickListener(R.id.count_tv);
    }

    /**
     * The background is a resource id that may be a color or a drawable, while the text color id
     * is resolved to a color value through the stored context.
     */
    private void setColor(BaseViewHolder helper, int bg, int color){
        helper.setBackgroundRes(R.id.count_tv, bg);
        helper.setTextColor(R.id.count_tv, context.getResources().getColor(color));
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
