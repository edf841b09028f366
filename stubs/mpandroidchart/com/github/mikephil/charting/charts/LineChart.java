// Stand-in for MPAndroidChart written for this project (not the library): only what the app uses.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Draws each LineDataSet as straight segments in its colour, with a circle at each point. */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        boolean values = valuesVisible();
        for (ILineDataSet set : data.getDataSets()) {
            int n = set.getEntryCount();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            // getMode() is ignored, so every mode gets straight segments, whereas MPAndroidChart
            // draws stepped and Bézier lines for those modes.
            for (int i = 1; i < n; i++) {
                Entry a = set.getEntryForIndex(i - 1);
                Entry b = set.getEntryForIndex(i);
                canvas.drawLine(getPixelForX(a.getX()), getPixelForY(a.getY()),
                        getPixelForX(b.getX()), getPixelForY(b.getY()), paint);
            }
            paint.setStyle(Paint.Style.FILL);
            float radius = dp(set.getCircleRadius());
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float px = getPixelForX(e.getX());
                float py = getPixelForY(e.getY());
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, radius, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        // The hole is fixed at white and half the circle's radius, whereas
                        // MPAndroidChart reads the hole's colour and radius from the data set.
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(px, py, radius / 2f, paint);
                    }
                }
                if (values && set.isDrawValuesEnabled()) {
                    drawValueText(canvas, set, e.getY(), px, py - radius - dp(3f));
                }
                drawIcon(canvas, set, e, px, py);
            }
        }
    }
}
