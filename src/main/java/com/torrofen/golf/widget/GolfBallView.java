/*
 * Inflates one shared circle layout into itself and switches it between two faces: a coloured type
 * ball with a glyph or centre image, and a white ball carrying a count and label. Each setter
 * hides what the other shows and returns this, so the same view can be rebound in any order.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;

/**
 * A round golf ball badge, on the same layout as CircleBallScoreView. setBallType shows the best
 * score of a game as a coloured ball; setScoreText shows a count with its label on a white ball.
 */
public class GolfBallView extends LinearLayout {

    private Context context;
    private SuperButton ballBgButton;
    private ImageView centerImage;
    private LinearLayout scoreLayout;
    private TextView countText, titleText;

    public GolfBallView(Context context) {
        super(context);
        this.context = context;
        // Inflated with this as root, so the layout's views become children of this view and the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.circle_ball_score_layout, this);
        ballBgButton = findViewById(R.id.ball_score_bg_sbt);
        centerImage = findViewById(R.id.ball_score_center_iv);
        scoreLayout = findViewById(R.id.ball_score_layout);
        countText = findViewById(R.id.ball_score_count);
        titleText = findViewById(R.id.ball_score_title);
    }

    /**
     * 1 is an eagle (red "鹰"), 2 a birdie (gold "鸟"), 3 a par (green ball with the centre image).
     */
    public GolfBallView setBallType(int type) {
        // Reset first, so a view previously used by setScoreText shows none of its count or label.
        scoreLayout.setVisibility(GONE);
        centerImage.setVisibility(GONE);
        ballBgButton.setText("");
        // Types other than 1 to 3 match no case: the text stays cleared and both inner views stay
        // hidden, but the ball keeps whatever colour it had before.
        switch (type) {
            case 1:
                ballBgButton.setShapeSolidColor(context.getResources().getColor(R.color.color_F01F23)).setUseShape();
                ballBgButton.setText("鹰");
                break;
            case 2:
                ballBgButton.setShapeSolidColor(context.getResources().getColor(R.color.color_DAA903)).setUseShape();
                ballBgButton.setText("鸟");
                break;
            case 3:
                ballBgButton.setShapeSolidColor(context.getResources().getColor(R.color.color_3E706B)).setUseShape();
                centerImage.setVisibility(VISIBLE);
                break;
        }
        return this;
    }

    /**
     * count over title on a white ball; an empty title leaves only the count (the total score).
     */
    public GolfBallView setScoreText(String count, String title) {
        // The ball's own text is cleared because the count and title are drawn by their own views
        // in scoreLayout.
        ballBgButton.setShapeSolidColor(context.getResources().getColor(R.color.white)).setUseShape();
        ballBgButton.setText("");
        centerImage.setVisibility(GONE);
        scoreLayout.setVisibility(VISIBLE);
        countText.setText(count);
        titleText.setText(title);
        return this;
    }
}
