package br.com.valrolio.mobilecomm.mymobilecomm.util;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Names the RIFAV bars. setDataBarChart puts them at x = 0 to 4 in the order R, I, F, A, V, and
 * each one is named like its series in the line chart legend. Any other x gives "".
 */
public class RIFAV_AxisValueFormatter implements IAxisValueFormatter {

    private static final String[] NOMES = {"Rotação", "Inatividade", "Freada", "Aceleração", "Velocidade"};

    private final BarChart chart;

    public RIFAV_AxisValueFormatter(BarChart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        // Non-whole x values get no name: 1.5 gives "" while 2.0 gives "Freada". The comparison
        // also drops values such as -0.4 that would round into range.
        if (index != value || index < 0 || index >= NOMES.length) {
            return "";
        }
        return NOMES[index];
    }
}
