/*
 * Compound row view that inflates its own layout and shows a ball number, its description and a
 * time under a colored header. Every constructor funnels into the three-argument one, which
 * inflates the layout and caches the child views, so setBallInfo can be called right after
 * construction; it picks the accent color by type, sets both texts and returns the view for
 * chaining.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrofen.golf.R;

/**
 * Describe: 球手人员和时间
 */

public class RodTimeView extends LinearLayout{

    private TextView ballNumberText,ballNumberDesText,timeText;
    private LinearLayout headerLayout;
    /**
     * Kept so setBallInfo can resolve color resources after construction.
     */
    private Context context;
    public RodTimeView(Context context) {
        this(context, null);
    }
    public RodTimeView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs, 0);
    }

    public RodTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context){
        // Passing this as root attaches the inflated children directly to this LinearLayout, which
        // the findViewById lookups below rely on.
        LayoutInflater.from(context).inflate(R.layout.custom_rod_img_text_view,this);
        headerLayout = findViewById(R.id.layout_header);
        timeText = findViewById(R.id.txt_time);
        ballNumberText = findViewById(R.id.txt_ball_number);
        ballNumberDesText = findViewById(R.id.txt_ball_number_des);
    }

    public RodTimeView setBallInfo(String ballNumberStr, String time,int type){
        // Only types 1 and 2 recolor the number, description and header; any other value keeps the
        // colors the layout or an earlier call set, while the texts below are still replaced.
        switch (type){
            case 1:
                ballNumberText.setTextColor(context.getResources().getColor(R.color.color_DAA903));
                ballNumberDesText.setTextColor(context.getResources().getColor(R.color.color_DAA903));
                headerLayout.setBackgroundColor(context.getResources().getColor(R.color.color_DAA903));
                break;
            case 2:
                ballNumberText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                ballNumberDesText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                headerLayout.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                break;
        }
        timeText.setText(time);
        ballNumberText.setText(ballNumberStr);
        return this;
    }

    /**
     * 设置字体大小
     * @param ballNumberStr
     */
    private void setSize(String ballNumberStr){
        SpannableString ss1=new SpannableString(ballNumberStr);
        // Only the last character is resized to 14 dp, e.g. for "18H" just "H" changes; an empty
        // string gives a start index of -1, which setSpan rejects with an exception.
        ss1.setSpan(new AbsoluteSizeSpan(14,true),ballNumberStr.length()-1,ballNumberStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);//设置字体大小 true表示前面的字体大小单位为dip
        ballNumberText.setText(ss1);
    }

}
