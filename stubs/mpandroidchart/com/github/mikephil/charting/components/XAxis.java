// Stand-in for MPAndroidChart written for this project (not the library): only what the app uses.
package com.github.mikephil.charting.components;

/** The x axis; this stand-in always draws its labels under the plot. */
public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    /** Ignored: the labels are always under the plot. */
    public void setPosition(XAxisPosition position) {
    }
}
