// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts): draws the slices, hole, ring and centre text on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A still picture: the stand-in takes no touches (no rotating, no highlighting by tap) and draws
 * no value labels, description or legend, so the settings for those have nothing to change.
 */
public class PieChart extends View {
    private static final float HOLE_RADIUS_PERCENT = 50f;
    private static final float TRANSPARENT_CIRCLE_RADIUS_PERCENT = 55f;
    private static final float CENTER_TEXT_SIZE_SP = 12f;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private PieData data;
    private CharSequence centerText = "";
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float rotationAngle = 270f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, CENTER_TEXT_SIZE_SP,
                getResources().getDisplayMetrics()));
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /** Nothing is highlighted, so there is nothing to clear. */
    public void highlightValues(Highlight[] highs) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Angle in degrees at which the first slice starts, clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The pie fills the whole padded box here; MPAndroidChart draws a smaller pie, because it
        // keeps room around it for its offsets and the selection shift.
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;

        // With no data, this stub still draws the hole and the centre text; MPAndroidChart draws
        // only its no-data message instead.
        if (data != null) {
            drawSlices(canvas, cx, cy, radius);
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * TRANSPARENT_CIRCLE_RADIUS_PERCENT / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * HOLE_RADIUS_PERCENT / 100f, paint);
        }
        drawCenterText(canvas, cx, cy, radius);
    }

    private void drawSlices(Canvas canvas, float cx, float cy, float radius) {
        PieDataSet set = data.getDataSet();
        float total = data.getYValueSum();
        if (total <= 0f) {
            return;
        }
        float gapAngle = (float) Math.toDegrees(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                set.getSliceSpace(), getResources().getDisplayMetrics()) / radius);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f;
            if (sweep <= 0f) {
                continue;
            }
            paint.setColor(set.getColor(i));
            float gap = sweep > gapAngle ? gapAngle : 0f;
            canvas.drawArc(oval, angle + gap / 2f, sweep - gap, true, paint);
            angle += sweep;
        }
    }

    private void drawCenterText(Canvas canvas, float cx, float cy, float radius) {
        if (TextUtils.isEmpty(centerText)) {
            return;
        }
        float innerRadius = drawHole ? radius * HOLE_RADIUS_PERCENT / 100f : radius;
        int layoutWidth = Math.max(1, (int) (innerRadius * 2f * 0.9f));
        StaticLayout layout = new StaticLayout(centerText, centerTextPaint, layoutWidth,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        canvas.translate(cx - layoutWidth / 2f, cy - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
