// Stand-in for MPAndroidChart written for this project (not the library): only what the app uses.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.TreeSet;

/**
 * Base of LineChart and BarChart: keeps the data, axes, legend, marker and highlight, draws the
 * frame (background, left axis labels and grid, x labels, legend, description, marker) and lets
 * the subclass draw the data sets. Zoom, drag and animations are ignored.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet>> extends View {
    protected T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private IMarker marker;
    private Highlight highlight;
    private boolean touchEnabled = true;
    private boolean drawGridBackground;
    private int maxVisibleValueCount = 100;
    private String noDataText = "No chart data available.";

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The plot area in pixels, computed by calcLayout(). */
    protected final RectF content = new RectF();
    /** The value ranges shown, computed by calcLayout(). */
    protected float xMin, xMax, yMin, yMax;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public T getData() { return data; }

    /** Removes the data and the highlight. */
    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    public boolean isEmpty() { return data == null || data.getEntryCount() == 0; }

    /** Call after the data's values changed. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    /** Stored only; the right axis is never drawn. */
    public YAxis getAxisRight() { return axisRight; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    /** Ignored: no drag. */
    public void setDragEnabled(boolean enabled) {
    }

    /** Ignored: no zoom. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Ignored: no zoom. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    /** Values are drawn only while the data has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) { maxVisibleValueCount = count; }

    /** No animation: just redraws. */
    public void animateX(int durationMillis) { invalidate(); }

    public void setMarker(IMarker marker) { this.marker = marker; }

    /** Highlights the entry of that data set nearest to x; an invalid index or no data clears it. */
    public void highlightValue(float x, int dataSetIndex) {
        Highlight h = null;
        IDataSet set = data != null ? data.getDataSetByIndex(dataSetIndex) : null;
        if (set != null && !Float.isNaN(x)) {
            int i = set.getEntryIndexNearestX(x);
            if (i >= 0) {
                Entry e = set.getEntryForIndex(i);
                h = new Highlight(e.getX(), e.getY(), dataSetIndex);
            }
        }
        highlightValue(h);
    }

    /** Highlights exactly this (null clears). */
    public void highlightValue(Highlight h) {
        highlight = h;
        invalidate();
    }

    /** The entry a highlight points at (nearest x in its data set), or null. */
    public Entry getEntryForHighlight(Highlight h) {
        IDataSet set = h != null && data != null ? data.getDataSetByIndex(h.getDataSetIndex()) : null;
        if (set == null) {
            return null;
        }
        int i = set.getEntryIndexNearestX(h.getX());
        return i >= 0 ? set.getEntryForIndex(i) : null;
    }

    /**
     * The entry nearest in x to a touch point, over all data sets; among entries with the same x,
     * the one nearest in y. Null when there is no data.
     */
    public Highlight getHighlightByTouchPoint(float px, float py) {
        if (data == null) {
            return null;
        }
        calcLayout();
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(getPixelForX(e.getX()) - px);
                float dy = Math.abs(getPixelForY(e.getY()) - py);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Every tap selects the nearest entry. Unlike MPAndroidChart, tapping the entry that
            // is already highlighted keeps it highlighted instead of clearing it.
            highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()));
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Pixel x of a value, inside the plot area. */
    public float getPixelForX(float x) {
        calcLayout();
        float inset = dp(8f);
        return content.left + inset + (x - xMin) / (xMax - xMin) * (content.width() - 2 * inset);
    }

    /** Pixel y of a value, inside the plot area. */
    public float getPixelForY(float y) {
        calcLayout();
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Extra room (in x units) on each side of the data's x range. */
    protected float getXPadding() { return 0f; }

    /** Draws the data sets inside the content rectangle. */
    protected abstract void drawData(Canvas canvas);

    /** Computes the shown ranges and the plot rectangle from the data and the view size. */
    protected void calcLayout() {
        float pad = getXPadding();
        xMin = (data != null ? data.getXMin() : 0f) - pad;
        xMax = (data != null ? data.getXMax() : 0f) + pad;
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        float dataYMin = data != null ? data.getYMin() : 0f;
        float dataYMax = data != null ? data.getYMax() : 1f;
        // Without a set minimum, this stub always includes zero and adds no space below the data.
        // MPAndroidChart instead starts the axis 10% of the data range below the data minimum.
        yMin = axisLeft.isAxisMinimumSet() ? axisLeft.getAxisMinimum() : Math.min(0f, dataYMin);
        yMax = axisLeft.isAxisMaximumSet() ? axisLeft.getAxisMaximum()
                : dataYMax + (dataYMax - yMin) * 0.1f;
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }

        float left = getPaddingLeft() + dp(8f);
        if (axisLeft.isEnabled()) {
            textPaint.setTextSize(dp(axisLeft.getTextSize()));
            float widest = Math.max(textPaint.measureText(axisLeft.getFormattedLabel(yMin)),
                    textPaint.measureText(axisLeft.getFormattedLabel(yMax)));
            left += widest + dp(4f);
        }
        float bottom = getHeight() - getPaddingBottom() - dp(4f);
        if (legend.isEnabled() && data != null) {
            bottom -= drawLegend(null, getWidth() - getPaddingRight() - dp(8f) - left) + dp(4f);
        }
        if (xAxis.isEnabled()) {
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            bottom -= textPaint.getFontSpacing() + dp(4f);
        }
        float top = getPaddingTop() + dp(12f);
        float right = Math.max(left + 1f, getWidth() - getPaddingRight() - dp(12f));
        content.set(left, top, right, Math.max(top + 1f, bottom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        if (data == null) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12f));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        calcLayout();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawLeftAxis(canvas);
        drawXAxis(canvas);
        drawData(canvas);
        if (legend.isEnabled()) {
            drawLegend(canvas, getWidth() - getPaddingRight() - dp(8f) - content.left);
        }
        if (description.isEnabled() && description.getText().length() > 0) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextSize(dp(description.getTextSize()));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), content.right, content.bottom - dp(4f), textPaint);
        }
        Entry e = getEntryForHighlight(highlight);
        if (marker != null && e != null) {
            marker.refreshContent(e, highlight);
            marker.draw(canvas, getPixelForX(e.getX()), getPixelForY(e.getY()));
        }
    }

    private void drawLeftAxis(Canvas canvas) {
        if (!axisLeft.isEnabled()) {
            return;
        }
        float step = niceStep((yMax - yMin) / (axisLeft.getLabelCount() - 1));
        if (axisLeft.isGranularityEnabled() && step < axisLeft.getGranularity()) {
            step = axisLeft.getGranularity();
        }
        textPaint.setColor(axisLeft.getTextColor());
        textPaint.setTextSize(dp(axisLeft.getTextSize()));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.7f));
        for (float v = (float) Math.ceil(yMin / step) * step; v <= yMax + step / 1000f; v += step) {
            float py = getPixelForY(v);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
            canvas.drawText(axisLeft.getFormattedLabel(v), content.left - dp(4f),
                    py + textPaint.getTextSize() / 3f, textPaint);
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
    }

    /** The smallest 1, 2 or 5 times a power of ten that is at least raw. */
    private static float niceStep(float raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double[] factors = {1, 2, 5, 10};
        for (double f : factors) {
            if (f * magnitude >= raw * 0.999) {
                return (float) (f * magnitude);
            }
        }
        return (float) (10 * magnitude);
    }

    /** One label under the plot for each distinct entry x, skipping labels that would overlap. */
    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        TreeSet<Float> xs = new TreeSet<>();
        for (IDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                xs.add(set.getEntryForIndex(i).getX());
            }
        }
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.7f));
        float baseline = content.bottom + dp(2f) + textPaint.getTextSize();
        float lastRight = -Float.MAX_VALUE;
        for (float x : xs) {
            float px = getPixelForX(x);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            String label = xAxis.getFormattedLabel(x);
            float half = textPaint.measureText(label) / 2f;
            px = Math.max(half, Math.min(px, getWidth() - half));
            if (px - half > lastRight) {
                canvas.drawText(label, px, baseline, textPaint);
                lastRight = px + half + dp(2f);
            }
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
    }

    /**
     * Lays out (and, if canvas is not null, draws) the legend rows along the bottom of the view,
     * starting at the plot's left edge. Returns the height used.
     */
    private float drawLegend(Canvas canvas, float maxWidth) {
        if (data == null || data.getDataSetCount() == 0) {
            return 0f;
        }
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(legend.getFormSize());
        float rowHeight = Math.max(form, textPaint.getFontSpacing());
        float gap = dp(legend.getXEntrySpace());
        float x = 0f;
        int rows = 1;
        float[] xs = new float[data.getDataSetCount()];
        int[] rowOf = new int[xs.length];
        for (int s = 0; s < xs.length; s++) {
            String label = data.getDataSetByIndex(s).getLabel();
            float w = form + dp(4f) + textPaint.measureText(label != null ? label : "");
            if (x > 0f && x + w > maxWidth) {
                x = 0f;
                rows++;
            }
            xs[s] = x;
            rowOf[s] = rows - 1;
            x += w + gap;
        }
        float height = rows * rowHeight;
        if (canvas != null) {
            float top = getHeight() - getPaddingBottom() - dp(4f) - height;
            for (int s = 0; s < xs.length; s++) {
                IDataSet set = data.getDataSetByIndex(s);
                float cy = top + rowOf[s] * rowHeight + rowHeight / 2f;
                float left = content.left + xs[s];
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(left + form / 2f, cy, form / 2f, paint);
                } else if (legend.getForm() != Legend.LegendForm.NONE
                        && legend.getForm() != Legend.LegendForm.EMPTY) {
                    canvas.drawRect(left, cy - form / 2f, left + form, cy + form / 2f, paint);
                }
                String label = set.getLabel();
                canvas.drawText(label != null ? label : "", left + form + dp(4f),
                        cy + textPaint.getTextSize() / 3f, textPaint);
            }
        }
        return height;
    }

    /** Whether the values of the sets may be drawn (fewer entries than the max visible count). */
    protected boolean valuesVisible() {
        return data != null && data.getEntryCount() < maxVisibleValueCount;
    }

    /** Draws a value centred at (px, baseline) in the set's value text style. */
    protected void drawValueText(Canvas canvas, IDataSet set, float value, float px, float baseline) {
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(AxisBase.formatNumber(value), px, baseline, textPaint);
    }

    /** Draws the entry's icon centred at (px, py) when the set draws icons. */
    protected void drawIcon(Canvas canvas, IDataSet set, Entry e, float px, float py) {
        Drawable icon = e.getIcon();
        if (set.isDrawIconsEnabled() && icon != null) {
            // Icons are forced into 16dp squares here, while MPAndroidChart draws them at their
            // intrinsic size.
            int half = (int) dp(8f);
            icon.setBounds((int) px - half, (int) py - half, (int) px + half, (int) py + half);
            icon.draw(canvas);
        }
    }
}
