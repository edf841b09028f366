/*
 * Checks the supervisor's driver list: the contents of each card, sorting with the two spinners,
 * the toolbar search, and opening a driver. driverList gets there from
 * SupervisorResumeFragmentTest's loaded summary. cards returns the bound item views, and text,
 * names, counts and barColour read values back from them. select changes a spinner and waits until
 * the list is rebuilt. The expected orders are the ABC, CBA, CAB and BAC strings, built from the
 * three drivers' totals for 02/11 to 08/11.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.fragment;

import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.period;
import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.valrolio.mobilecomm.mymobilecomm.R;
import br.com.valrolio.mobilecomm.mymobilecomm.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupervisorDetalhesFragmentTest {

    // the three drivers of Garagem Centro in the orders that the data gives
    static final String ABC = "Ana Souza, Bruno Lima, Carlos Dias", CBA = "Carlos Dias, Bruno Lima, Ana Souza";
    /**
     * Each letter is a driver's initial in list order: A for Ana, B for Bruno, C for Carlos.
     */
    static final String CAB = "Carlos Dias, Ana Souza, Bruno Lima", BAC = "Bruno Lima, Ana Souza, Carlos Dias";

    /** The week's summary, a tap on it, and the driver cards once the sync has filled them. */
    static MainActivity driverList() {
        period("2026-11-02", "2026-11-08", 7);
        MainActivity activity = SupervisorResumeFragmentTest.loadedSupervisor();
        // Clicking the summary block replaces it with the driver-list fragment.
        activity.findViewById(R.id.resume_supervisor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> cards(activity).size() == 3);
        return activity;
    }

    /** The laid-out cards, in list order. */
    static List<View> cards(MainActivity activity) {
        RecyclerView recycler = activity.findViewById(R.id.gerente_recycler_view);
        List<View> cards = new ArrayList<>();
        // Lets any pending layout finish first, since view holders exist only for rows that have
        // been laid out.
        waitUntil(() -> !recycler.isLayoutRequested());
        // The adapter is checked on every pass, so a list with no adapter yet gives an empty
        // result.
        for (int i = 0; recycler.getAdapter() != null && i < recycler.getAdapter().getItemCount(); i++) {
            // A row without a bound view gives a null holder and is skipped, so the result can be
            // shorter than getItemCount; callers wait for the size they need.
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
            if (holder != null) cards.add(holder.itemView);
        }
        return cards;
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    static String names(MainActivity activity) {
        // Names joined with ", " so the result can be compared with the order constants above.
        return cards(activity).stream().map(card -> text(card, R.id.name_supervisor)).collect(Collectors.joining(", "));
    }

    static String counts(View card) { // F, A, R, V, I
        // The order is F A R V I; Ana's card reads "3 3 2 4 2".
        return text(card, R.id.breack) + " " + text(card, R.id.acc) + " " + text(card, R.id.rpm)
                + " " + text(card, R.id.speed) + " " + text(card, R.id.time);
    }

    static ColorFilter barColour(View card) {
        ProgressBar bar = card.findViewById(R.id.eficienciaBar);
        // The bar's tint sits as a colour filter on the android.R.id.progress layer of its
        // LayerDrawable, which is where the assertions compare it to a SRC_IN
        // PorterDuffColorFilter.
        return ((LayerDrawable) bar.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress).getColorFilter();
    }

    /** Chooses a spinner item and waits for the list that the choice brings. */
    static void select(MainActivity activity, int spinner, int position) {
        RecyclerView recycler = activity.findViewById(R.id.gerente_recycler_view);
        // Keeps the current adapter object; a rebuilt list shows up as a different object, which
        // ends the wait below.
        Object before = recycler.getAdapter();
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        waitUntil(() -> recycler.getAdapter() != before);
    }

    @Test
    public void cardsSortSearchAndOpen() {
        MainActivity activity = driverList();
        assertEquals(ABC, names(activity));
        List<View> cards = cards(activity);

        // Ana: 52.4+38.6+27.9+61.3+44.8 km; F 2+1, A 1+2, R 1+1, V 2+1+1, I 1+1 = 14; 1-14/225 = 0.937
        View ana = cards.get(0);
        assertEquals("225.0 km", text(ana, R.id.km_supervisor));
        // 1 - 14/225 = 0.937, and both the label and the progress show 93, so the fraction is
        // dropped rather than rounded.
        assertEquals("93%", text(ana, R.id.eficienciaTextBar));
        assertEquals(Color.WHITE, ((TextView) ana.findViewById(R.id.eficienciaTextBar)).getCurrentTextColor());
        assertEquals(93, ((ProgressBar) ana.findViewById(R.id.eficienciaBar)).getProgress());
        // Ana's 93% bar is tinted blue (0xFF0000FF), while Bruno's 54% bar below is red
        // (0xFFFF0000).
        assertEquals(new PorterDuffColorFilter(0xFF0000FF, PorterDuff.Mode.SRC_IN), barColour(ana));
        assertEquals("3 3 2 4 2", counts(ana));
        // Bruno: 18.2+12.5+9.8+14.7 km; F 2+3, A 1+2, R 2+2, V 3+3+4, I 1+2 = 25; 1-25/55.2 = 0.547
        View bruno = cards.get(1);
        assertEquals("55.2 km", text(bruno, R.id.km_supervisor));
        assertEquals("54%", text(bruno, R.id.eficienciaTextBar));
        assertEquals(new PorterDuffColorFilter(0xFFFF0000, PorterDuff.Mode.SRC_IN), barColour(bruno));
        assertEquals("5 3 4 10 3", counts(bruno));
        // Carlos: his only trip and event are of the week before
        View carlos = cards.get(2);
        // A driver with no distance in the period shows "Sem dados" and no efficiency bar, and his
        // counts read all zeros.
        assertEquals("Sem dados", text(carlos, R.id.km_supervisor));
        assertEquals(View.GONE, carlos.findViewById(R.id.eficienciaBar).getVisibility());
        assertEquals("0 0 0 0 0", counts(carlos));

        // distance, then downwards: Carlos 0 < Bruno 55.2 < Ana 225
        select(activity, R.id.tipo_filtro_spinner, 2);
        assertEquals(CBA, names(activity));
        // Position 1 of ordem_filtro turns the distance order downwards: Ana 225, Bruno 55.2,
        // Carlos 0.
        select(activity, R.id.ordem_filtro, 1);
        assertEquals(ABC, names(activity));

        MenuItem search = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
        search.expandActionView();
        SearchView searchView = (SearchView) search.getActionView();
        // Only "Bruno Lima" contains "Li"; passing false filters as the text changes, without
        // submitting the query.
        searchView.setQuery("Li", false);
        assertEquals("Bruno Lima", names(activity));
        // the close button empties the query, the toolbar's collapse closes the search
        searchView.findViewById(R.id.search_close_btn).performClick();
        search.collapseActionView();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the search closes, the full list returns in the order then in force, distance
        // downwards, which reads ABC.
        assertEquals(ABC, names(activity));

        // The second card is Bruno's; clicking it puts MotoristaResumeFragment in the container.
        cards(activity).get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MotoristaResumeFragment);
        waitUntil(() -> "Bruno Lima".equals(activity.getTitle().toString()));
        // Back brings the list fragment back, and it fills its cards again, which the next wait
        // covers.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SupervisorDetalhesFragment);
        waitUntil(() -> cards(activity).size() == 3);
        assertEquals(ABC, names(activity));
    }

    @Test
    public void sortFieldsAndDirections() {
        MainActivity activity = driverList();
        // Carlos has nothing; Ana vs Bruno: efficiency 93/54, km 225/55.2, F 3/5, R 2/4, V 4/10
        // (acceleration is left out: both have 3)
        int[] fields = {1, 2, 3, 5, 6, 0};
        String[] upwards = {CBA, CBA, CAB, CAB, CAB, ABC};
        for (int i = 0; i < fields.length; i++) {
            select(activity, R.id.tipo_filtro_spinner, fields[i]);
            assertEquals("field " + fields[i], upwards[i], names(activity));
        }
        // Downwards with field 0 reverses ABC into CBA.
        select(activity, R.id.ordem_filtro, 1);
        assertEquals(CBA, names(activity));
        // F downwards: Bruno 5, Ana 3, Carlos 0, hence BAC.
        select(activity, R.id.tipo_filtro_spinner, 3);
        assertEquals(BAC, names(activity));
    }
}
