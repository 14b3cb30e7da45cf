/*
 * Binds the rows of one match's score table, where row 0 holds the column titles and later rows
 * are players. Each bind first sets the five text views' size and weight by position, then writes
 * name, holes played, strokes to par, total and location into them.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.HallListScoreBean;

import java.util.List;

/**
 * @Package:com.torrofen.golf.adapter
 * @FileName:LiveBroadcastContentAdapter
 * @Description:内容适配器.
 */
public class LiveBroadcastContentAdapter extends BaseQuickAdapter<HallListScoreBean.ListBean.ScoresBean, BaseViewHolder> {

    public LiveBroadcastContentAdapter(Context context, @Nullable List<HallListScoreBean.ListBean.ScoresBean> data) {
        super(R.layout.adapter_item_content_layout, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HallListScoreBean.ListBean.ScoresBean item) {
        // Size and typeface are set again on every bind because rows are recycled. Position 0 gets
        // 14 normal and every other row gets 16 bold.
        if (helper.getLayoutPosition() == 0) {
            setSize(helper, R.id.adapter_number, 14, Typeface.NORMAL);
            setSize(helper, R.id.adapter_name, 14, Typeface.NORMAL);
            setSize(helper, R.id.adapter_bar_number, 14, Typeface.NORMAL);
            setSize(helper, R.id.adapter_average_number, 14, Typeface.NORMAL);
            setSize(helper, R.id.adapter_birdieCount_number, 14, Typeface.NORMAL);
        } else {
            setSize(helper, R.id.adapter_number, 16, Typeface.BOLD);
            setSize(helper, R.id.adapter_name, 16, Typeface.BOLD);
            setSize(helper, R.id.adapter_bar_number, 16, Typeface.BOLD);
            setSize(helper, R.id.adapter_average_number, 16, Typeface.BOLD);
            setSize(helper, R.id.adapter_birdieCount_number, 16, Typeface.BOLD);
        }
        // The view ids do not follow the fields they show. adapter_number holds the name,
        // adapter_name holds holes played, adapter_bar_number holds strokes to par,
        // adapter_average_number holds the total, and adapter_birdieCount_number holds the
        // location.
        helper.setText(R.id.adapter_number, item.getName() + "");
        helper.setText(R.id.adapter_name, item.getPlayHoleCount() + "");
        helper.setText(R.id.adapter_bar_number, item.getPoorBar() + "");
        helper.setText(R.id.adapter_average_number, item.getTotalScore() + "");
        helper.setText(R.id.adapter_birdieCount_number, item.getLocation() + "");
    }

    /**
     * 设置TextView的字体大小
     * 设置TextView的字体样式
     */
    private void setSize(BaseViewHolder helper, int id, int size, int type) {
        TextView textView = helper.getView(id);
        // The int overload of setTextSize is measured in sp, so 14 and 16 scale with the system
        // font setting.
        textView.setTextSize(size);
        // The NORMAL or BOLD style is applied on the sans-serif family.
        textView.setTypeface(Typeface.SANS_SERIF, type);
    }

}
