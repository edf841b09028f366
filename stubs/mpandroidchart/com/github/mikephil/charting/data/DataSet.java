// Stand-in for MPAndroidChart written for this project (not the library): only what the app uses.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** A labelled list of entries with its colours and value-text settings. */
public abstract class DataSet<T extends Entry> implements IDataSet {
    private List<T> values;
    private String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private float valueTextSize = 10f;
    private int valueTextColor = Color.BLACK;
    private float xMin, xMax, yMin, yMax;

    public DataSet(List<T> values, String label) {
        this.label = label;
        this.colors.add(Color.rgb(140, 234, 255));
        setValues(values);
    }

    /** Replaces the entries (the list is kept, not copied) and recomputes the min and max. */
    public void setValues(List<T> values) {
        this.values = values != null ? values : new ArrayList<T>();
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (T e : values) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    @Override
    public String getLabel() { return label; }

    @Override
    public int getEntryCount() { return values.size(); }

    @Override
    public T getEntryForIndex(int index) { return values.get(index); }

    @Override
    public int getEntryIndexNearestX(float x) {
        int best = -1;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < values.size(); i++) {
            float d = Math.abs(values.get(i).getX() - x);
            if (d < bestDist) {
                bestDist = d;
                best = i;
            }
        }
        return best;
    }

    @Override
    public float getXMin() { return xMin; }

    @Override
    public float getXMax() { return xMax; }

    @Override
    public float getYMin() { return yMin; }

    @Override
    public float getYMax() { return yMax; }

    /** Uses this one colour for everything. */
    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    /** Uses these colours in turn, entry i taking colour i modulo their number. */
    public void setColors(int... newColors) {
        colors.clear();
        for (int c : newColors) {
            colors.add(c);
        }
    }

    @Override
    public int getColor() { return colors.get(0); }

    @Override
    public int getColor(int index) { return colors.get(index % colors.size()); }

    @Override
    public List<Integer> getColors() { return colors; }

    @Override
    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    @Override
    public boolean isDrawValuesEnabled() { return drawValues; }

    @Override
    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }

    @Override
    public boolean isDrawIconsEnabled() { return drawIcons; }

    /** Size in dp. */
    @Override
    public void setValueTextSize(float size) { valueTextSize = size; }

    @Override
    public float getValueTextSize() { return valueTextSize; }

    @Override
    public void setValueTextColor(int color) { valueTextColor = color; }

    @Override
    public int getValueTextColor() { return valueTextColor; }
}
