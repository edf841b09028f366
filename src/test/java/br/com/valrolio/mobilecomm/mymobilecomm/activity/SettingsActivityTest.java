/*
 * Drives SettingsActivity's two date pickers and its confirm button, then checks what lands in
 * AppSharedPreferences and what the other screens show afterwards. pick opens a picker by clicking
 * its field, sets a date and confirms it; text reads a label back. One test follows the full path
 * from MainActivity's menu through settings and back, where a one-day period turns the day chart
 * into hourly points. The other covers the periods that are refused and the largest one accepted.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.activity;

import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.context;
import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.login;
import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.period;
import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import br.com.valrolio.mobilecomm.mymobilecomm.R;
import br.com.valrolio.mobilecomm.mymobilecomm.util.AppSharedPreferences;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Clicks the field that opens the picker and takes the newest dialog Robolectric has seen. It
     * then sets the date, presses OK and drains the main looper, so the date label is updated
     * before the caller reads it. Callers pass months from 1; DatePicker months start at 0, so
     * November's 11 goes in as 10.
     */
    private static void pick(SettingsActivity activity, int id, int year, int month, int day) {
        activity.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(SettingsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void oneDayChosenInThePickersReloadsTheSummaryPerHour() {
        period("2026-11-02", "2026-11-08", 7);
        ActivityController<MainActivity> main = login("supervisor", 0, 0);
        // Data in the bar chart means the supervisor's first load is over before the test leaves
        // for settings.
        waitUntil(() -> ((BarChart) main.get().findViewById(R.id.chart002)).getData() != null);
        ((Toolbar) main.get().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        // Pausing main stands for the user leaving it; resume further down then triggers whatever
        // the screen does on its return.
        main.pause();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // The labels show the stored period as dd/MM/yyyy, here the week that period() set.
        assertEquals("02/11/2026", text(settings, R.id.date_init));
        assertEquals("08/11/2026", text(settings, R.id.date_end));
        pick(settings, R.id.period_init, 2026, 11, 3);
        // Both ends on 03/11 make a one-day period.
        pick(settings, R.id.period_end, 2026, 11, 3);
        assertEquals("03/11/2026", text(settings, R.id.date_init));
        settings.findViewById(R.id.confirm_settings_button).performClick();

        assertTrue(settings.isFinishing());
        // The stored start is the chosen day at midnight and the end is that day at 23:59:59, both
        // with a trailing Z. getDays counts both ends, so 03/11 to 03/11 gives 1.
        assertEquals("2026-11-03T00:00:00.000Z", AppSharedPreferences.getPeriodInit(context()));
        assertEquals("2026-11-03T23:59:59.000Z", AppSharedPreferences.getPeriodEnd(context()));
        assertEquals(1, AppSharedPreferences.getDays(context()));

        main.resume();
        LineChart lineChart = main.get().findViewById(R.id.chart001);
        // With one day, the sixth data set (index 5) holds 25 points rather than 7. Waiting for
        // that count shows the reload after resume has finished.
        waitUntil(() -> lineChart.getData() != null && lineChart.getData().getDataSetByIndex(5).getEntryCount() == 25);
        // The 6 is Ana's 2+0+1+2+1 on 03/11; in the footer data the other tests check, she is the
        // only driver with events that day.
        waitUntil(() -> "6".equals(((TextView) main.get().findViewById(R.id.total_eventos_motorista)).getText().toString()));
        // After the reload the flag reads false; the other test shows that confirming a period
        // leaves it true.
        assertFalse(AppSharedPreferences.getUpdateSettings(context()));
    }

    @Test
    public void refusesAnEndBeforeTheStartAndMoreThanSevenDays() {
        period("2026-11-02", "2026-11-08", 7);
        // Built without an Intent and without a login; only the stored period is in place.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // 01/11 lies before the stored start 02/11, so confirming gives the invalid-period toast.
        pick(settings, R.id.period_end, 2026, 11, 1);
        settings.findViewById(R.id.confirm_settings_button).performClick();
        assertEquals("Período inválido.", ShadowToast.getTextOfLatestToast());

        // 02/11 to 10/11 spans 9 days counting both ends, which is over the 7-day limit.
        pick(settings, R.id.period_end, 2026, 11, 10);
        settings.findViewById(R.id.confirm_settings_button).performClick();
        assertEquals("Período deve ser de no máximo 7 dias.", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
        // A refused confirm leaves the stored end at 08/11 and keeps the screen open.
        assertEquals("2026-11-08T23:59:59.000Z", AppSharedPreferences.getPeriodEnd(context()));

        // 28/10 to 03/11 is 4 days in October plus 3 in November, exactly 7 counting both ends, so
        // it is accepted even though it crosses a month.
        pick(settings, R.id.period_init, 2026, 10, 28);
        pick(settings, R.id.period_end, 2026, 11, 3);
        settings.findViewById(R.id.confirm_settings_button).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(7, AppSharedPreferences.getDays(context()));
        assertTrue(AppSharedPreferences.getUpdateSettings(context()));
    }
}
