/*
 * Fills four GolfBallView slots from a GamePreviewBean, choosing the best category with a non-zero
 * count. The second slot always shows the total score.
 */
package com.torrofen.golf.utils;

import android.view.View;

import com.torrofen.golf.bean.GamePreviewBean;
import com.torrofen.golf.widget.GolfBallView;

public class ViewUtils {
    /**
     * Eagles beat birdies, and birdies beat the fallback. In the eagle case the fourth ball shows
     * pars first, then is overwritten with birdies if there are any. Example: eagle 1, birdie 3,
     * par 10 gives "1 老鹰球" in ball 3 and "3 小鸟球" in ball 4.
     */
    public static void bindScoreBalls(GamePreviewBean data, GolfBallView ballView1, GolfBallView ballView2,GolfBallView ballView3,GolfBallView ballView4) {
        if (data.getEagleCount()>0){
            ballView1.setBallType(1);
            bindBallByType(1,data,ballView2,ballView3);
            bindParBall(data,ballView4);
            if (data.getBirdieCount()>0){
                ballView4.setScoreText(""+data.getBirdieCount(),"小鸟球");
            }
        }else if (data.getBirdieCount()>0){
            ballView1.setBallType(2);
            bindBallByType(2,data,ballView2,ballView3);
            bindParBall(data,ballView4);
        }else {
            ballView1.setBallType(3);
            bindBallByType(3,data,ballView2,ballView3);
            bindBogeyBall(data,ballView4);
        }
    }

    /**
     * The type must be 1, 2 or 3; any other value still sets the total score but leaves ballView3
     * unchanged.
     */
    public static void bindBallByType(int type,GamePreviewBean data, GolfBallView ballView2,GolfBallView ballView3) {
        ballView2.setScoreText(""+data.getTotalScore(),"");
        switch (type){
            case 1:
                ballView3.setScoreText(""+data.getEagleCount(),"老鹰球");
                break;
            case 2:
                ballView3.setScoreText(""+data.getBirdieCount(),"小鸟球");
                break;
            case 3:
                ballView3.setScoreText(""+data.getParCount(),"PAR");
                break;
        }

    }

    /**
     * Forces the fourth ball visible, because bindBogeyBall may have hidden it on an earlier bind.
     */
    public static void bindParBall(GamePreviewBean data, GolfBallView ballView4) {
        ballView4.setVisibility(View.VISIBLE);
        ballView4.setScoreText(""+data.getParCount(),"PAR");

    }

    /**
     * Bogeys take precedence over double bogeys. When both counts are zero the fourth ball ends up
     * GONE.
     */
    public static void bindBogeyBall(GamePreviewBean data, GolfBallView ballView4) {
        if (data.getBogeyCount()>0){
            ballView4.setVisibility(View.VISIBLE);
            ballView4.setScoreText(""+data.getBogeyCount(),"柏忌");
        }else {
            ballView4.setVisibility(View.GONE);
            if (data.getDoubleBogeyCount()>0){
                ballView4.setVisibility(View.VISIBLE);
                ballView4.setScoreText(""+data.getDoubleBogeyCount(),"双柏忌");
            }else {
                ballView4.setVisibility(View.GONE);
            }
        }

    }
}
