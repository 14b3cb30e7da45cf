/*
 * A row made of a name text and a small SuperButton used as a coloured dot, inflated from a
 * layout. Each setter restyles the name and sometimes the dot, then returns this for chaining.
 * Setters change only what they touch, so text size, colour and dot visibility carry over from
 * earlier calls.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;

/**
 * 分组中的人员名字及圆点标记组件
 */
public class PersonGroupMarkView extends LinearLayout {
    /**
     * Kept for the colour lookups in the setters.
     */
    private Context context;
    private TextView nameText;
    /**
     * The dot takes several colours, chosen by the type in setNameWithCircle.
     */
    private SuperButton markCircle;

    public PersonGroupMarkView(Context context) {
        this(context, null);
    }

    public PersonGroupMarkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonGroupMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // 加载布局
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root adds the layout's views as children, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.person_group_mark_view, this);
        // 得到内部的控件
        nameText = (TextView) findViewById(R.id.txt_person_name);
        markCircle = (SuperButton) findViewById(R.id.txt_red_circle);
    }

    /**
     * 正常名字
     * @param name
     */
    public PersonGroupMarkView setNormalName(String name){
        nameText.setTextSize(16);
        nameText.setTextColor(context.getResources().getColor(R.color.color_2E3033));
        nameText.setText(name);
        return this;
    }

    /**
     * 灰色名字
     * @param name
     */
    public PersonGroupMarkView setGrayName(String name){
        // Text size is not set here, so the name keeps the size from the last call that set one.
        nameText.setTextColor(context.getResources().getColor(R.color.color_6E7279));
        nameText.setText(name);
        markCircle.setVisibility(GONE);
        return this;
    }

    /**
     * 正常名字，隐藏圆点
     * @param name
     */
    public PersonGroupMarkView setHiddenCircleName(String name){
        nameText.setTextSize(16);
        nameText.setTextColor(context.getResources().getColor(R.color.color_2E3033));
        nameText.setText(name);
        markCircle.setVisibility(GONE);
        return this;
    }

    /**
     * 金色名字
     * @param name
     */
    public PersonGroupMarkView setGoldName(String name){
        // The dot stays as earlier calls left it, shown or hidden.
        nameText.setTextSize(16);
        nameText.setTextColor(context.getResources().getColor(R.color.color_DAA903));
        nameText.setText(name);
        return this;
    }

    /**
     * 带圆点的名字
     * @param name
     * @param type 1红 2金 3主题色 4灰 圆点，5无圆点
     */
    public PersonGroupMarkView setNameWithCircle(String name, int type){
        // Types 1 to 4 colour the dot and show it without touching the name colour. Type 5 hides
        // the dot and sets the dark name colour. Any other value changes neither.
        switch (type){
            case 1:
                markCircle.setShapeSolidColor(context.getResources().getColor(R.color.color_F01F23));
                markCircle.setVisibility(VISIBLE);
                break;
            case 2:
                markCircle.setShapeSolidColor(context.getResources().getColor(R.color.color_DAA903));
                markCircle.setVisibility(VISIBLE);
                break;
            case 3:
                markCircle.setShapeSolidColor(context.getResources().getColor(R.color.colorAccent));
                markCircle.setVisibility(VISIBLE);
                break;
            case 4:
                markCircle.setShapeSolidColor(context.getResources().getColor(R.color.color_CED3D6));
                markCircle.setVisibility(VISIBLE);
                break;
            case 5:
                nameText.setTextColor(context.getResources().getColor(R.color.color_2E3033));
                markCircle.setVisibility(GONE);
                break;
        }
        // Runs after the switch for every type, including 5 and unknown ones, once the dot colour
        // has been set.
        markCircle.setUseShape();
        // Concatenating with an empty string shows a null name as the text "null" instead of
        // passing null.
        nameText.setText(name+"");
        return this;
    }
}
