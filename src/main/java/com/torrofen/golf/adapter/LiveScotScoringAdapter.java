/*
 * Binds one row per hole for a player's score entry, showing the user name, par, stroke count and
 * a par-relative label, with minus and plus buttons that edit the count. No running total is kept;
 * each accepted click updates the row's views and bean, then tells the listener the hole id, the
 * new count, whether it was an add, and how much par was added by a first entry. Clicks are
 * throttled by timestamps held in adapter fields, so one 300 ms window is shared by all rows'
 * buttons of the same kind.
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

import java.util.List;

public class LiveScotScoringAdapter extends BaseQuickAdapter<ScoreDetailsBean.ScoresBean, BaseViewHolder> {

    private onAddSubClickListener onAddSubClickListener;

    private int sort;
    private Context context;
    private String userName = "";

    //防止快速连续点击
    private long lastPressTime = 0;
    /**
     * Separate timestamp for plus clicks, so a minus click never blocks a plus click; each
     * timestamp covers all rows.
     */
    private long lastPressTimeAdd = 0;

    public LiveScotScoringAdapter(Context context, @Nullable List<ScoreDetailsBean.ScoresBean> data, onAddSubClickListener onAddSubClickListener) {
        super(R.layout.adapter_item_live_scot_scoring_layout, data);
        this.context = context;
        this.onAddSubClickListener = onAddSubClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreDetailsBean.ScoresBean item) {
        // This row label shows only the user name followed by a space.
        helper.setText(R.id.hole_tv, userName + " ");
        helper.setText(R.id.par_tv, item.getPar() + " PAR");
        helper.setText(R.id.count_tv, item.getScore() + "");

        TextView tvCount = helper.getView(R.id.count_tv);
        TextView tvDes = helper.getView(R.id.des_tv);
        setScoreDes(tvDes, item.getScore(), item.getPar());

        // A zero score marks the hole as unplayed, so the count turns gray and the minus icon
        // switches to its gray form; the else branch restores the normal color and icon, since
        // recycled rows keep the previous row's styling.
        if (item.getScore() == 0) {
            helper.setTextColor(R.id.count_tv, context.getResources().getColor(R.color.color_CED3D6));
            helper.setImageResource(R.id.sub_iv, R.mipmap.icon_reduce_gray);
        } else {
            helper.setImageResource(R.id.sub_iv,R.mipmap.icon_reduce);
            helper.setTextColor(R.id.count_tv, context.getResources().getColor(R.color.color_1E2637));
        }

        helper.getView(R.id.sub_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long pressTime = System.currentTimeMillis();
                // The first click always passes because the stamp starts at 0; later minus clicks
                // within 300 ms of the last accepted one anywhere in the list are dropped, e.g.
                // accepted at 1000 ms, ignored at 1200, accepted at 1301.
                if (pressTime - lastPressTime > 300) {
                    lastPressTime = pressTime;
                    int cout = item.getScore();
                    // The score may fall to 0, returning the hole to unscored; the gray styling
                    // appears only on the next bind because this handler doesn't restyle.
                    if (cout > 0) {
                        int curCount = cout - 1;
                        tvCount.setText(curCount + "");
                        item.setScore(curCount);
                        getData().get(helper.getLayoutPosition()).setScore(curCount);
                        // Decrements report isAdd false and parNum 0.
                        onAddSubClickListener.onAddOrSubClick(item.getGameHoleId(), curCount, false, 0);
                        setScoreDes(tvDes, curCount, item.getPar());
                    }
                }
            }
        });

        helper.getView(R.id.add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long pressTime = System.currentTimeMillis();
                if (pressTime - lastPressTimeAdd > 300) {
                    lastPressTimeAdd = pressTime;
                    int curCount = item.getScore();
                    // Stays 0 except when a first click on an unscored hole jumps to par: par 5
                    // from 0 sends count 5, isAdd true, parNum 5, while 5 to 6 sends parNum 0.
                    int parNum = 0;
                    if (curCount == 0) {
                        curCount += item.getPar();
                        tvCount.setText(curCount + "");
                        parNum = item.getPar();
                    } else {
                        curCount += 1;
                        tvCount.setText(curCount + "");
                    }
                    item.setScore(curCount);
                    getData().get(helper.getLayoutPosition()).setScore(curCount);
                    onAddSubClickListener.onAddOrSubClick(item.getGameHoleId(), curCount, true, parNum);
                    setScoreDes(tvDes, curCount, item.getPar());
                }
            }
        });
    }


    /**
     * For par 4: count 3 gives the one-under label, 2 the two-under label, 6 the two-over label
     * and 5 the one-over label; count 4, 1 or 7 matches none and shows "4 PAR".
     */
    private void setScoreDes(TextView view, int count, int par) {
        if (count == 0) {
            view.setText(par + " PAR");
        } else {
            if (par - count == 1) {
                view.setText("小鸟球");
            } else if (par - count == 2) {
                view.setText("老鹰球");
            } else if (count - 2 == par) {
                view.setText("双柏忌");
            } else if (count - 1 == par) {
                view.setText("柏忌");
            } else {
                view.setText(par + " PAR");
            }
        }
    }

    public void setBgColor(int sort) {
        this.sort = sort;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }


    /**
     * isAdd tells increments from decrements; parNum is non-zero only when an increment set an
     * unscored hole to par.
     */
    public interface onAddSubClickListener {
        void onAddOrSubClick(long id, int count, boolean isAdd, int parNum);
    }

}
