/*
 * A rectangle with a name and a number in a header and a line below, inflated from a layout. The
 * setters fill the texts and switch between a normal look (dark text on white) and a selected look
 * (white text on the accent colour). A click on the header is forwarded to a
 * CircleOnClickListener. The colour methods use the Context they are passed for their resource
 * lookups.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrofen.golf.R;

/**
 * 名字及成绩的矩形组件
 */
public class RectangleView extends LinearLayout {
    private Context context;
    private TextView nameText;
    private TextView numberText;
    private LinearLayout headerLayout;
    private View lineView;

    /**
     * Callback for clicks on the header area, registered through setOnItemClickListener.
     */
    public interface CircleOnClickListener {
        void onClick();
    }

    public RectangleView(Context context) {
        this(context, null);
    }

    public RectangleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root adds the layout's views as children, so the lookups
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.custom_rectang_text_view, this);
        lineView = findViewById(R.id.line);
        // 名字
        nameText = (TextView)findViewById(R.id.txt_name);
        numberText = (TextView)findViewById(R.id.txt_number);
        headerLayout = (LinearLayout)findViewById(R.id.layout_header);
    }

    /**
     * 设置名字
     * @param name
     * @return
     */
    public RectangleView setName(String name) {
        // Changes only the text; the colours stay as the last colour method left them.
        this.nameText.setText(name);
        return this;
    }

    /**
     * 设置成绩
     * @param number
     * @return
     */
    public RectangleView setNumber(String number) {
        this.numberText.setText(number);
        return this;
    }

    /**
     * 设置普通内容
     * @param number
     * @return
     */
    public RectangleView setNormalContent(Context context,String name,String number) {
        // Sets both texts and applies the normal colours, the same ones that applyNormalColors and
        // setNoSelected apply.
        this.numberText.setText(number);
        this.numberText.setTextColor(context.getResources().getColor(R.color.color_2E3033));
        this.nameText.setText(name);
        this.nameText.setTextColor(context.getResources().getColor(R.color.color_2E3033));
        this.headerLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        return this;
    }

    /**
     * 设置选中后的内容
     * @param number
     * @return
     */
    public RectangleView setSelectedContent(Context context,String name,String number) {
        // Sets both texts and applies the selected colours, the same ones that applySelectedColors
        // and setColorSelected apply.
        this.numberText.setText(number);
        this.numberText.setTextColor(context.getResources().getColor(R.color.white));
        this.nameText.setText(name);
        this.nameText.setTextColor(context.getResources().getColor(R.color.white));
        this.headerLayout.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        return this;
    }
    /**
     * 应用选中颜色
     * @return
     */
    public RectangleView applySelectedColors(Context context) {
        // Changes colours only and leaves the texts; unlike setColorSelected, it returns this for
        // chaining.
        this.numberText.setTextColor(context.getResources().getColor(R.color.white));
        this.nameText.setTextColor(context.getResources().getColor(R.color.white));
        this.headerLayout.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        return this;
    }

    /**
     * 应用普通颜色
     * @return
     */
    public RectangleView applyNormalColors(Context context) {
        // Changes colours only and leaves the texts; setNoSelected does the same without returning
        // this.
        this.numberText.setTextColor(context.getResources().getColor(R.color.color_2E3033));
        this.nameText.setTextColor(context.getResources().getColor(R.color.color_2E3033));
        this.headerLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        return this;
    }

    /**
     * 隐藏横线
     * @return
     */
    public RectangleView hideLine() {
        // GONE removes the line from layout, so it takes no space.
        lineView.setVisibility(GONE);
        return this;
    }


    // 头部点击回调
    public RectangleView setOnItemClickListener(Context context, final RectangleView.CircleOnClickListener listener) {
        // The listener is captured here. Setting a click listener makes the header clickable, and
        // with a null listener a click does nothing. A later call replaces this handler.
        headerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        return this;
    }

    /**
     * 设置选中的颜色
     * @param context
     */
    public void setColorSelected(Context context) {
        nameText.setTextColor(context.getResources().getColor(R.color.white));
        numberText.setTextColor(context.getResources().getColor(R.color.white));
        headerLayout.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
    }
    /**
     * 设置未选中的颜色
     * @param context
     */
    public void setNoSelected(Context context) {
        nameText.setTextColor(context.getResources().getColor(R.color.color_2E3033));
        numberText.setTextColor(context.getResources().getColor(R.color.color_2E3033));
        headerLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
    }
}
