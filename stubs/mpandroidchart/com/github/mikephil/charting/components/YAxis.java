// Stand-in for MPAndroidChart written for this project (not the library): only what the app uses.
package com.github.mikephil.charting.components;

/** A y axis; the left one is drawn, the right one is only stored. */
public class YAxis extends AxisBase {

    /** Ignored: no zero line is drawn. */
    public void setDrawZeroLine(boolean enabled) {
    }
}
