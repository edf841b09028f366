package br.com.valrolio.mobilecomm.mymobilecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import br.com.valrolio.mobilecomm.mymobilecomm.activity.LoginActivity;
import br.com.valrolio.mobilecomm.mymobilecomm.activity.MainActivity;
import br.com.valrolio.mobilecomm.mymobilecomm.util.AppSharedPreferences;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.api.ApiStandIn;

/** Runs the app against the web API stand-in the way a user does, and waits for its answers. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the stand-in and stores a period of the stand-in's data week, as settings would. */
    public static void period(String first, String last, int days) {
        // first and last are yyyy-MM-dd dates. They get the same suffixes that
        // getDataHoraEventoInit and getDataHoraEventoEnd use.
        ApiStandIn.start();
        AppSharedPreferences.setPeriodInit(context(), first + "T00:00:00.000Z");
        AppSharedPreferences.setPeriodEnd(context(), last + "T23:59:59.000Z");
        AppSharedPreferences.setDays(context(), days);
    }

    /** Runs the main looper, its clock included, until the condition holds. */
    public static void waitUntil(Callable<Boolean> condition) {
        // The deadline is 20 seconds of real time, whatever the looper's clock shows.
        long deadline = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) {
                    // fail throws an AssertionError, which is not an Exception, so the catch below
                    // lets it through unwrapped.
                    fail("timed out waiting");
                }
                // idleFor also advances the looper clock, so delayed posts run. The sleep gives
                // Volley's network threads real time to post their answers.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, its clock included, for this long, for answers that no screen waits for. */
    public static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // end is wall-clock time, so this keeps idling the looper for millis of real time.
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    public static LoginActivity typeLogin(String login, String senha) {
        ApiStandIn.start();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText(login);
        ((EditText) activity.findViewById(R.id.password)).setText(senha);
        return activity;
    }

    /** The list dialog shown last, once it is there. */
    public static AlertDialog listDialog() {
        // A dialog may appear only after a network answer, so this waits until one is actually
        // showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static void choose(AlertDialog dialog, int position) {
        shadowOf(dialog.getListView()).performItemClick(position);
    }

    /** The activity that the app started last, once it is there. */
    public static Intent startedActivity() {
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so each intent is returned only
        // once. The array lets the lambda hand it out.
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Logs in through LoginActivity, choosing the bank and the garage at these dialog positions
     * (-1: no dialog expected), and shows the MainActivity that it starts.
     */
    public static ActivityController<MainActivity> login(String login, int banco, int garagem) {
        // Every user in these tests logs in with "senha123".
        LoginActivity activity = typeLogin(login, "senha123");
        activity.findViewById(R.id.login_button).performClick();
        // A negative position means that dialog is not expected, e.g. a user with one bank gets no
        // bank dialog.
        if (banco >= 0) {
            choose(listDialog(), banco);
        }
        if (garagem >= 0) {
            choose(listDialog(), garagem);
        }
        Intent intent = startedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }
}
