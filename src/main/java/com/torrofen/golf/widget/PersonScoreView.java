/*
 * One column of a scorecard: a hole name, a par value and a score shown on a SuperButton, inflated
 * from a layout. Both public setters fill all three texts and style the score through setTextData
 * by a colour type from 1 to 5. One of them also shows or hides the name, par and divider line.
 * Styles and visibility persist between calls, because each setter changes only what it sets.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;

/**
 * 球洞名、标准杆及成绩组件
 */
public class PersonScoreView extends LinearLayout {
    private Context context;
    private SuperButton scoreButton;
    private TextView nameText,parText;
    private RelativeLayout scoreLayout;
    private View lineView;

    public PersonScoreView(Context context) {
        this(context, null);
    }

    public PersonScoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // 加载布局
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.custom_person_score_img_text_view, this);
        // 得到内部的控件
        scoreButton = (SuperButton) findViewById(R.id.txt_number);
        nameText = (TextView) findViewById(R.id.txt_ball_name);
        parText = (TextView) findViewById(R.id.txt_ball_par);

        scoreLayout = (RelativeLayout) findViewById(R.id.layout_score_number);
        lineView = findViewById(R.id.c_line);
    }

    /**
     * 设置名字及成绩
     * @param name
     * @param par
     * @param score
     * @param type 颜色类型 1-5
     */
    public PersonScoreView setScoreData(String name, String par, String score,int type){
        // The style is applied before the texts. This setter leaves visibility untouched, so views
        // hidden by setScoreDataWithVisibility stay hidden.
        setTextData(type);
        this.nameText.setText(name);
        this.parText.setText(par);
        this.scoreButton.setText(score);
        return this;
    }
    /**
     * 设置成绩--是否显示
     * @param type 颜色类型 1-5
     * @param state 显示状态
     */
    public PersonScoreView setScoreDataWithVisibility(String name, String par, String score,int type,int state){
        setTextData(type);
        this.nameText.setText(name);
        this.parText.setText(par);
        this.scoreButton.setText(score);
        // A state of 0 shows the name, par and line. Any other value hides all three with GONE, so
        // they take no space. The score button stays visible either way.
        if (state == 0){
            this.nameText.setVisibility(View.VISIBLE);
            this.parText.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }else {
            this.nameText.setVisibility(View.GONE);
            this.parText.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
        return this;
    }

    private void setTextData(int type) {
        // Types 1 to 4 give a coloured fill with bold white text, and 5 gives a white fill with
        // dark, non-bold text. Any other value skips the switch, so the button keeps its previous
        // colours and weight.
        switch (type){
            case 1://红 白
                this.scoreButton.setShapeSolidColor(context.getResources().getColor(R.color.color_F01F23));
                this.scoreButton.setTextColor(context.getResources().getColor(R.color.white));
                // setFakeBoldText makes the paint draw a synthetic bold, independent of the
                // typeface.
                scoreButton.getPaint().setFakeBoldText(true);
                break;
            case 2://金 白
                this.scoreButton.setShapeSolidColor(context.getResources().getColor(R.color.color_DAA903));
                this.scoreButton.setTextColor(context.getResources().getColor(R.color.white));
                scoreButton.getPaint().setFakeBoldText(true);
                break;
            case 3://主题色 白
                this.scoreButton.setShapeSolidColor(context.getResources().getColor(R.color.colorAccent));
                this.scoreButton.setTextColor(context.getResources().getColor(R.color.white));
                scoreButton.getPaint().setFakeBoldText(true);
                break;
            case 4://灰色 白
                this.scoreButton.setShapeSolidColor(context.getResources().getColor(R.color.color_CED3D6));
                this.scoreButton.setTextColor(context.getResources().getColor(R.color.white));
                scoreButton.getPaint().setFakeBoldText(true);
                break;
            case 5://白 黑
                this.scoreButton.setShapeSolidColor(context.getResources().getColor(R.color.white));
                this.scoreButton.setTextColor(context.getResources().getColor(R.color.color_2E3033));
                scoreButton.getPaint().setFakeBoldText(false);
                break;
        }
        // Runs after the switch for every type, once the fill colour has been set.
        this.scoreButton.setUseShape();
    }
}
