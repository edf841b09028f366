/*
 * Logs in as each of three profiles and checks which fragment fills the main container. Then, as
 * the gerente, it opens settings from the toolbar menu and goes back up. period fixes the stored
 * week 02/11 to 08/11 before any screen is built.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.activity;

import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.login;
import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.period;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import br.com.valrolio.mobilecomm.mymobilecomm.R;
import br.com.valrolio.mobilecomm.mymobilecomm.fragment.MotoristaResumeFragment;
import br.com.valrolio.mobilecomm.mymobilecomm.fragment.SupervisorResumeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The screen a profile lands on is whichever fragment sits in R.id.fragment_container at that
     * moment; findFragmentById gives null when none has been added.
     */
    private static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void eachProfileGetsItsScreenAndTheMenuOpensSettings() {
        period("2026-11-02", "2026-11-08", 7);
        assertTrue(screen(login("supervisor", 0, 0).get()) instanceof SupervisorResumeFragment);
        assertTrue(screen(login("motorista", -1, 0).get()) instanceof MotoristaResumeFragment);
        // A gerente lands on the same summary fragment as a supervisor; this activity is kept for
        // the menu checks that follow.
        MainActivity gerente = login("gerente", -1, -1).get();
        assertTrue(screen(gerente) instanceof SupervisorResumeFragment);

        // Drains the main looper's queued tasks, so work posted while the activity started has run
        // before the toolbar menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = gerente.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        // Robolectric only records the started Intent; the same Intent builds the real
        // SettingsActivity below, so that screen receives exactly what MainActivity sent.
        Intent settings = shadowOf(gerente).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(R.anim.fade_in, shadowOf(gerente).getPendingTransitionEnterAnimationResourceId());

        // up in the settings goes back
        SettingsActivity settingsActivity = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        // clickMenuItem is true when the home item was handled, and the finishing flag shows the
        // screen closed rather than opening another.
        assertTrue(shadowOf(settingsActivity).clickMenuItem(android.R.id.home));
        assertTrue(settingsActivity.isFinishing());
    }
}
