// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview.view.OptionsPickerView).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Up to three wheels of options. {@link #setPicker(List, List, List)} links them (the second
 * wheel lists the children of the first wheel's choice, the third those of the second's);
 * {@link #setNPicker} makes them independent. A wheel whose list is null is not shown. A picker
 * is filled once.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /** Linked wheels: options2Items.get(i) belongs to option i, options3Items.get(i).get(j) to option i/j. */
    public void setPicker(final List<T> options1Items, final List<List<T>> options2Items,
                          final List<List<List<T>>> options3Items) {
        setWheels(options2Items != null, options3Items != null);
        fill(wheel1, options1Items, mPickerOptions.option1, mPickerOptions.cyclic1);
        if (wheel2 != null) {
            fill(wheel2, itemAt(options2Items, wheel1.getValue()), mPickerOptions.option2, mPickerOptions.cyclic2);
        }
        if (wheel3 != null) {
            fill(wheel3, itemAt(itemAt(options3Items, wheel1.getValue()), wheel2 == null ? 0 : wheel2.getValue()),
                    mPickerOptions.option3, mPickerOptions.cyclic3);
        }
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (wheel2 != null) {
                    fill(wheel2, itemAt(options2Items, newVal), 0, mPickerOptions.cyclic2);
                }
                if (wheel3 != null) {
                    fill(wheel3, itemAt(itemAt(options3Items, newVal), 0), 0, mPickerOptions.cyclic3);
                }
            }
        });
        if (wheel2 != null && wheel3 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(wheel3, itemAt(itemAt(options3Items, wheel1.getValue()), newVal), 0, mPickerOptions.cyclic3);
                }
            });
        }
    }

    /** Independent wheels. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        setWheels(options2Items != null, options3Items != null);
        fill(wheel1, options1Items, mPickerOptions.option1, mPickerOptions.cyclic1);
        if (wheel2 != null) {
            fill(wheel2, options2Items, mPickerOptions.option2, mPickerOptions.cyclic2);
        }
        if (wheel3 != null) {
            fill(wheel3, options3Items, mPickerOptions.option3, mPickerOptions.cyclic3);
        }
    }

    /**
     * Each call adds new wheel columns, so filling the picker a second time gives extra columns
     * here. The library reuses its same wheels when data is set again.
     */
    private void setWheels(boolean second, boolean third) {
        wheel1 = addWheel();
        wheel2 = second ? addWheel() : null;
        wheel3 = third ? addWheel() : null;
    }

    private static <E> E itemAt(List<E> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected, boolean cyclic) {
        String[] values;
        if (items == null || items.isEmpty()) {
            values = new String[]{""};
        } else {
            values = new String[items.size()];
            for (int i = 0; i < values.length; i++) {
                Object item = items.get(i);
                values[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                        : String.valueOf(item);
            }
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        wheel.setWrapSelectorWheel(cyclic);
    }

    @Override
    protected void returnData(View clickView) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(
                    wheel1 == null ? 0 : wheel1.getValue(),
                    wheel2 == null ? 0 : wheel2.getValue(),
                    wheel3 == null ? 0 : wheel3.getValue(),
                    clickView);
        }
    }
}
