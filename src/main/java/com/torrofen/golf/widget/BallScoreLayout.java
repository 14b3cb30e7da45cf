/*
 * Lays out four GolfBallView children side by side in equal shares and fills them from a
 * GamePreviewBean. Creation order fixes which view ViewUtils.bindScoreBalls receives in which
 * position, ballView1 being leftmost.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.torrofen.golf.bean.GamePreviewBean;
import com.torrofen.golf.utils.ViewUtils;

/**
 * The row of four golf balls that previews a game in a moment: the best score type, the total,
 * the count of that type and one more count, as ViewUtils.bindScoreBalls chooses them.
 */
public class BallScoreLayout extends LinearLayout {

    private GolfBallView ballView1, ballView2, ballView3, ballView4;

    public BallScoreLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ballView1 = addBall(context);
        ballView2 = addBall(context);
        ballView3 = addBall(context);
        ballView4 = addBall(context);
    }

    private GolfBallView addBall(Context context) {
        GolfBallView ballView = new GolfBallView(context);
        // Width 0 with weight 1 splits the row's width evenly, so each ball gets a quarter
        // whatever its content.
        addView(ballView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return ballView;
    }

    public void showPreview(Context context, GamePreviewBean previewBean) {
        ViewUtils.bindScoreBalls(previewBean, ballView1, ballView2, ballView3, ballView4);
    }
}
