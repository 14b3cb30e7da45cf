// Stand-in for Android-PickerView's wheel item interface (com.contrarywind.interfaces.IPickerViewData).
package com.contrarywind.interfaces;

/** An item that gives the text a picker wheel shows for it (other items show toString()). */
public interface IPickerViewData {
    String getPickerViewText();
}
