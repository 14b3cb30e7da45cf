/*
 * Draws a loading indicator: a light full circle, a darker arc over it, and finally a tick traced
 * in. The constructor builds three ValueAnimators and chains them in one AnimatorSet, which only
 * restart() starts. The order is rotation, then arc fill, then tick. Each animator's update
 * listener writes shared fields (startAngle, sweepAngle, showPath, the path paint's dash effect)
 * and calls invalidate(), and onDraw only reads them. onSizeChanged fixes the centre, radius, arc
 * bounds and tick path from the view size. The optional listener hears when the arc closes and
 * when the set ends.
 */
package com.torrofen.golf.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LoadingView extends View {
    private Paint circlePaint;
    private Paint arcPaint;
    private Paint pathPaint;
    private PathEffect pathEffect;
    //圆弧rect
    private RectF arcRect = new RectF();
    //绘制半径
    private float radius;
    //view中心x,y
    private int centerX;
    private int centerY;
    //圆颜色
    private int circleColor = 0xffe1e5e8;
    //圆弧颜色
    private int arcColor = 0xff3e706b;
    //view大小
    private int viewWidth;
    private int viewHeight;
    //动画时长
    private int duration = 800;
    //延迟时长
    private int startDelay = 0;
    //画笔宽度
    private int strokeWidth;
    //旋转动画
    private ValueAnimator rotateAnimator;
    private float startAngle = 0;
    //圆弧动画
    private ValueAnimator arcAnimator;
    /**
     * Arc length in degrees. It starts at 20 and changes on each rotation frame. The arc animator
     * then drives it to 360, and restart() sets it back to 20.
     */
    private float sweepAngle = 20;
    //画钩路径
    private Path path = new Path();
    //画钩动画
    private ValueAnimator dashAnimator;
    private PathMeasure pathMeasure;
    private boolean showPath = false;
    private LoadingViewListener listener;
    //动画
    private AnimatorSet animatorSet = new AnimatorSet();
    public interface LoadingViewListener {
        // 圆画完
        void onSweepComplete();
        // 动画结束
        void onAnimationFinished();
    }
    public void setLoadingViewListener(LoadingViewListener loadingViewListener) {
        this.listener = loadingViewListener;
    }



    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before initPaints(), which copies strokeWidth into all three paints; 2 dp is, for
        // example, 4 px at a density of 2.
        strokeWidth = dpToPx(2);
        initPaints();
        setupAnimators();
    }

    //初始化画笔
    private void initPaints() {
        circlePaint = createPaint(strokeWidth, circleColor, Paint.Style.STROKE);
        arcPaint = createPaint(strokeWidth, arcColor, Paint.Style.STROKE);
        pathPaint = createPaint(strokeWidth, arcColor, Paint.Style.STROKE);
    }

    private Paint createPaint(int strokeWidth, int color, Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(style);
        return paint;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldW, int oldH) {
        super.onSizeChanged(width, height, oldW, oldH);
        //宽高，取最小值，保证圆不会超出控件大小
        viewWidth = width;
        viewHeight = height;
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        // min(w,h)/2 is integer division, and the stroke width is taken off so the stroke stays
        // inside the view. Example: 101 x 80 with a 4 px stroke gives 80/2 - 4 = 36, centre (50,
        // 40), arc bounds 14..86 by 4..76.
        radius = Math.min(viewWidth, viewHeight) / 2 - strokeWidth;
        arcRect.left = centerX - radius;
        arcRect.top = centerY - radius;
        arcRect.right = centerX + radius;
        arcRect.bottom = centerY + radius;

        //初始化画勾路径，坐标点
        // A fresh Path, as in restart(), so a size set after a path was built replaces it.
        path = new Path();
        initPath();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制圆形
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        //绘制圆弧
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);

        //绘制路径
        if (showPath) {
            canvas.drawPath(path, pathPaint);
        }
    }

    //初始化路径坐标
    private void initPath() {
        // Tick points come from the view size, not the radius, using integer steps. For 100 x 100
        // they are (36, 50), then (50, 60), then (66, 40); with y growing downward this draws a
        // check mark.
        path.moveTo(viewWidth / 8 * 3, viewHeight / 2);
        path.lineTo(viewWidth / 2, viewHeight / 5 * 3);
        path.lineTo(viewWidth / 3 * 2, viewHeight / 5 * 2);

        // With forceClosed false, the measured length is that of the two drawn strokes only, with
        // no closing segment back to the first point.
        pathMeasure = new PathMeasure(path, false);
    }

    //1.旋转动画
    private void initRotateAnimator() {
        rotateAnimator = ValueAnimator.ofFloat(0, 360f);

        rotateAnimator.setDuration(duration);
        rotateAnimator.setStartDelay(startDelay);
        // One repeat means the rotation plays twice, 0 to 360 each time, so this stage lasts 2 x
        // duration before the arc stage starts.
        rotateAnimator.setRepeatCount(1);//重复次数
        rotateAnimator.setInterpolator(new LinearInterpolator());//设置插值器
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                startAngle = value;
                // The arc grows by 5 degrees per frame during the first half turn and shrinks by 5
                // per frame during the second, so its size depends on how many frames run, not on
                // the angle reached.
                if (startAngle <= 180) {
                    sweepAngle += 5;
                } else {
                    sweepAngle -= 5;
                }

                //执行重绘
                invalidate();
            }
        });
    }

    //2.圆弧完整绘制动画
    private void initArcAnimator() {
        // The start value is read once, in the constructor, while sweepAngle is 20. On its first
        // frame the arc is set to that value whatever the rotation left behind, then grows
        // linearly to a full circle.
        arcAnimator = ValueAnimator.ofFloat(sweepAngle, 360f);

        arcAnimator.setDuration(duration);
        arcAnimator.setStartDelay(0);
        arcAnimator.setInterpolator(new LinearInterpolator());

        arcAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                sweepAngle = value;
                // On its last frame ValueAnimator gives exactly the end value (20 + 1 x 340 =
                // 360), so this fires when the circle closes.
                if (sweepAngle == 360 && listener != null) {
                    listener.onSweepComplete();
                }
                invalidate();
            }
        });
    }

    //3.画勾路径动画
    private void initDashAnimator() {
        dashAnimator = ValueAnimator.ofFloat(1,0);
        dashAnimator.setDuration(duration);
        dashAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                showPath = true;
                float value = (float) animation.getAnimatedValue();
                // Dash and gap are both the tick's full length L, and the phase runs from L down
                // to 0. Phase L starts the pattern in the gap and hides the whole tick, while
                // phase 0 shows all of it. Example: L = 100 and value 0.5 give phase 50, so the
                // first 50 px along the path are drawn.
                pathEffect = new DashPathEffect(new float[]{pathMeasure.getLength(), pathMeasure.getLength()},
                        value * pathMeasure.getLength());
                pathPaint.setPathEffect(pathEffect);
                invalidate();
            }
        });
    }

    private void setupAnimators() {
        initRotateAnimator();
        initArcAnimator();
        initDashAnimator();

        //组合顺序
        animatorSet.play(arcAnimator).before(dashAnimator).after(rotateAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    //重置重新绘制
    public LoadingView restart() {
        showPath = false;
        startAngle = 0;
        sweepAngle = 20;
        path = new Path();
        // initPath() appends to the path, so it gets an empty Path here; reusing the old one would
        // add a second tick. The points use the size last seen by onSizeChanged.
        initPath();
        animatorSet.cancel();
        animatorSet.start();
        return this;
    }

        /*------------------------- 一些公用方法 -----------------------------*/

    protected int dpToPx(int dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
