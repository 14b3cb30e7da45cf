/*
 * Shows one horizontally scrolled item per hole. Each item has up to four players' stroke counts
 * in fixed ScoreMarkView slots. onBindViewHolder writes the plain score text for every player in
 * the row. The AutoLocateHorizontalView callback onViewSelected then adds colour marks to the
 * centred item and clears them from items that leave the centre, using setTextData to map score
 * against par to a colour value. The player list scoresLists drives the slot loop, while
 * scoresBeansList only sets the item count.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrofen.golf.R;
import com.torrofen.golf.bean.ScoreDetailsBean;
import com.torrofen.golf.view.text.AutoLocateHorizontalView;
import com.torrofen.golf.widget.ScoreMarkView;

import java.util.List;

/**
 * @Package:com.torrofen.golf.adapter
 * @FileName:HoleInfoAdapter
 * @Description:每洞球员的杆数适配器
 */
public class HoleInfoAdapter extends RecyclerView.Adapter<HoleInfoAdapter.AgeViewHolder> implements AutoLocateHorizontalView.IAutoLocateHorizontalView {

    private Context mContext;
    private List<ScoreDetailsBean.ScoresBean> scoresBeansList;
    private List<ScoreDetailsBean> scoresLists;
    /**
     * Holds the most recently inflated item view. onCreateViewHolder overwrites it on every call
     * and getItemView hands it out.
     */
    private View view;
    private OnSpotClickListener listener;

    /**
     * Keeps the given list references. scoresList holds one ScoreDetailsBean per player, and its
     * order decides which of the four slots each player takes.
     */
    public HoleInfoAdapter(Context context, List<ScoreDetailsBean.ScoresBean> scoresBeans, List<ScoreDetailsBean> scoresList) {
        mContext = context;
        this.scoresBeansList = scoresBeans;
        this.scoresLists = scoresList;
    }

