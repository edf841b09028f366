// Stand-in for MPAndroidChart written for this project (not the library): only what the app uses.
package com.github.mikephil.charting.components;

/** The legend: one coloured form and label per data set, drawn along the bottom of the chart. */
public class Legend extends ComponentBase {

    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private float xEntrySpace = 6f;

    public void setForm(LegendForm form) { this.form = form; }

    public LegendForm getForm() { return form; }

    /** Ignored: the legend is always drawn along the bottom. */
    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    /** Ignored: the legend always starts on the left. */
    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    /** Ignored: the legend's entries always run horizontally. */
    public void setOrientation(LegendOrientation orientation) {
    }

    /** Ignored: the legend is always drawn outside the plot. */
    public void setDrawInside(boolean drawInside) {
    }

    /** Size of the coloured form, in dp. */
    public void setFormSize(float size) { formSize = size; }

    public float getFormSize() { return formSize; }

    /** Space between two legend entries, in dp. */
    public void setXEntrySpace(float space) { xEntrySpace = space; }

    public float getXEntrySpace() { return xEntrySpace; }
}
