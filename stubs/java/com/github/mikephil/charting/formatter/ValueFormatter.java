// Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting.formatter): what turns a value into its label.
// The stand-in chart draws no value labels, so it formats nothing.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
}