    @Override
    public AgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mContext).inflate(R.layout.item_hole_info_adapter, parent, false);
        return new AgeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AgeViewHolder holder, final int position) {
        // Slot i shows player i's score for this hole, since position indexes into each player's
        // score list. Indexes of 4 or more match no case and are ignored.
        for (int i = 0; i < scoresLists.size(); i++) {
            switch (i) {
                case 0:
                    holder.txtScore.setVisibility(View.VISIBLE);
                    // The int score becomes text by concatenation with "", so a hole whose score
                    // is 0 shows "0" as the placeholder.
                    holder.txtScore.setPlaceholder(scoresLists.get(i).getScores().get(position).getScore() + "");
                    break;
                case 1:
                    holder.txtScore2.setVisibility(View.VISIBLE);
                    holder.txtScore2.setPlaceholder(scoresLists.get(i).getScores().get(position).getScore() + "");
                    break;
                case 2:
                    holder.txtScore3.setVisibility(View.VISIBLE);
                    holder.txtScore3.setPlaceholder(scoresLists.get(i).getScores().get(position).getScore() + "");
                    break;
                case 3:
                    holder.txtScore4.setVisibility(View.VISIBLE);
                    holder.txtScore4.setPlaceholder(scoresLists.get(i).getScores().get(position).getScore() + "");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from scoresBeansList, while binding indexes each player's list in
        // scoresLists by position, so every player's list needs at least this many entries.
        return scoresBeansList.size();
    }

    @Override
    public View getItemView() {
        // Returns whichever view onCreateViewHolder inflated last, or null before the first one.
        return view;
    }

    /**
     * 当选中某个孔时
     *
     * @param selected 是否选择了
     * @param pos      选中项的序号
     * @param holder   ViewHolder
     * @param itemWidth 每项的宽度
     */
    @Override
    public void onViewSelected(boolean selected, int pos, RecyclerView.ViewHolder holder, int itemWidth) {
        // pos is the index of the selected hole in each player's score list, not the adapter
        // position. Only the selected row gets colour marks from the score-to-par rules.
        if (selected) {
            //选中
            for (int i = 0; i < scoresLists.size(); i++) {
                // Uses the same player-to-slot mapping as onBindViewHolder. The holder arrives as
                // a plain ViewHolder and is cast to AgeViewHolder.
                switch (i) {
                    case 0:
                        setTextData(((AgeViewHolder) holder).txtScore, scoresLists.get(i).getScores().get(pos));
                        break;
                    case 1:
                        setTextData(((AgeViewHolder) holder).txtScore2, scoresLists.get(i).getScores().get(pos));
                        break;
                    case 2:
                        setTextData(((AgeViewHolder) holder).txtScore3, scoresLists.get(i).getScores().get(pos));
                        break;
                    case 3:
                        setTextData(((AgeViewHolder) holder).txtScore4, scoresLists.get(i).getScores().get(pos));
                        break;
                }
            }
        } else {
            //未选中
            ((AgeViewHolder) holder).txtScore.clearMark();
            ((AgeViewHolder) holder).txtScore2.clearMark();
            ((AgeViewHolder) holder).txtScore3.clearMark();
            ((AgeViewHolder) holder).txtScore4.clearMark();
        }
    }

    /**
     * Checks run in order, so 0 counts as not played before any par comparison. Worked with par 4:
     * 4 gives 3, 5 or 6 gives 4, 3 gives 2, 2 gives 1, 1 reaches the last branch (2 > 0 and 2 > 1)
     * and gives 1, and 7 or more gives 5.
     */
    private void setTextData(ScoreMarkView txtScore, ScoreDetailsBean.ScoresBean scoresBean) {
        int score = scoresBean.getScore();
        int par = scoresBean.getPar();
        /* 0表示未打，面板当前杆颜色值为5
         * 当前杆数等Par杆数，面板当前杆颜色值为3
         * 当前杆数等于Par+1或Par+2，面板当前杆颜色值为4
         * 当前杆数等于Par-1，面板当前杆颜色值为2
         * 当前杆数等于Par-2或小于Par-2，面板当前杆颜色值为1
         * 其余情况，面板当前杆颜色值为5
         * */
        if (score == 0) {
            //未打
            txtScore.setScore(score + "", 5);
        } else if (score == par) {
            //等Par杆数
            txtScore.setScore(score + "", 3);
        } else if (score == par + 1 || score == par + 2) {
            //当前杆数等于Par+1或Par+2，面板当前杆颜色值为4
            txtScore.setScore(score + "", 4);
        } else if (score == par - 1) {
            //当前杆数等于Par-1，小鸟，面板当前杆颜色值为2
            txtScore.setScore(score + "", 2);
        } else if (score == par - 2) {
            //当前杆数等于Par-2，老鹰，面板当前杆颜色值为1
            txtScore.setScore(score + "", 1);
        } else {
            //当前杆数小于Par-2时颜色值为1，否则为5
            if (par - 2 > 0 && par - 2 > score) {
                txtScore.setScore(score + "", 1);
            } else {
                // Also reached by scores above par+2, e.g. par 3 with score 6 gives 5.
                txtScore.setScore(score + "", 5);
            }
        }
    }

    /**
     * Holds four fixed slots, one per possible player. The ids txt_score to txt_score4 must be
     * ScoreMarkView instances in item_hole_info_adapter, or the casts fail.
     */
    static class AgeViewHolder extends RecyclerView.ViewHolder {
        ScoreMarkView txtScore;
        ScoreMarkView txtScore2;
        ScoreMarkView txtScore3;
        ScoreMarkView txtScore4;

        AgeViewHolder(View v) {
            super(v);
            txtScore = (ScoreMarkView) v.findViewById(R.id.txt_score);
            txtScore2 = (ScoreMarkView) v.findViewById(R.id.txt_score2);
            txtScore3 = (ScoreMarkView) v.findViewById(R.id.txt_score3);
            txtScore4 = (ScoreMarkView) v.findViewById(R.id.txt_score4);
        }
    }

    public void setOnSpotClickListener(OnSpotClickListener listener) {
        this.listener = listener;
    }

    public interface OnSpotClickListener {
        void setOnItemClickListener(int position);
    }
}
