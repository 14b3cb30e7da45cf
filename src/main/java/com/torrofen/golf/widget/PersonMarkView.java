/*
 * A name label inflated from a layout and restyled by chained setters, each setting text, colour,
 * size or background and returning this. A setter changes only its own properties, so a background
 * set by one of the background setters stays under later names.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrofen.golf.R;

/**
 * 人员名字标记组件
 */
public class PersonMarkView extends LinearLayout {
    /**
     * Kept for the colour lookups in the setters.
     */
    private Context context;
    private TextView nameText;

    public PersonMarkView(Context context) {
        this(context, null);
    }

    public PersonMarkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // 加载布局
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.person_mark_view, this);
        // 得到内部的控件
        nameText = (TextView) findViewById(R.id.txt_person_name);
    }

    /**
     * 正常名字
     * @param name
     */
    public PersonMarkView setNormalName(String name){
        nameText.setTextSize(16);
        nameText.setTextColor(context.getResources().getColor(R.color.color_2E3033));
        nameText.setText(name);
        return this;
    }

    /**
     * 灰色名字
     * @param name
     */
    public PersonMarkView setGrayName(String name){
        // Uses 14 instead of the 16 that setNormalName sets.
        nameText.setTextSize(14);
        nameText.setTextColor(context.getResources().getColor(R.color.color_6E7279));
        nameText.setText(name);
        return this;
    }

    /**
     * 浅色名字
     */
    public PersonMarkView setLightTextColor(){
        // Changes only the colour; the text and size stay as they were.
        nameText.setTextColor(context.getResources().getColor(R.color.color_B2B5B9));
        return this;
    }

    /**
     * 空背景
     */
    public PersonMarkView setEmptyBackground(){
        // Replaces the label's background and clears its text; no setter in this class puts the
        // earlier background back.
        nameText.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_circle_gray_frame));
        nameText.setText("");
        return this;
    }
    /**
     * 加号背景
     */
    public PersonMarkView setAddBackground(){
        // Works like setEmptyBackground but uses the add icon as the background.
        nameText.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_add_big));
        nameText.setText("");
        return this;
    }
}
