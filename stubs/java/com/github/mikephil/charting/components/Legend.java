// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components): the stand-in chart draws no legend,
// so switching it has nothing to change.
package com.github.mikephil.charting.components;

public class Legend {
    public void setEnabled(boolean enabled) {
    }
}
