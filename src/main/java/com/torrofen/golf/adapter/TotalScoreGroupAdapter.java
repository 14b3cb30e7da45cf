/*
 * Builds the right side of the total score table, one row per hole, with up to four players'
 * scores side by side. For each row, convert reads every player's score at the same layout
 * position from totalScoreBeanList and hands it to setTextData. setTextData sorts the score
 * against par into a style code and paints the matching SuperButton. The first player's cell uses
 * a different neutral style from the others.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.TotalScoreBean;

import java.util.List;

/**
 *
 * 总成绩右侧内容
 *
 */
public class TotalScoreGroupAdapter extends BaseQuickAdapter<TotalScoreBean.ScoresBean, BaseViewHolder> {


    private Context mContext;

    /**
     * The players' score sheets. Each one's scores list must have an entry for every row position,
     * or get(layoutPosition) throws IndexOutOfBoundsException.
     */
    private List<TotalScoreBean> totalScoreBeanList;

    public TotalScoreGroupAdapter(Context context, @Nullable List<TotalScoreBean.ScoresBean> data, List<TotalScoreBean> totalScoreBeanList) {
        super(R.layout.adapter_item_total_score_layout, data);
        this.mContext = context;
        this.totalScoreBeanList = totalScoreBeanList;
    }


    @Override
    protected void convert(BaseViewHolder helper, TotalScoreBean.ScoresBean item) {
        helper.setText(R.id.item_txt_name,item.getHoleName()+"");
        helper.setText(R.id.item_txt_ball_number,item.getPar()+"");
        SuperButton scoreSBtn1 = helper.getView(R.id.txt_score);
        SuperButton scoreSBtn2 = helper.getView(R.id.txt_score2);
        SuperButton scoreSBtn3 = helper.getView(R.id.txt_score3);
        SuperButton scoreSBtn4 = helper.getView(R.id.txt_score4);

        int layoutPosition = helper.getLayoutPosition();
        // Only indexes 0 to 3 have a cell, so players past the fourth are read but not shown. A
        // player's column layout is made visible once it is filled and is never hidden here.
        for (int i=0;i<totalScoreBeanList.size();i++){

            int score = totalScoreBeanList.get(i).getScores().get(layoutPosition).getScore();
            int par = totalScoreBeanList.get(i).getScores().get(layoutPosition).getPar();

            switch (i){
                case 0:
                    // The cell's style comes from the player's own score and par, but the type
                    // test uses this row's item, so a non-zero type neutralizes the whole row.
                    setTextData(scoreSBtn1,score,par,1,item.getType());
                    helper.setVisible(R.id.layout_score,true);
                    break;
                case 1:
                    setTextData(scoreSBtn2,score,par,0,item.getType());
                    helper.setVisible(R.id.layout_score2,true);
                    break;
                case 2:
                    setTextData(scoreSBtn3,score,par,0,item.getType());
                    helper.setVisible(R.id.layout_score3,true);
                    break;
                case 3:
                    setTextData(scoreSBtn4,score,par,0,item.getType());
                    helper.setVisible(R.id.layout_score4,true);
                    break;
            }
        }
    }



    /**
     * isFirst is 1 only for the first player's column, and it picks neutral style 6 over 5. type
     * is the row item's type.
     */
    private void setTextData(SuperButton scoreSBtn,int score,int par,int isFirst,int type){
        int styleCode = 0;
        if (score == 0){

            if (isFirst == 1){
                styleCode = 6;
            }else {
                styleCode = 5;
            }

        }else {
            // With par 4, score 4 gives 3, 5 or 6 gives 4, and 3 gives 2. Score 2 gives 1, and so
            // does score 1, because par−2 = 2 is positive and above it. A score of 7 or more falls
            // to the neutral style.
            if (score == par){
                //标准杆
                styleCode = 3;
            }else if (score == par+1 || score == par+2){
                //柏忌
                styleCode = 4;
            }else if (score == par-1){
                //小鸟
                styleCode = 2;
            }else if (score == par-2 || (par-2 > 0 && (par-2) > score)){
                //老鹰及更好
                styleCode = 1;
            }else {
                // Scores that match no band, such as par + 3 or more, share the neutral style of
                // an empty score.
                if (isFirst == 1){
                    styleCode = 6;
                }else {
                    styleCode = 5;
                }
            }
        }




        scoreSBtn.setText(score+"");
        // White text suits the colored fills; styles 5 and 6 reset it to color_2E3033 on their
        // light fills.
        scoreSBtn.setTextColor(mContext.getResources().getColor(R.color.white));


        // A non-zero row type replaces whatever style the score produced with the neutral style.
        if (type != 0){
            switch (isFirst){
                case 1:
                    styleCode = 6;
                    break;
                default:
                    styleCode = 5;
                    break;

            }
        }

        switch (styleCode){
            case 0:
                break;
            case 1:
                scoreSBtn.setShapeSolidColor(mContext.getResources().getColor(R.color.color_F01F23));
                break;
            case 2:
                scoreSBtn.setShapeSolidColor(mContext.getResources().getColor(R.color.color_DAA903));
                break;
            case 3:
                scoreSBtn.setShapeSolidColor(mContext.getResources().getColor(R.color.colorAccent));
                break;
            case 4:
                scoreSBtn.setShapeSolidColor(mContext.getResources().getColor(R.color.color_CED3D6));
                break;
            case 5:
                scoreSBtn.setShapeSolidColor(mContext.getResources().getColor(R.color.white));
                scoreSBtn.setTextColor(mContext.getResources().getColor(R.color.color_2E3033));
                break;
            case 6:
                scoreSBtn.setShapeSolidColor(mContext.getResources().getColor(R.color.color_f4f5f8));
                scoreSBtn.setTextColor(mContext.getResources().getColor(R.color.color_2E3033));
                break;

        }

        // Applies the fill chosen above to the button's shape.
        scoreSBtn.setUseShape();
    }


}
