/*
 * Binds one row per hole for live scoring, showing the user name with the hole name, par, stroke
 * count, a running total and a par-relative label, plus minus and plus buttons that edit the count
 * in place. A click updates the row's text views directly, writes the new score to the bound bean
 * and to the data-list entry, and reports the hole id and new count to the listener given to the
 * constructor. The total is one adapter-wide field that every row displays; the caller seeds it
 * with setTotalScore, and each click shifts it by the same amount the count changed.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.ScoreDetailsBean;
import com.torrofen.golf.constant.HoleData;

import java.util.List;

public class LiveScoringAdapter extends BaseQuickAdapter<ScoreDetailsBean.ScoresBean, BaseViewHolder> {

    private onAddSubClickListener onAddSubClickListener;

    /**
     * Index passed to HoleData.getColorRes to pick the background color that every row uses; set
     * through setBgColor.
     */
    private int sort;
    private Context context;
    /**
     * Shared by all rows rather than stored per hole, so every bound row shows the same number.
     */
    private int totalScore;
    private String userName = "";

    public LiveScoringAdapter(Context context, @Nullable List<ScoreDetailsBean.ScoresBean> data, onAddSubClickListener onAddSubClickListener) {
        super(R.layout.adapter_item_live_scoring_layout, data);
        this.context = context;
        this.onAddSubClickListener = onAddSubClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreDetailsBean.ScoresBean item) {
        helper.setBackgroundColor(R.id.item_root_ll, context.getResources().getColor(HoleData.getColorRes(sort)));
        helper.setText(R.id.hole_tv, userName + " " + item.getHoleName());
        helper.setText(R.id.total_tv, totalScore + "");
        helper.setText(R.id.par_tv, item.getPar() + " PAR");
        helper.setText(R.id.count_tv, item.getScore() + "");

        TextView tvTotal = helper.getView(R.id.total_tv);
        TextView tvCount = helper.getView(R.id.count_tv);
        TextView tvDes = helper.getView(R.id.des_tv);
        setScoreDes(tvDes, item.getScore(), item.getPar());

        helper.getView(R.id.sub_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrement stops at 1, so a score of 0 or 1 leaves the click with no effect and a
                // scored hole can't drop below one stroke here.
                int cout = item.getScore();
                if (cout > 1) {
                    int curCount = cout - 1;
                    tvCount.setText(curCount + "");
                    // Total drops by exactly one stroke to match the single-stroke decrement.
                    setTotal(getTotalScore() - 1);
                    tvTotal.setText(getTotalScore() + "");
                    item.setScore(curCount);
                    // Also writes to the list entry at the holder's current layout position, so
                    // the stored data matches the edited row.
                    getData().get(helper.getLayoutPosition()).setScore(curCount);
                    onAddSubClickListener.onAddOrSubClick(item.getGameHoleId(), curCount);
                    setScoreDes(tvDes, curCount, item.getPar());
                }
            }
        });

        helper.getView(R.id.add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int curCount = item.getScore();
                // An unscored hole (0) jumps straight to par, e.g. par 4 gives count 4 and adds 4
                // to the total; after that each click adds one stroke.
                if (curCount == 0) {
                    curCount += item.getPar();
                    tvCount.setText(curCount + "");
                    setTotal(getTotalScore() + item.getPar());
                } else {
                    curCount += 1;
                    tvCount.setText(curCount + "");
                    setTotal(getTotalScore() + 1);
                }
                tvTotal.setText(getTotalScore() + "");
                item.setScore(curCount);
                getData().get(helper.getLayoutPosition()).setScore(curCount);
                onAddSubClickListener.onAddOrSubClick(item.getGameHoleId(), curCount);
                setScoreDes(tvDes, curCount, item.getPar());
            }
        });
    }

    /**
     * Besides storing the total, calls notifyDataSetChanged, so every row rebinds and shows the
     * new total with fresh click listeners.
     */
    private void setTotal(int totalScore) {
        this.totalScore = totalScore;
        notifyDataSetChanged();
    }

    /**
     * Label comes from par minus count: 0 shows the par text; one under (par 4, count 3) gets the
     * first label; two or more under (count 2 or 1) the second; at or over par it falls back to "4
     * PAR".
     */
    private void setScoreDes(TextView view, int count, int par) {
        if (count == 0) {
            view.setText(par + " PAR");
        } else {
            if (par - count == 1) {
                view.setText("小鸟球");
            } else if (par - count >= 2) {
                view.setText("老鹰球");
            } else {
                view.setText(par + " PAR");
            }
        }
    }

    /**
     * Only stores the index; rows pick up the new color when they are next bound.
     */
    public void setBgColor(int sort) {
        this.sort = sort;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Unlike setTotal, this triggers no rebind, so it suits seeding the total before the list is
     * shown.
     */
    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Called after each accepted click with the hole id and the new stroke count.
     */
    public interface onAddSubClickListener {
        void onAddOrSubClick(long id, int count);
    }

    public int getTotalScore() {
        return totalScore;
    }
}
