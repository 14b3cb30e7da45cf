/*
 * Compound view that shows a circular name badge with a delete icon. The badge is sized in dp and
 * animates between 60 and 80 dp. The setters return this for chaining. A click on the badge can
 * grow it before the caller is notified. The grow and shrink animations resize the badge on every
 * frame through setCircleSize, which rewrites its layout params.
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

public class CircleView extends LinearLayout {

    private TextView nameText;
    private ImageView deleteIcon;
    private Context context;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * The children are inflated into this layout. nameText is the circle itself, so the size and
     * background changes all go on it.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.custom_circle_view,this);
        nameText = findViewById(R.id.name_tv);
        deleteIcon = findViewById(R.id.delete_iv);
    }

    /**
     * Picks one of four backgrounds by count % 4, so count 5 uses bg1 and count 8 uses bg0. A
     * negative count gives a negative remainder, for example -1, which falls to default and sets
     * the background to null.
     */
    public CircleView setBackgroundStyle(int count){
        Drawable drawable=null;
        switch (count%4){
            case 0:
                drawable=getResources().getDrawable(R.drawable.shape_circle_60_bg0);
                break;
            case 1:
                drawable=getResources().getDrawable(R.drawable.shape_circle_60_bg1);
                break;
            case 2:
                drawable=getResources().getDrawable(R.drawable.shape_circle_60_bg2);
                break;
            case 3:
                drawable=getResources().getDrawable(R.drawable.shape_circle_60_bg3);
                break;
            default:
                break;
        }

        nameText.setBackground(drawable);
        return this;
    }

    /**
     * Width and height always get the same value, so the badge stays square. setLayoutParams makes
     * the view lay out again at the new size.
     */
    public CircleView setCircleSize(int sizeDp){
        ViewGroup.LayoutParams layoutParams=nameText.getLayoutParams();
        layoutParams.height=dpToPx(context,sizeDp);
        layoutParams.width=dpToPx(context,sizeDp);
        nameText.setLayoutParams(layoutParams);
        return this;
    }

    public CircleView enlarge(){
        // Compares pixel sizes, so a badge already at 80 dp is not grown again. Any other size,
        // even a larger one, animates up from 60.
        if (nameText.getLayoutParams().height!=dpToPx(context,80)){
            animateGrow();
            return this;
        }
        return this;
    }

    public CircleView shrink(){
        // There is no size check here, unlike enlarge, so the badge always jumps to 80 dp on the
        // first frame and then shrinks to 60.
        animateShrink();
        return this;
    }

    public CircleView setName(String name){
        nameText.setText(name);
        return this;
    }

    /**
     * The add image becomes the badge's background, so a later setBackgroundStyle call would
     * replace it.
     */
    public CircleView setAddButton(){
        nameText.setText("");
        nameText.setBackground(getResources().getDrawable(R.mipmap.ic_add_big));
        setDeleteVisible(false);
        return this;
    }

    public CircleView setDeleteVisible(boolean isVisible){
        deleteIcon.setVisibility(isVisible?VISIBLE:GONE);
        return this;
    }

    /**
     * Trimmed, so spaces around the shown text are not part of the name.
     */
    public String getName(){
        return nameText.getText().toString().trim();
    }

    /**
     * With a null listener the click does nothing at all, not even the enlarge. The grow animation
     * starts before the listener runs and finishes after it.
     */
    public CircleView setItemClickListener(final boolean isEnlarge, final CircleOnClickListener listener){
        nameText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    if (isEnlarge){
                        enlarge();
                    }
                    listener.onClick();
                }
            }
        });
        return this;
    }

    public CircleView setDeleteClickListener(final CircleDeleteIConOnClickListener listener){
        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onDelete();
                }
            }
        });
        return this;
    }

    /**
     * This shorter form always enlarges the badge on click.
     */
    public CircleView setItemClickListener(final CircleOnClickListener listener){
        setItemClickListener(true,listener);
        return this;
    }

    private void animateGrow() {
        // Runs for 250 ms with deceleration from 60 to 80 dp. Each frame converts the dp value to
        // pixels and resets the layout params.
        ValueAnimator animator = ValueAnimator.ofInt(60, 80);
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int valueDp= (int) animator.getAnimatedValue();
                setCircleSize(valueDp);
            }
        });
        animator.start();
    }

    private void animateShrink() {
        ValueAnimator animator = ValueAnimator.ofInt(80, 60);
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int valueDp= (int) animator.getAnimatedValue();
                setCircleSize(valueDp);
            }
        });
        animator.start();
    }

    /**
     * Rounds to the nearest pixel: 61 dp at density 1.5 is 91.5, and adding 0.5 before truncating
     * gives 92.
     */
    private int dpToPx(Context context,float dpValue){
        final float scale=context.getResources().getDisplayMetrics().density;
        return (int)(dpValue*scale+ 0.5f);
    }
    public interface CircleOnClickListener {
        void onClick();
    }

    public interface CircleDeleteIConOnClickListener{
        void onDelete();
    }
}
