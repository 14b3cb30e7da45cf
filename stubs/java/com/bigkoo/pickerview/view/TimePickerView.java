// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview.view.TimePickerView).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Wheels for the date and time fields chosen with setType (year, month, day, hour, minute,
 * second), starting on setDate (or now) and kept within setRangDate; a start later than the end
 * is refused. Fields without a wheel keep the start date's value.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final Calendar current = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        start = pickerOptions.startDate;
        end = pickerOptions.endDate;
        if (start != null && end != null && start.after(end)) {
            throw new IllegalArgumentException("startDate can't be later than endDate");
        }
        if (pickerOptions.date != null) {
            current.setTimeInMillis(pickerOptions.date.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickerOptions.type == null || i >= pickerOptions.type.length || !pickerOptions.type[i]) {
                continue;
            }
            final int index = i;
            final int monthOffset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            final String label = LABELS[i];
            NumberPicker wheel = addWheel();
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    // The unit label is appended to every value here. By default the library shows
                    // the label once, beside the centre row.
                    return value + label;
                }
            });
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setField(index, newVal - monthOffset);
                    refresh();
                }
            });
            wheels[i] = wheel;
        }
        refresh();
    }

    /** Sets one field, keeping the day within the new month. */
    private void setField(int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, value);
        }
    }

    /** Clamps every field to the range (given the fields above it) and updates the wheels. */
    private void refresh() {
        boolean atStart = start != null;
        boolean atEnd = end != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min;
            int max;
            if (field == Calendar.YEAR) {
                min = start != null ? start.get(field) : MIN_YEAR;
                max = end != null ? end.get(field) : MAX_YEAR;
            } else {
                min = atStart ? start.get(field) : current.getActualMinimum(field);
                max = atEnd ? end.get(field) : current.getActualMaximum(field);
            }
            int value = Math.max(min, Math.min(max, current.get(field)));
            setField(i, value);
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                int offset = field == Calendar.MONTH ? 1 : 0;
                wheel.setMinValue(Math.min(min + offset, wheel.getMaxValue()));
                wheel.setMaxValue(max + offset);
                wheel.setMinValue(min + offset);
                wheel.setValue(value + offset);
                wheel.setWrapSelectorWheel(false);
            }
        }
    }

    @Override
    protected void returnData(View clickView) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), clickView);
        }
    }
}
