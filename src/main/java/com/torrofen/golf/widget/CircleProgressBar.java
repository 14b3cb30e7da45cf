/*
 * Draws a grey full circle with an orange arc over it; the arc grows from the bottom of the circle
 * to a percentage given to setTargetProgress. setTargetProgress builds a new animator but does not
 * start it. start, pause, resume and finish then act on that animator. Its updates turn the
 * animated percentage into a sweep angle, report the value rounded to a listener, and redraw.
 * onSizeChanged fixes the circle geometry that onDraw uses.
 */
package com.torrofen.golf.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class CircleProgressBar extends View {

    private float height;   // view width and height
    private float width;
    private float centerX;  // drawn circle center X
    private float centerY;  // drawn circle center Y
    private float radius;   // drawn circle's radius

    private float sweepAngle;      // current progress sweep angle
    private float targetProgress;  // the target progress

    private int backgroundColor = 0xffe1e5e8; // the color of background of the widget
    private int progressColor = 0xfff66b12;// the color of the progress arc

    /**
     * In pixels, because Paint stroke widths are given in pixels.
     */
    private int defaultStrokeWidth = 6; // default stroke width

    private int backgroundStrokeWidth = defaultStrokeWidth; // the stroke width of background
    private int progressStrokeWidth = defaultStrokeWidth; // the stroke width of progress

    private Paint backgroundPaint; // the paint for drawing background
    private Paint progressPaint;   // the paint for drawing progress

    /**
     * Reused on every draw and filled in by onSizeChanged.
     */
    private RectF arcBounds = new RectF();

    private int animationDuration = 1000;     // The duration of animation
    private int animationStartDelay = 500;    // The delay time of animation

    private ValueAnimator animator;

    private ProgressListener progressListener;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        backgroundPaint = createPaint(backgroundStrokeWidth, backgroundColor);
        progressPaint = createPaint(progressStrokeWidth, progressColor);
    }

    /**
     * Round caps give the arc rounded ends, and the STROKE style draws outlines only.
     */
    private Paint createPaint(int strokeWidth, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    private void startAnimation() {
        // Runs from 0 to the target percentage, for example 0 to 75.
        animator = ValueAnimator.ofFloat(0, targetProgress);
        animator.setDuration(animationDuration);
        animator.setStartDelay(animationStartDelay);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // Converts percent to degrees: 75 becomes 360 * 75 / 100 = 270 degrees.
                sweepAngle = 360 * progress / 100;
                if (progressListener != null) {
                    progressListener.onProgress(roundToTenth(progress));
                }
                invalidate();
            }
        });
    }

    /**
     * Math.min(w, h) / 2 uses integer division. With w = 101 and h = 100 it gives 50, and
     * subtracting the 6 pixel stroke gives a radius of 44. The stroke straddles the path, so this
     * inset keeps it inside the view.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        centerX = w / 2;
        centerY = h / 2;

        radius = Math.min(w, h) / 2 - backgroundStrokeWidth;

        arcBounds.set(centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
        // Angle 90 is the bottom of the circle in canvas coordinates, and a positive sweep runs
        // clockwise from there.
        canvas.drawArc(arcBounds, 90, sweepAngle, false, progressPaint);
    }

    /**
     * Sets the arc at once without animation, using integer arithmetic: 33 gives 11880 / 100 = 118
     * degrees, not 118.8.
     */
    public void setCurrentProgress(int progress) {
        sweepAngle = progress * 360 / 100;
        invalidate();
    }

    /**
     * Requires a prior setTargetProgress call, which creates the animator that this starts.
     */
    public void start() {
        animator.start();
    }

    public void pause() {
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            animator.pause();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void resume() {
        // Animator resume needs API 19 too; on older versions this call does nothing.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            animator.resume();
        }
    }

    /**
     * end() jumps straight to the target value, so the last update still draws and reports the
     * full target arc.
     */
    public void finish() {
        animator.end();
    }

    /**
     * Each call replaces the animator, so start must be called again to run the new one.
     */
    public CircleProgressBar setTargetProgress(float d) {
        targetProgress = d;
        startAnimation();
        return this;
    }

    public CircleProgressBar setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    /**
     * Rounds half up to one decimal place: 12.345 gives Math.round(123.45) = 123, which becomes
     * 12.3.
     */
    public static float roundToTenth(float number) {
        return (float) (Math.round(10 * number) / 10.0);
    }

    public interface ProgressListener {
        void onProgress(float progress);
    }
}
