// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts): draws the slices, hole, ring, labels and centre text on a Canvas.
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

public class PieChart extends View {
    private static final float HOLE_RADIUS_PERCENT = 50f;
    private static final float TRANSPARENT_CIRCLE_RADIUS_PERCENT = 55f;
    private static final float SELECTION_SHIFT_DP = 12f;
    private static final float CENTER_TEXT_SIZE_SP = 12f;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private PieData data;
    private Highlight[] highlights;
    private CharSequence centerText = "";
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slicePaint.setStyle(Paint.Style.FILL);
        holePaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(sp(CENTER_TEXT_SIZE_SP));
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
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

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setData(PieData data) {
        this.data = data;
        highlights = null;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    /** Pushes the named slices outwards; null clears every highlight. */
    public void highlightValues(Highlight[] highs) {
        highlights = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float shift = dp(SELECTION_SHIFT_DP);
        float radius = Math.min(width, height) / 2f - shift;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;

        if (data != null) {
            drawSlices(canvas, cx, cy, radius, shift);
        }
        if (drawHole) {
            holePaint.setColor(transparentCircleColor);
            holePaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * TRANSPARENT_CIRCLE_RADIUS_PERCENT / 100f, holePaint);
            holePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * HOLE_RADIUS_PERCENT / 100f, holePaint);
        }
        if (data != null) {
            drawValues(canvas, cx, cy, radius);
        }
        drawCenterText(canvas, cx, cy, radius);
    }

    private void drawSlices(Canvas canvas, float cx, float cy, float radius, float shift) {
        PieDataSet set = data.getDataSet();
        float total = data.getYValueSum();
        if (set == null || total <= 0f) {
            return;
        }
        float gapAngle = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f;
            if (sweep <= 0f) {
                continue;
            }
            float offsetX = 0f;
            float offsetY = 0f;
            if (isHighlighted(i)) {
                double mid = Math.toRadians(angle + sweep / 2f);
                offsetX = (float) (Math.cos(mid) * shift);
                offsetY = (float) (Math.sin(mid) * shift);
            }
            oval.set(cx - radius + offsetX, cy - radius + offsetY, cx + radius + offsetX, cy + radius + offsetY);
            slicePaint.setColor(set.getColor(i));
            float gap = sweep > gapAngle ? gapAngle : 0f;
            canvas.drawArc(oval, angle + gap / 2f, sweep - gap, true, slicePaint);
            angle += sweep;
        }
    }

    private void drawValues(Canvas canvas, float cx, float cy, float radius) {
        PieDataSet set = data.getDataSet();
        float total = data.getYValueSum();
        if (set == null || total <= 0f || data.getValueTextSize() <= 0f) {
            return;
        }
        valuePaint.setTextSize(sp(data.getValueTextSize()));
        valuePaint.setColor(data.getValueTextColor());
        float labelRadius = drawHole ? radius * (1f + HOLE_RADIUS_PERCENT / 100f) / 2f : radius * 0.7f;
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float value = set.getEntryForIndex(i).getValue();
            float sweep = value / total * 360f;
            if (sweep <= 0f) {
                continue;
            }
            float shown = usePercentValues ? value / total * 100f : value;
            String text = data.getValueFormatter() != null
                    ? data.getValueFormatter().getFormattedValue(shown) : String.valueOf(shown);
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (Math.cos(mid) * labelRadius);
            float y = cy + (float) (Math.sin(mid) * labelRadius) - (valuePaint.ascent() + valuePaint.descent()) / 2f;
            canvas.drawText(text, x, y, valuePaint);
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

    private boolean isHighlighted(int index) {
        if (highlights == null) {
            return false;
        }
        for (Highlight h : highlights) {
            if (h != null && (int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
