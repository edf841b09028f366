// Stand-in for MPAndroidChart written for this project (not the library): only what the app uses.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Draws one bar per entry, bar i filled with colour i of its set, value text above it. */
public class BarChart extends Chart<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Draws a light grey full-height bar behind each bar. */
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }

    /** Value text above the bar (true) or just inside its top (false). */
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }

    @Override
    protected float getXPadding() {
        // This always pads by half a bar, as MPAndroidChart does only after setFitBars(true);
        // without that, the library's x range stops at the outer bar centres.
        return data != null ? data.getBarWidth() / 2f : 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        boolean values = valuesVisible();
        float half = data.getBarWidth() / 2f;
        float base = Math.max(yMin, Math.min(0f, yMax));
        paint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float left = getPixelForX(e.getX() - half);
                float right = getPixelForX(e.getX() + half);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                float top = getPixelForY(Math.max(e.getY(), base));
                float bottom = getPixelForY(Math.min(e.getY(), base));
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, top, right, bottom, paint);
                if (values && set.isDrawValuesEnabled()) {
                    float offset = drawValueAboveBar ? -dp(4f) : dp(4f) + dp(set.getValueTextSize());
                    drawValueText(canvas, set, e.getY(), (left + right) / 2f, top + offset);
                }
                drawIcon(canvas, set, e, (left + right) / 2f, top);
            }
        }
    }
}
