/*
 * A vertical letter column that divides its height into equal slots, one per letter. Drawing and
 * touch handling use the same slot arithmetic. touchedIndex links them: touch events set it,
 * onDraw highlights the slot it points to, and it is reset when the finger lifts. The listener and
 * the dialog text view are both optional and are only called when set.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torrofen.golf.R;

/**
 * The letter index at the side of a sorted list: A to Z and "#" stacked top to bottom. Touching
 * or sliding over it reports each newly touched letter and shows it in the text dialog view; the
 * dialog hides when the finger lifts.
 */
public class IndexView extends View {

    /**
     * The array order fixes each letter's slot, counted from the top.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private Paint paint;
    /**
     * -1 means no letter is touched, and it matches no slot, so nothing is highlighted.
     */
    private int touchedIndex = -1;
    private TextView showTextDialog;
    private OnTouchingLetterChangedListener listener;

    public IndexView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setShowTextDialog(TextView showTextDialog) {
        this.showTextDialog = showTextDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrapped, the column is 24dp wide and gives each letter 16dp.
        float density = getResources().getDisplayMetrics().density;
        // When the size is wrapped, this gives 24dp by 27 × 16 = 432dp. An exact size from the
        // parent wins, and the slots then stretch to fit it.
        setMeasuredDimension(resolveSize((int) (24 * density), widthMeasureSpec),
                resolveSize((int) (16 * density * LETTERS.length), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a height of 270px, each of the 27 slots is 10px tall.
        float letterHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getResources().getColor(i == touchedIndex ? R.color.color_DAA903 : R.color.color_6E7279));
            // Each letter sits on the baseline of its slot, centred horizontally.
            float y = letterHeight * i + (letterHeight - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a height of 540 and y = 100, the index is (int)(100 / 540 × 27) = 5, which is "F".
        // The cast truncates toward zero, so y slightly above the top still maps to slot 0, while
        // y below the bottom gives 27 or more and is rejected below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the index means the next touch reports a letter again, even if it is
                // the same letter.
                touchedIndex = -1;
                if (showTextDialog != null) {
                    showTextDialog.setVisibility(INVISIBLE);
                }
                break;
            default:
                // Down and move events both land here. Further events inside the same slot do not
                // notify again.
                if (index != touchedIndex && index >= 0 && index < LETTERS.length) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (showTextDialog != null) {
                        showTextDialog.setText(LETTERS[index]);
                        showTextDialog.setVisibility(VISIBLE);
                    }
                }
                break;
        }
        // Redraws on every event so the highlight follows the finger and disappears when it lifts.
        invalidate();
        // Consuming the event keeps the move and up events of the gesture coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
