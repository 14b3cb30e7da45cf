/*
 * Ring-style progress indicator that draws three layers on every frame: a full ring, an arc over
 * it, and a centred text label. Callers configure it with the chained setters and then call
 * refresh. When the view is indeterminate, refresh spins a half ring without end. Otherwise it
 * animates the arc from the top of the circle to the fraction set by setProgress. Until refresh
 * runs, the setters only store values. Both animators write startAngle and sweepAngle, which
 * onDraw reads, and onSizeChanged fixes the bounds shared by the ring, the arc and the label.
 */
package com.torrofen.golf.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 圆形进度条
 */
public class CircleProgressView extends View {

    private ValueAnimator rotateAnimator;
    private ValueAnimator sweepAnimator;

    /**
     * Read only by refresh, which uses it to choose between spinning and the determinate sweep.
     */
    private boolean indeterminate;  // whether is indeterminate?

    private int ringColor = 0xffe1e5e8; // ring color
    private int progressColor = 0xffDAA903; // progress color
    private int textColor = 0xffDAA903; // text color
    /**
     * Applied to the label when refresh finds no progress; in this class only setProgressColor
     * changes the label colour back.
     */
    private int altTextColor = 0xffb2b5b9; // alternative text color

    private int textSize;  // text size
    private Paint textPaint;
    private Paint ringPaint;
    private Paint progressPaint;

    private float radius;  // drawn circle's radius
    private int strokeWidth; // the width of the circle's stroke
    private int width;   // view's width
    private int height;  // view's height
    private int centerX; // the x position of circle's center
    private int centerY; // the y position of circle's center

    private int animationDuration = 500;     // The duration of animation
    private int animationStartDelay = 200;     // The delay time of animation

    /**
     * -90 is the top of the circle in canvas angles, and the determinate arc starts there.
     */
    private float startAngle = -90;      // Painting starting at the angle
    private float sweepAngle = 0;        // The current sweep of the arc

    /**
     * Captured by the sweep animator when that animator is built, so a new value takes effect only
     * after refresh rebuilds it.
     */
    private float targetSweep = 0; // The final target angle of the rotation of the arc,
    // used when the progress changes, it will do the animation
    private String text = ""; // text to display

    private RectF arcBounds = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The pixel sizes are computed here, before initPaints, which uses them.
        strokeWidth = dpToPx(2);
        textSize = spToPx(15);
        initPaints();
        initAnimators();
    }

    private void initPaints() {
        ringPaint = createPaint(strokeWidth, ringColor, Paint.Style.STROKE);
        progressPaint = createPaint(strokeWidth, progressColor, Paint.Style.STROKE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        textPaint.setTypeface(font);
        textPaint.setAntiAlias(true);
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
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        centerX = width / 2;
        centerY = height / 2;

        // Integer half of the shorter side minus the stroke. For example, a 100 by 120 view with a
        // 5 pixel stroke gives 50 - 5 = 45. The stroke straddles the path, so this keeps the ring
        // inside the view.
        radius = Math.min(w, h) / 2 - strokeWidth;

        arcBounds.left = centerX - radius;
        arcBounds.top = centerY - radius;
        arcBounds.right = centerX + radius;
        arcBounds.bottom = centerY + radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawRing(canvas);
        drawProgress(canvas);
        drawLabel(canvas, text);
    }

    private void drawRing(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, ringPaint);
    }

    private void drawProgress(Canvas canvas) {
        canvas.drawArc(arcBounds,
                startAngle,
                sweepAngle, false, progressPaint);
    }

    private void drawLabel(Canvas canvas, String text) {
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centres the font box vertically on the arc. With top 10, bottom 90, font top -20 and
        // font bottom 5, the baseline is (100 - 5 + 20) / 2 = 57.
        int baseline = (int) ((arcBounds.bottom + arcBounds.top - fontMetrics.bottom - fontMetrics.top) / 2);
        canvas.drawText(
                text,
                arcBounds.centerX(),
                baseline,
                textPaint);
    }


    /**
     * Makes one turn per second, repeated without end at an even speed. The sweep stays fixed at
     * 180 degrees, so a half ring appears to spin.
     */
    private void createRotateAnimator() {
        rotateAnimator = ValueAnimator.ofFloat(0, 360);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setStartDelay(animationStartDelay);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float rotateProgress = (float) animation.getAnimatedValue();
                startAngle = rotateProgress;
                sweepAngle = 180;
                invalidate();
            }
        });
    }

    private void createSweepAnimator() {
        // The range is read from targetSweep at this point, so the instance built in the
        // constructor animates from 0 to 0. refresh rebuilds the animator once a target has been
        // set.
        sweepAnimator = ValueAnimator.ofFloat(0, targetSweep);
        sweepAnimator.setDuration(animationDuration);
        sweepAnimator.setStartDelay(animationStartDelay);
        sweepAnimator.setInterpolator(new LinearInterpolator());
        sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float sweepProgress = (float) animation.getAnimatedValue();
                // Negated so the arc grows counter-clockwise from the top.
                sweepAngle = -sweepProgress;
                invalidate();
            }
        });
    }

    /**
     * Creates the rotate and sweep animators
     */
    private void initAnimators() {
        createRotateAnimator();
        createSweepAnimator();
    }

    /**
     * Both angles are cleared first, so the arc draws as empty until the delayed rotation sends
     * its first update.
     */
    public CircleProgressView startSpinning() {
        startAngle = 0;
        sweepAngle = 0;
        rotateAnimator.start();
        return this;
    }

    /**
     * Returns the arc to its empty state at the top.
     */
    public CircleProgressView stopSpinning() {
        startAngle = -90;
        sweepAngle = 0;
        rotateAnimator.cancel();
        return this;
    }

    /**
     * Uses integer arithmetic: 3 of 4 gives 1080 / 4 = 270 degrees, and 1 of 7 gives 51. A zero
     * total gives no arc instead of dividing by zero.
     */
    public CircleProgressView setProgress(int progress, int total) {
        if (total != 0) {
            targetSweep = progress * 360 / total;
        } else {
            targetSweep = 0;
        }
        return this;
    }

    public CircleProgressView setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Also recolours the label, which undoes any switch to altTextColor made by refresh.
     */
    public CircleProgressView setProgressColor(int color) {
        this.progressColor = color;
        this.textPaint.setColor(color);
        this.progressPaint.setColor(color);
        return this;
    }

    public CircleProgressView setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        return this;
    }

    public void refresh() {
        // A sweep still running from an earlier refresh is stopped, so it no longer sets the arc.
        sweepAnimator.cancel();
        // A zero target with a label of two or more characters switches the label to the
        // alternative grey.
        if (targetSweep == 0 && text.length() > 1) {
            this.textPaint.setColor(altTextColor);
        }

        if (this.indeterminate) {
            startSpinning();
        } else {
            stopSpinning();
            // A zero target skips the sweep and leaves the empty arc set by stopSpinning.
            if (targetSweep != 0) {
                // Rebuilt so the animator uses the current targetSweep.
                createSweepAnimator();
                sweepAnimator.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A view taken off the screen stops its animators, the endless spin included.
        rotateAnimator.cancel();
        sweepAnimator.cancel();
    }

    /**
     * The cast truncates: 2 dp at density 2.75 is 5.5, which gives 5.
     */
    protected int dpToPx(final int dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    protected int spToPx(final int sp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
    }
}
