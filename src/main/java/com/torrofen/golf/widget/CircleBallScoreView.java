/*
 * Compound view that inflates a circular score badge and fills it from a GamePreviewBean.
 * bindPreview reads the bean's type and shows one of two forms. The first is a white circle with a
 * count and a title. The second is a coloured circle with a single character or a centre image.
 * The constructor inflates the layout and caches the child views, and bindPreview relies on those
 * cached views.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.GamePreviewBean;

public class CircleBallScoreView extends LinearLayout {

    /**
     * Kept from the constructor so that bindPreview can resolve colour resources.
     */
    private Context context;
    private SuperButton ballBgButton;
    private ImageView centerImage;
    private LinearLayout scoreLayout;
    private TextView countText,titleText;
    public CircleBallScoreView(Context context) {
        this(context,null);
    }

    public CircleBallScoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The shorter constructors chain into this one, so every construction path inflates the layout
     * exactly once.
     */
    public CircleBallScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initViews(context);

    }

    private void initViews(Context context) {
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the findViewById calls below find them directly.
        LayoutInflater.from(context).inflate(R.layout.circle_ball_score_layout,this);
        ballBgButton=findViewById(R.id.ball_score_bg_sbt);
        centerImage=findViewById(R.id.ball_score_center_iv);
        scoreLayout=findViewById(R.id.ball_score_layout);
        countText=findViewById(R.id.ball_score_count);
        titleText=findViewById(R.id.ball_score_title);
    }

    /**
     * Returns this, so a caller can construct, bind and add the view in one expression. Each case
     * only makes parts visible and never hides any. A type outside 1 to 5, 10 to 12 and 20 leaves
     * the view as it was inflated.
     */
    public CircleBallScoreView bindPreview(GamePreviewBean previewBean){
        int itemType=previewBean.getType();
        switch (itemType){
            // Types 1 to 5 share one form: a white circle with a visible count and title. They
            // differ only in which bean count and which label are shown.
            case 1:
                ballBgButton.setShapeSolidColor(context.getResources().getColor(R.color.white)).setUseShape();
                scoreLayout.setVisibility(VISIBLE);
                countText.setText(String.valueOf(previewBean.getEagleCount()));
                titleText.setText("老鹰球");
                break;
            case 2:
                ballBgButton.setShapeSolidColor(context.getResources().getColor(R.color.white)).setUseShape();
                scoreLayout.setVisibility(VISIBLE);
                countText.setText(String.valueOf(previewBean.getBirdieCount()));
                titleText.setText("小鸟球");
                break;
            case 3:
                ballBgButton.setShapeSolidColor(context.getResources().getColor(R.color.white)).setUseShape();
                scoreLayout.setVisibility(VISIBLE);
                countText.setText(String.valueOf(previewBean.getParCount()));
                titleText.setText("PAR");
                break;
            case 4:
                ballBgButton.setShapeSolidColor(context.getResources().getColor(R.color.white)).setUseShape();
                scoreLayout.setVisibility(VISIBLE);
                countText.setText(String.valueOf(previewBean.getBogeyCount()));
                titleText.setText("柏忌");
                break;
            case 5:
                ballBgButton.setShapeSolidColor(context.getResources().getColor(R.color.white)).setUseShape();
                scoreLayout.setVisibility(VISIBLE);
                countText.setText(String.valueOf(previewBean.getDoubleBogeyCount()));
                titleText.setText("双柏忌");
                break;
            // Types 10 and 11 put a single character on a coloured circle and leave the count
            // layout untouched.
            case 10:
                ballBgButton.setShapeSolidColor(context.getResources().getColor(R.color.color_F01F23)).setUseShape();
                ballBgButton.setText("鹰");
                break;
            case 11:
                ballBgButton.setShapeSolidColor(context.getResources().getColor(R.color.color_DAA903)).setUseShape();
                ballBgButton.setText("鸟");
                break;
            // Type 12 shows the centre image instead of any text.
            case 12:
                ballBgButton.setShapeSolidColor(context.getResources().getColor(R.color.color_3E706B)).setUseShape();
                centerImage.setVisibility(VISIBLE);
                break;
            // Type 20 shows the total score, and it is the only case that also recolours the count
            // text.
            case 20:
                ballBgButton.setShapeSolidColor(context.getResources().getColor(R.color.white)).setUseShape();
                scoreLayout.setVisibility(VISIBLE);
                countText.setText(String.valueOf(previewBean.getTotalScore()));
                countText.setTextColor(context.getResources().getColor(R.color.color_DAA903));
                titleText.setText("总杆");
                break;
        }
        return this;
    }
}
