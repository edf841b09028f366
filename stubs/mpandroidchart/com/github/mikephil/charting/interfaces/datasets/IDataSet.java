// Stand-in for MPAndroidChart written for this project (not the library): only what the app uses.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** What the charts read from any data set. */
public interface IDataSet {
    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    /** Index of the entry whose x is nearest to the given x, or -1 when the set is empty. */
    int getEntryIndexNearestX(float x);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    /** Recomputes the min and max after the values changed. */
    void calcMinMax();

    /** The first colour. */
    int getColor();

    /** Colour i modulo the number of colours. */
    int getColor(int index);

    List<Integer> getColors();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    void setDrawIcons(boolean enabled);

    boolean isDrawIconsEnabled();

    void setValueTextSize(float size);

    float getValueTextSize();

    void setValueTextColor(int color);

    int getValueTextColor();
}
