/*
 * Compound view that shows a score text, optionally on a colored SuperButton shape behind it.
 * setScore picks the shape color or hides the shape by type and sets a large score; setPlaceholder
 * and clearMark switch to the smaller gray, shapeless look. All three return the view so calls can
 * be chained, and all depend on the child views cached by the constructor.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;

public class ScoreMarkView extends LinearLayout {
    private Context context;
    private SuperButton markButton;
    private TextView markText;

    public ScoreMarkView(Context context) {
        this(context, null);
    }
    public ScoreMarkView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs, 0);
    }

    public ScoreMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.person_score_mark_view,this);
        markButton = findViewById(R.id.sb_score);
        markText = findViewById(R.id.txt_score_mark);
    }

    public ScoreMarkView setScore(String markText,int type){
        // Types 1 to 4 show the shape in four different colors with white text; type 5 hides the
        // shape and grays the text; any other type leaves color and visibility as they were,
        // though size and text below are still updated.
        switch (type){
            case 1:
                markButton.setShapeSolidColor(context.getResources().getColor(R.color.color_F01F23));
                this.markText.setTextColor(context.getResources().getColor(R.color.white));
                markButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                markButton.setShapeSolidColor(context.getResources().getColor(R.color.color_DAA903));
                this.markText.setTextColor(context.getResources().getColor(R.color.white));
                markButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                markButton.setShapeSolidColor(context.getResources().getColor(R.color.colorAccent));
                this.markText.setTextColor(context.getResources().getColor(R.color.white));
                markButton.setVisibility(View.VISIBLE);
                break;
            case 4:
                markButton.setShapeSolidColor(context.getResources().getColor(R.color.color_CED3D6));
                this.markText.setTextColor(context.getResources().getColor(R.color.white));
                markButton.setVisibility(View.VISIBLE);
                break;
            case 5:
                markButton.setVisibility(View.GONE);
                this.markText.setTextColor(context.getResources().getColor(R.color.color_B2B5B9));
                break;
        }
        // Called after the color is set so the SuperButton applies its shape settings; it runs for
        // type 5 too, where the shape is hidden anyway.
        markButton.setUseShape();
        this.markText.setTextSize(25);
        // Appending "" turns a null argument into the text "null" rather than passing null to
        // setText.
        this.markText.setText(markText+"");
        return this;
    }

    /**
     * Shows a hint text at 16 sp in gray with the shape hidden, the same look clearMark produces.
     */
    public ScoreMarkView setPlaceholder(String placehlder){
        markText.setTextSize(16);
        markText.setText(placehlder+"");
        markText.setTextColor(context.getResources().getColor(R.color.color_B2B5B9));
        markButton.setVisibility(View.GONE);
        return this;
    }

    /**
     * Restores the placeholder look but keeps the current text, so a score set earlier stays
     * visible in gray at 16 sp.
     */
    public ScoreMarkView clearMark(){
        markText.setTextSize(16);
        markText.setTextColor(context.getResources().getColor(R.color.color_B2B5B9));
        markButton.setVisibility(View.GONE);
        return this;
    }

}
