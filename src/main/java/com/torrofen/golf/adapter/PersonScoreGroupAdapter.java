/*
 * Builds one score-card row per entry by filling a horizontal layout with equal-width mark views:
 * a leading name cell, then one cell for each score. The row at layout position 0 acts as a
 * header, showing a fixed hole and par label and, in gray, each score's hole name and par. Every
 * other row shows the player name and marks each score through setTextData, which picks a circle
 * style by comparing the score with par.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.ScoreDetailsBean;
import com.torrofen.golf.widget.PersonGroupMarkView;

import java.util.List;

public class PersonScoreGroupAdapter extends BaseQuickAdapter<ScoreDetailsBean, BaseViewHolder> {
    private Context mContext;

    public PersonScoreGroupAdapter(Context context, @Nullable List<ScoreDetailsBean> data) {
        super(R.layout.adapter_item_person_group_score_layout, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreDetailsBean item) {
        LinearLayout linearLayout = helper.getView(R.id.layout_add);
        // A recycled row still holds the cells of the entry it showed before.
        linearLayout.removeAllViews();
        // One params object with zero width and weight 1 is shared by all cells, so they split the
        // row width evenly.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        PersonGroupMarkView personGroupMarkView = new PersonGroupMarkView(mContext);
        // The header is chosen by layout position, not by the item's content, so whichever entry
        // sits first in the list is drawn as the header.
        if (helper.getLayoutPosition() == 0) {
            personGroupMarkView.setGrayName("球洞\n标准杆");
        } else {
            personGroupMarkView.setNormalName(item.getName());
        }

        personGroupMarkView.setLayoutParams(layoutParams);
        linearLayout.addView(personGroupMarkView);
        List<ScoreDetailsBean.ScoresBean> scores = item.getScores();
        for (int i = 0; i < scores.size(); i++) {
            ScoreDetailsBean.ScoresBean scoresBean = scores.get(i);
            PersonGroupMarkView view = new PersonGroupMarkView(mContext);
            if (helper.getLayoutPosition() == 0) {
                view.setGrayName(scoresBean.getHoleName() + "\n" + scoresBean.getPar());
            } else {
                setTextData(view, scoresBean);
            }
            view.setLayoutParams(layoutParams);
            linearLayout.addView(view);
        }


    }


    /**
     * Scores whose type is not 0 show the raw number in gray with no circle. Otherwise the checks
     * run in order: 0 gives style 5, par gives 3, par+1 or par+2 gives 4, par-1 gives 2, and par-2
     * or any score below a positive par-2 gives 1. Everything else, such as par+3, falls back to
     * 5.
     */
    private void setTextData(PersonGroupMarkView markView, ScoreDetailsBean.ScoresBean scoresBean) {
        int score = scoresBean.getScore();
        int par = scoresBean.getPar();
        if (scoresBean.getType() != 0) {
            markView.setGrayName("" + scoresBean.getScore());
            return;
        }
        if (score == 0) {
            markView.setNameWithCircle("" + score, 5);
        } else if (score == par) {
            markView.setNameWithCircle("" + score, 3);
        } else if (score == par + 1 || score == par + 2) {
            markView.setNameWithCircle("" + score, 4);
        } else if (score == par - 1) {
            markView.setNameWithCircle("" + score, 2);
        } else if (score == par - 2 || par - 2 > 0 && par - 2 > score) {
            markView.setNameWithCircle("" + score, 1);
        } else {
            markView.setNameWithCircle("" + score, 5);
        }
    }


}
