package br.com.valrolio.mobilecomm.mymobilecomm.util;

import android.content.Context;
import android.widget.TextView;

import br.com.valrolio.mobilecomm.mymobilecomm.R;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Marker of the RIFAV bar chart: shows the touched bar as "name: value", e.g. "Freada: 12", the
 * name coming from the x axis formatter and the value as a whole number.
 */
public class XYMarkerView extends MarkerView {

    private final TextView tvContent;
    private final IAxisValueFormatter xAxisValueFormatter;

    public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Without a chart view the formatter gets a null axis. RIFAV_AxisValueFormatter does not
        // use the axis.
        AxisBase eixoX = getChartView() != null ? getChartView().getXAxis() : null;
        String nome = xAxisValueFormatter.getFormattedValue(e.getX(), eixoX);
        // The value is rounded to a whole number, e.g. 11.6 shows as 12.
        tvContent.setText(nome + ": " + Math.round(e.getY()));
        // Called after the text is set, so the base class measures the marker with its new text.
        super.refreshContent(e, highlight);
    }
}
