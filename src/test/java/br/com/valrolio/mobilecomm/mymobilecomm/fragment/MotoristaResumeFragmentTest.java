/*
 * Checks the driver summary fragment in two cases: a driver logged in to her own week, and a
 * supervisor who taps a driver's card. icons joins the distance, efficiency and event-count labels
 * into one string. footer walks the bottom ViewPager and records the page on screen at each
 * position. tap reuses SupervisorDetalhesFragmentTest's card helpers to open a driver. The
 * expected efficiency drops the fraction of the percentage: 93.7 shows as 93 and 54.7 as 54.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.fragment;

import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.context;
import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.login;
import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.period;
import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.runFor;
import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.waitUntil;
import static br.com.valrolio.mobilecomm.mymobilecomm.fragment.SupervisorDetalhesFragmentTest.text;
import static br.com.valrolio.mobilecomm.mymobilecomm.fragment.SupervisorResumeFragmentTest.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import br.com.valrolio.mobilecomm.mymobilecomm.R;
import br.com.valrolio.mobilecomm.mymobilecomm.activity.MainActivity;
import br.com.valrolio.mobilecomm.mymobilecomm.util.AppSharedPreferences;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MotoristaResumeFragmentTest {

    /**
     * Searches the window's decor view, so the labels are found wherever they sit in the
     * hierarchy; the result reads like "225.0 km 93% 14 events".
     */
    static String icons(MainActivity activity) {
        View screen = activity.getWindow().getDecorView();
        return text(screen, R.id.percorrido_textview) + " km " + text(screen, R.id.eficiencia_motorista_label)
                + " " + text(screen, R.id.total_eventos_textview) + " events";
    }

    /** Swipes the footer through its pages: each shown page's title and its F A R V I counts. */
    static List<String> footer(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        List<String> pages = new ArrayList<>();
        for (int position = 0; position < pager.getAdapter().getCount(); position++) {
            // false jumps without the scroll animation, so once the looper is idle the pager's
            // scroll offset already equals the target page's left edge.
            pager.setCurrentItem(position, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                // A ViewPager also keeps the neighbouring pages as children; only the child whose
                // left edge equals the scroll offset is the page on screen, and only that one is
                // recorded.
                if (page.getLeft() == pager.getScrollX()) {
                    pages.add(text(page, R.id.title) + " | " + text(page, R.id.breack) + " " + text(page, R.id.acc) + " "
                            + text(page, R.id.rpm) + " " + text(page, R.id.speed) + " " + text(page, R.id.time));
                }
            }
        }
        return pages;
    }

    /** Taps the driver's card in the supervisor's list, once loaded, and waits for the summary. */
    static void tap(MainActivity activity, String name) {
        // Waits for all three cards first, because cards() leaves out rows that are not yet laid
        // out.
        waitUntil(() -> SupervisorDetalhesFragmentTest.cards(activity).size() == 3);
        for (View card : SupervisorDetalhesFragmentTest.cards(activity)) {
            // The name must match exactly; if no card matches, nothing is clicked.
            if (name.equals(text(card, R.id.name_supervisor))) {
                card.performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The driver's name in the activity title shows that her summary has loaded.
        waitUntil(() -> name.equals(String.valueOf(activity.getTitle())));
    }

    @Test
    public void driverSeesHerWeek() {
        period("2026-11-02", "2026-11-08", 7);
        // as left by a period confirmed in the settings on an earlier visit
        AppSharedPreferences.setUpdateSettings(context(), true);
        ActivityController<MainActivity> controller = login("motorista", -1, 0);
        MainActivity activity = controller.get();
        waitUntil(() -> "Ana Souza".equals(String.valueOf(activity.getTitle())));

        // 52.4 + 66.5 + 61.3 + 44.8 km, 3 + 6 + 3 + 2 events, 1 - 14 / 225.0 = 0.937
        assertEquals("225.0 km 93% 14 events", icons(activity));
        // Ana's 93% is shown in blue; on the supervisor's cards, Bruno's 54% bar is red.
        assertEquals(Color.BLUE, ((TextView) activity.findViewById(R.id.eficiencia_motorista_label)).getCurrentTextColor());
        assertEquals(Arrays.asList(
                "02/11 - DEF-4567 - 52.4 km | 0 1 0 2 0",
                "03/11 - DEF-4567 - 66.5 km | 2 0 1 2 1",
                "05/11 - DEF-4567 - 61.3 km | 1 2 0 0 0",
                "07/11 - DEF-4567 - 44.8 km | 0 0 1 0 1"), footer(activity));
        // R I F A V over the week, and the total per day
        assertEquals("[2.0, 2.0, 3.0, 3.0, 4.0]", values(((BarChart) activity.findViewById(R.id.chart002)).getData().getDataSetByIndex(0)));
        // Index 5 is the total per day from 02/11 to 08/11: 3 on 02/11 (0+1+0+2+0), 6 on 03/11, 3
        // on 05/11, 2 on 07/11, and 0 on the days without a page.
        assertEquals("[3.0, 6.0, 0.0, 3.0, 0.0, 2.0, 0.0]", values(((LineChart) activity.findViewById(R.id.chart001)).getData().getDataSetByIndex(5)));

        // back to the screen with the period unchanged: it keeps what it shows, no new load
        controller.pause().resume();
        assertEquals("225.0 km 93% 14 events", icons(activity));
        // The footer still has its four pages after the pause and resume.
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void leavingWhileHerWeekLoads() {
        period("2026-11-02", "2026-11-08", 7);
        // The activity is destroyed straight after login, while its load may still be running; by
        // then the progress dialog must not be showing.
        login("motorista", -1, 0).pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No assertion follows runFor(1000); the test fails only if something throws while late
        // work meets the destroyed activity.
        runFor(1000);
    }

    @Test
    public void supervisorTapsDriverWithTwoVehiclesThenDriverWithNothing() {
        MainActivity activity = SupervisorDetalhesFragmentTest.driverList();
        // driverList leaves the supervisor's three cards on screen, and tap opens Bruno's summary
        // from there.
        tap(activity, "Bruno Lima");
        // 18.2 + 12.5 + 9.8 + 14.7 km, 6 + 10 + 9 events, 1 - 25 / 55.2 = 0.547; two vehicles on 04/11
        assertEquals("55.2 km 54% 25 events", icons(activity));
        // 04/11 has two pages, one per vehicle: 12.5 km in ABC-1234 and 9.8 km in XYZ-9876, each
        // with its own counts.
        assertEquals(Arrays.asList(
                "02/11 - ABC-1234 - 18.2 km | 0 1 2 3 0",
                "04/11 - ABC-1234 - 12.5 km | 2 0 0 3 0",
                "04/11 - XYZ-9876 - 9.8 km | 0 2 2 0 1",
                "06/11 - ABC-1234 - 14.7 km | 3 0 0 4 2"), footer(activity));

        // Back returns to the card list, so the second tap starts from the list again.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity, "Carlos Dias");
        // his only trip and event are on 2026-10-27, before the period
        assertEquals("0.0 km 0% 0 events", icons(activity));
        // No pages and all-zero bars when none of the driver's trips or events fall within 02/11
        // to 08/11.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("[0.0, 0.0, 0.0, 0.0, 0.0]", values(((BarChart) activity.findViewById(R.id.chart002)).getData().getDataSetByIndex(0)));
    }
}
