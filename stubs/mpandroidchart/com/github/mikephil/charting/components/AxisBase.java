// Stand-in for MPAndroidChart written for this project (not the library): only what the app uses.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** Settings shared by the x and y axes. Only the formatter, range, labels and grid are drawn. */
public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private boolean drawGridLines = true;
    private boolean minSet, maxSet;
    private float axisMinimum, axisMaximum;

    /**
     * Null is stored as is, so getValueFormatter returns null. MPAndroidChart replaces a missing
     * formatter with its default one.
     */
    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }

    /** The formatter given, or null when none was set. */
    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }

    public void setGranularity(float granularity) { this.granularity = granularity; }

    public float getGranularity() { return granularity; }

    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }

    public boolean isGranularityEnabled() { return granularityEnabled; }

    public void setLabelCount(int count) { labelCount = Math.max(2, Math.min(25, count)); }

    public int getLabelCount() { return labelCount; }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    /** Limit lines are not supported; there are never any to remove. */
    public void removeAllLimitLines() {
    }

    /** Ignored: there are no limit lines. */
    public void setDrawLimitLinesBehindData(boolean enabled) {
    }

    public void setAxisMinimum(float min) {
        minSet = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        maxSet = true;
        axisMaximum = max;
    }

    public boolean isAxisMinimumSet() { return minSet; }

    public boolean isAxisMaximumSet() { return maxSet; }

    public float getAxisMinimum() { return axisMinimum; }

    public float getAxisMaximum() { return axisMaximum; }

    /** Label of a value: through the formatter if set, else the number (no decimals if whole). */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return formatNumber(value);
    }

    /** A whole number without decimals, otherwise one decimal. */
    public static String formatNumber(float value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e9f) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }
}
