/*
 * Circular name badge with an optional delete icon, built by inflating a layout into this
 * LinearLayout. Setters change the circle's background, text color and size and return the view
 * for chaining; expand and shrink animate the diameter between 60 and 70 dp by calling setSize on
 * each frame, which converts dp to pixels and sets both width and height. Taps on the name and on
 * the delete icon are forwarded to two small listener interfaces.
 */
package com.torrofen.golf.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrofen.golf.R;

public class SpotCircleView extends LinearLayout{

    /**
     * Used for dp conversion in setSize and expand and for resolving colors.
     */
    private Context context;
    private TextView nameText;
    private ImageView deleteIcon;

    public SpotCircleView(Context context) {
        this(context,null);
    }

    public SpotCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SpotCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.custom_spot_circle_view,this);
        nameText = findViewById(R.id.name_tv);
        deleteIcon = findViewById(R.id.delete_iv);
    }

    public SpotCircleView setStyle(int type, Context context){
        Drawable drawable = null;
        // Type 0 is the large accent look, type 1 the small white look; any other type leaves
        // drawable null, so the background is removed while text color and size stay.
        switch (type){
            case 0:
                drawable = getResources().getDrawable(R.drawable.shape_circle_80_white_bg2);
                nameText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                nameText.setTextSize(25);
                break;
            case 1:
                drawable = getResources().getDrawable(R.drawable.shape_circle_60_white_bg2);
                nameText.setTextColor(context.getResources().getColor(R.color.white));
                nameText.setTextSize(16);
                break;
        }
        nameText.setBackground(drawable);
        return this;
    }

    public SpotCircleView setSize(int size){
        // Reuses the inflated layout params; width and height get the same value, keeping the
        // circle square.
        ViewGroup.LayoutParams params = nameText.getLayoutParams();
        params.height = dpToPx(context,size);
        params.width = dpToPx(context,size);
        nameText.setLayoutParams(params);
        return this;
    }

    public SpotCircleView expand(){
        // Compares the current height in pixels with 70 dp, e.g. 210 px at density 3. Only when
        // they differ does the grow animation run, and it always starts from 60 dp, so a circle at
        // some other size snaps to 60 first.
        if (nameText.getLayoutParams().height != dpToPx(context,70)){
            animateGrow();
        }
        return this;
    }

    public void setAccentStyle(){
        // Same looks as setStyle types 0 and 1, but the text size is left untouched.
        Drawable drawable = getResources().getDrawable(R.drawable.shape_circle_80_white_bg2);
        nameText.setTextColor(context.getResources().getColor(R.color.colorAccent));
        nameText.setBackground(drawable);
    }

    public void setWhiteStyle(){
        Drawable drawable = getResources().getDrawable(R.drawable.shape_circle_60_white_bg2);
        nameText.setTextColor(context.getResources().getColor(R.color.white));
        nameText.setBackground(drawable);
    }

    public SpotCircleView shrink(){
        // Unlike expand there is no size check, so calling it on a small circle snaps it to 70 dp
        // and animates back down to 60.
        animateShrink();
        return this;
    }

    public SpotCircleView setName(String name){
        nameText.setText(name);
        return this;
    }

    public SpotCircleView setAddMode(){
        nameText.setText("");
        // The add icon replaces the circle background, so a style call is needed to get the circle
        // back.
        nameText.setBackground(getResources().getDrawable(R.mipmap.ic_add_big));
        setDeleteVisible(false);
        return this;
    }

    public SpotCircleView setDeleteVisible(boolean isVisible){
        deleteIcon.setVisibility(isVisible ? VISIBLE : GONE);
        return this;
    }

    public String getName() {
        // Trimmed, so a name of only spaces returns an empty string.
        return nameText.getText().toString().trim();
    }

    public SpotCircleView setNameClickListener(boolean isDelete, final CircleOnClickListener listener) {
        // Replaces any earlier listener; the handler is installed even when listener is null,
        // which also makes the text clickable.
        nameText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onClick();
                }
            }
        });
        return this;
    }


    public SpotCircleView setDeleteListener(final CircleDeleteIConOnClickListener listener ) {
        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onDelete();
                }
            }
        });
        return this;
    }

    public SpotCircleView setClickListener(final CircleOnClickListener listener ) {
        setNameClickListener(true, listener);
        return this;
    }

    public interface CircleDeleteIConOnClickListener{
        void onDelete();
    }

    public interface CircleOnClickListener{
        void onClick();
    }


    /**
     * 放大动画
     */
    private void animateGrow() {
        // Animates from 60 to 70 dp over 250 ms, slowing toward the end; each frame passes the
        // integer dp to setSize, which requests a new layout.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(60,70);
        valueAnimator.setDuration(250);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int valuesSize = (int) animation.getAnimatedValue();
                setSize(valuesSize);
            }
        });
        valueAnimator.start();
    }

    /**
     * 缩小动画
     */
    private void animateShrink() {
        // Mirror of the grow animation, from 70 down to 60 dp.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(70,60);
        valueAnimator.setDuration(250);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int valuesSize = (int) animation.getAnimatedValue();
                setSize(valuesSize);
            }
        });
        valueAnimator.start();
    }

    /**
     * dp转px
     *
     * @param dpValue
     * @return
     */
    private int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: at density 2.625, 70 dp gives
        // 183.75 + 0.5 = 184.25, so 184 px.
        return (int) (dpValue * scale + 0.5f);
    }

}
