/*
 * Checks the supervisor's summary for Garagem Centro: the totals, the bar chart of event types,
 * the line chart per day or per hour, and the chart pager's label. It also checks what happens
 * when the screen is left before its load ends. loadedSupervisor logs in and waits for the bar
 * chart's data, and the other fragment test classes build on it. values turns a chart data set
 * into a string of its y values so whole series can be compared.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.fragment;

import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.login;
import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.period;
import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.runFor;
import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import br.com.valrolio.mobilecomm.mymobilecomm.R;
import br.com.valrolio.mobilecomm.mymobilecomm.activity.MainActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SupervisorResumeFragmentTest {

    static MainActivity loadedSupervisor() {
        MainActivity activity = login("supervisor", 0, 0).get();
        // Data in the bar chart marks the end of the summary load; callers then read the line
        // chart without waiting again.
        waitUntil(() -> ((BarChart) activity.findViewById(R.id.chart002)).getData() != null);
        return activity;
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String values(IDataSet set) {
        // Reads each entry's y in index order; Arrays.toString gives strings such as "[6.0, 5.0,
        // 8.0, 6.0, 14.0]".
        float[] values = new float[set.getEntryCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = set.getEntryForIndex(i).getY();
        }
        return java.util.Arrays.toString(values);
    }

    @Test
    public void weekOfGarageCentro() {
        period("2026-11-02", "2026-11-08", 7);
        MainActivity activity = loadedSupervisor();

        // Ana 225.0 km and 14 events, Bruno 55.2 km and 25 events, Carlos nothing that week
        assertEquals("3", text(activity, R.id.total_motoristas));
        // 39 is Ana's 14 events plus Bruno's 25.
        assertEquals("39", text(activity, R.id.total_eventos_motorista));
        // 225.0 + 55.2 = 280.2 km, shown as 280.
        assertEquals("280", text(activity, R.id.total_distancia_motorista));
        // 1 - 39/280.2 = 0.8608, shown as 86% in blue.
        assertEquals("86%", text(activity, R.id.eficiencia_supervisor_label));
        assertEquals(Color.BLUE, ((TextView) activity.findViewById(R.id.eficiencia_supervisor_label)).getCurrentTextColor());

        BarChart barChart = activity.findViewById(R.id.chart002);
        // The order is R I F A V: Ana's 2 2 3 3 4 plus Bruno's 4 3 5 3 10 gives 6 5 8 6 14.
        assertEquals("[6.0, 5.0, 8.0, 6.0, 14.0]", values(barChart.getData().getDataSetByIndex(0)));
        // x value 2 is the third bar, F, and its label is Freada.
        assertEquals("Freada", barChart.getXAxis().getValueFormatter().getFormattedValue(2, barChart.getXAxis()));

        LineData lines = ((LineChart) activity.findViewById(R.id.chart001)).getData();
        assertEquals(6, lines.getDataSetCount());
        assertEquals("Total", lines.getDataSetByIndex(5).getLabel());
        // Per day from 02/11 to 08/11: Ana's 3 6 0 3 0 2 0 plus Bruno's 6 0 10 0 9 0 0.
        assertEquals("[9.0, 6.0, 10.0, 3.0, 9.0, 2.0, 0.0]", values(lines.getDataSetByIndex(5)));
        assertEquals("[0.0, 1.0, 1.0, 0.0, 2.0, 1.0, 0.0]", values(lines.getDataSetByIndex(1)));
        LineChart lineChart = activity.findViewById(R.id.chart001);
        // x index 3 is the fourth day of the period, 02/11 + 3 = 04/11, formatted dd/MM.
        assertEquals("04/11", lineChart.getXAxis().getValueFormatter().getFormattedValue(3, lineChart.getXAxis()));

        ViewPager pager = activity.findViewById(R.id.graficoView_pager);
        // The label above the charts follows the pager: page 1 shows the detailed title, page 0
        // the total.
        pager.setCurrentItem(1, false);
        assertEquals("EVENTOS DETALHADOS", text(activity, R.id.label_events));
        pager.setCurrentItem(0, false);
        assertEquals("TOTAL DE EVENTOS", text(activity, R.id.label_events));

        activity.findViewById(R.id.resume_supervisor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SupervisorDetalhesFragment);
        activity.onBackPressed();
        // back within the list's 200 ms delay before its sync
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // After the 300 ms the summary fragment is back in the container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SupervisorResumeFragment);
    }

    @Test
    public void leavingBeforeTheSyncEnds() {
        period("2026-11-02", "2026-11-08", 7);
        // within the half second before the sync starts
        login("supervisor", 0, 0).pause().stop().destroy();
        // 600 ms of looper time goes past the half second, so anything delayed to start then has
        // had its chance to run against the destroyed activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // while the sync runs: its answers come to a screen that is gone
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        controller.pause().stop().destroy();
        // Destroying the activity leaves the dialog hidden. No assertion follows runFor(1000), so
        // the test fails only if the late answers make something throw.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        runFor(1000);
    }

    @Test
    public void oneDayIsChartedPerHour() {
        // A one-day period, 03/11 only.
        period("2026-11-03", "2026-11-03", 1);
        MainActivity activity = loadedSupervisor();

        assertEquals("6", text(activity, R.id.total_eventos_motorista));
        // 66 comes from Ana's 66.5 km on 03/11, and 90% from 1 - 6/66.5 = 0.9098.
        assertEquals("66", text(activity, R.id.total_distancia_motorista));
        assertEquals("90%", text(activity, R.id.eficiencia_supervisor_label));

        LineChart lineChart = activity.findViewById(R.id.chart001);
        IDataSet total = lineChart.getData().getDataSetByIndex(5);
        // 25 points, indexed by hour, with the day's 6 events split as 3 at index 6, 1 at 7 and 2
        // at 14.
        assertEquals(25, total.getEntryCount());
        assertEquals(3f, total.getEntryForIndex(6).getY(), 0);
        assertEquals(1f, total.getEntryForIndex(7).getY(), 0);
        assertEquals(2f, total.getEntryForIndex(14).getY(), 0);
        // The left axis reaches 5 even though the highest point is 3.
        assertEquals(5f, lineChart.getAxisLeft().getAxisMaximum(), 0);
        // Index 14 is labelled 14:00, so each x value is an hour of the day.
        assertEquals("14:00", lineChart.getXAxis().getValueFormatter().getFormattedValue(14, lineChart.getXAxis()));
    }
}
