// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight): names one highlighted entry. The app only
// clears the highlights (with a null array), so the stand-in holds nothing.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
