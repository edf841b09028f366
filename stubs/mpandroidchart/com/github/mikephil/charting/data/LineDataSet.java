// Stand-in for MPAndroidChart written for this project (not the library): only what the app uses.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** Entries drawn as a polyline with a small circle at each point. */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    /** How the line is drawn; this stand-in draws straight segments for every mode. */
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    /**
     * Defaults are 1 dp and 4 dp; MPAndroidChart starts with a 2.5 dp line and 8 dp circles.
     */
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private int circleColor = Color.rgb(140, 234, 255);
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /** Width in dp. */
    public void setLineWidth(float width) { lineWidth = width; }

    @Override
    public float getLineWidth() { return lineWidth; }

    /** Radius in dp. */
    public void setCircleRadius(float radius) { circleRadius = radius; }

    @Override
    public float getCircleRadius() { return circleRadius; }

    public void setCircleColor(int color) { circleColor = color; }

    @Override
    public int getCircleColor() { return circleColor; }

    @Override
    public boolean isDrawCirclesEnabled() { return drawCircles; }

    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }

    @Override
    public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }

    public void setMode(Mode mode) { this.mode = mode; }

    @Override
    public Mode getMode() { return mode; }
}
