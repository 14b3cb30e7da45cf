/*
 * Builds one row per player from that player's scores, adding a PersonScoreView cell for each
 * type-0 score that falls in the half chosen by sign. Each cell receives the hole name, the par,
 * the score, a style number found by comparing score with par, and the row's layout position.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.TotalScoreBean;
import com.torrofen.golf.widget.PersonScoreView;

import java.util.List;

public class PersonScoreHideAdapter extends BaseQuickAdapter<TotalScoreBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Fixed at construction; it chooses which half of the counted scores this adapter shows.
     */
    private int sign;
    /**
     * Reset to 0 at the start of each bind and then used as the running count of type-0 scores in
     * the current row.
     */
    private int index = -1;


    public PersonScoreHideAdapter(Context context, @Nullable List<TotalScoreBean> data, int sign) {
        super(R.layout.adapter_item_hide_score_layout, data);
        this.mContext = context;
        this.sign = sign;
    }

    @Override
    protected void convert(BaseViewHolder helper, TotalScoreBean item) {
        LinearLayout linearLayout = helper.getView(R.id.layout_add);
        // A recycled row still holds the cells of the entry it showed before.
        linearLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        index = 0;
        List<TotalScoreBean.ScoresBean> scores = item.getScores();
        for (int i = 0; i < scores.size(); i++) {
            TotalScoreBean.ScoresBean scoresBean = scores.get(i);
            // Entries of any other type produce no cell and do not advance the count, so if such
            // an entry comes first, the next type-0 score still counts as 1.
            if (scoresBean.getType() == 0) {
                index++;
                // sign 1 shows holes 1-9, otherwise holes 10-18
                if (sign == 1) {
                    if (index < 0 || index > 9) {
                        continue;
                    }
                } else {
                    // The count is taken before filtering: in this mode the first nine type-0
                    // scores are skipped and the tenth becomes the first cell, and counts above 18
                    // are dropped.
                    if (index <= 9 || index > 18) {
                        continue;
                    }
                }
                PersonScoreView view = new PersonScoreView(mContext);
                // The row's layout position is forwarded unchanged to the view along with the
                // score data.
                setTextData(view, scoresBean, helper.getLayoutPosition());
                view.setLayoutParams(layoutParams);
                linearLayout.addView(view);
            }
        }
    }

    /**
     * The checks run in order: 0 gives style 5, equal to par gives 3, one or two over gives 4, one
     * under gives 2, two under or below a positive par-2 gives 1, and anything else gives 5. For
     * example, par 3 with a score of 7 is four over and gets style 5.
     */
    private void setTextData(PersonScoreView markView, TotalScoreBean.ScoresBean scoresBean, int position) {
        int score = scoresBean.getScore();
        int par = scoresBean.getPar();
        String holes = scoresBean.getHoleName();
        if (score == 0) {
            markView.setScoreDataWithVisibility(holes, par + "", score + "", 5, position);
        } else if (score == par) {
            markView.setScoreDataWithVisibility(holes, par + "", score + "", 3, position);
        } else if (score == par + 1 || score == par + 2) {
            markView.setScoreDataWithVisibility(holes, par + "", score + "", 4, position);
        } else if (score == par - 1) {
            markView.setScoreDataWithVisibility(holes, par + "", score + "", 2, position);
        } else if (score == par - 2 || par - 2 > 0 && par - 2 > score) {
            markView.setScoreDataWithVisibility(holes, par + "", score + "", 1, position);
        } else {
            markView.setScoreDataWithVisibility(holes, par + "", score + "", 5, position);
        }
    }

}
