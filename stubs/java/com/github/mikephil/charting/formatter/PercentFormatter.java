// Stand-in for MPAndroidChart's PercentFormatter (com.github.mikephil.charting.formatter): labels values as percentages.
// The stand-in chart draws no value labels, so it formats nothing.
package com.github.mikephil.charting.formatter;

public class PercentFormatter extends ValueFormatter {
}
