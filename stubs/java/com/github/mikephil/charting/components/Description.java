// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components): the stand-in chart draws no description,
// so switching it has nothing to change.
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {
    }
}
