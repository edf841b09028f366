/*
 * Drives LoginActivity under Robolectric against the test API, whose user names decide how many
 * banks and garages each user gets. Each test checks what lands in AppSharedPreferences and which
 * activity starts. Requests answer asynchronously, so each step after a click waits through the
 * AppTestSupport helpers for a dialog, toast or started activity. The tests cover the full
 * supervisor path with remember, the single-bank paths, each way a login is refused, and the
 * tutorial link with and without an app for its scheme.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.activity;

import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.choose;
import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.context;
import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.listDialog;
import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.startedActivity;
import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.typeLogin;
import static br.com.valrolio.mobilecomm.mymobilecomm.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;

import br.com.valrolio.mobilecomm.mymobilecomm.R;
import br.com.valrolio.mobilecomm.mymobilecomm.util.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void supervisorChoosesBankAndGarageAndIsRemembered() {
        // typeLogin starts the API and fills both fields; checking remember before the click makes
        // the login store the flag and the credentials.
        LoginActivity activity = typeLogin("supervisor", "senha123");
        ((CheckBox) activity.findViewById(R.id.remember)).setChecked(true);
        activity.findViewById(R.id.login_button).performClick();

        AlertDialog bancos = listDialog();
        assertEquals(2, bancos.getListView().getCount());
        assertEquals("Banco Norte", bancos.getListView().getItemAtPosition(0));
        assertEquals("Banco Sul", bancos.getListView().getItemAtPosition(1));
        // Position 0 is Banco Norte, stored as BancoId 1 below.
        choose(bancos, 0);

        AlertDialog garagens = listDialog();
        assertEquals(2, garagens.getListView().getCount());
        assertEquals("Garagem Porto", garagens.getListView().getItemAtPosition(1));
        // Position 1, Garagem Porto, is stored as GaragemId 11.
        choose(garagens, 1);

        assertEquals(MainActivity.class.getName(), startedActivity().getComponent().getClassName());
        assertEquals(1, AppSharedPreferences.getBancoId(context()));
        assertEquals(11, AppSharedPreferences.getGaragemId(context()));
        assertEquals("[\"TIPO-USUARIO-SUPERVISOR\"]", AppSharedPreferences.getPerfil(context()));
        // The stored token already carries the Bearer scheme, which Api sends as the Authorization
        // header as it is.
        assertTrue(AppSharedPreferences.getToken(context()).matches("Bearer \\S+"));
        // A fresh login writes today's default period, so the stored texts equal what the date
        // helpers build now.
        assertEquals(AppSharedPreferences.getDataHoraEventoInit(), AppSharedPreferences.getPeriodInit(context()));
        assertEquals(AppSharedPreferences.getDataHoraEventoEnd(), AppSharedPreferences.getPeriodEnd(context()));

        // A second LoginActivity shows that the remembered login, password and checkbox are read
        // back on create.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("supervisor", ((EditText) next.findViewById(R.id.username)).getText().toString());
        assertEquals("senha123", ((EditText) next.findViewById(R.id.password)).getText().toString());
        assertTrue(((CheckBox) next.findViewById(R.id.remember)).isChecked());
    }

    @Test
    public void oneBankGoesToItsGaragesOrStraightOn() {
        // motorista has one bank, so no bank dialog appears and the first list holds the garages;
        // position 0 is GaragemId 10.
        typeLogin("motorista", "senha123").findViewById(R.id.login_button).performClick();
        AlertDialog garagens = listDialog();
        assertEquals(2, garagens.getListView().getCount());
        choose(garagens, 0);
        startedActivity();
        assertEquals(10, AppSharedPreferences.getGaragemId(context()));

        // gerente has one bank and one garage, so no dialog appears and MainActivity starts at
        // once with bank 2 and garage 20.
        typeLogin("gerente", "senha123").findViewById(R.id.login_button).performClick();
        assertEquals(MainActivity.class.getName(), startedActivity().getComponent().getClassName());
        assertEquals(2, AppSharedPreferences.getBancoId(context()));
        assertEquals(20, AppSharedPreferences.getGaragemId(context()));
        assertEquals("[\"TIPO-USUARIO-GERENTE\"]", AppSharedPreferences.getPerfil(context()));
    }

    @Test
    public void refusalsLeaveTheButtonWorking() {
        // An empty login is refused before any request is sent, so the toast is there without
        // waiting.
        LoginActivity activity = typeLogin("", "senha123");
        activity.findViewById(R.id.login_button).performClick();
        assertEquals("Login não pode estar vazio.", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.username)).setText("supervisor");
        ((EditText) activity.findViewById(R.id.password)).setText("  ");
        // A password of spaces counts as empty; the token still being "" shows that no request was
        // sent.
        activity.findViewById(R.id.login_button).performClick();
        assertEquals("Senha não pode estar vazia.", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppSharedPreferences.getToken(context()));

        ((EditText) activity.findViewById(R.id.password)).setText("errada");
        activity.findViewById(R.id.login_button).performClick();
        // The API refuses the wrong password, so the toast arrives later and needs waitUntil;
        // remember stays false because the box was never checked.
        waitUntil(() -> "Erro ao validar login e senha. Tente novamente.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppSharedPreferences.getRememberLogin(context()));

        // a user whom the API gives no bank and no garage
        ((EditText) activity.findViewById(R.id.username)).setText("semacesso");
        ((EditText) activity.findViewById(R.id.password)).setText("senha123");
        activity.findViewById(R.id.login_button).performClick();
        waitUntil(() -> "Nenhum banco ou garagem disponível para este usuário.".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.username)).setText("supervisor");
        ((EditText) activity.findViewById(R.id.password)).setText("senha123");
        activity.findViewById(R.id.login_button).performClick();
        // Cancelling the bank dialog leaves the button working: a new click shows the banks again,
        // and choosing bank 1 then garage 0 gives GaragemId 20.
        listDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        activity.findViewById(R.id.login_button).performClick();
        choose(listDialog(), 1);
        choose(listDialog(), 0);
        startedActivity();
        assertEquals(20, AppSharedPreferences.getGaragemId(context()));
    }

    @Test
    public void tutorialLinkOpensTheVideo() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.link).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The first attempt uses the app scheme, not a web address.
        assertTrue(intent.getData().toString().startsWith("vnd.youtube:"));

        // No app takes vnd.youtube: the browser gets the web address
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=wL2c4Xxsuzs"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // checkActivities(true) makes startActivity fail for an intent that nothing resolves, so
        // the app-scheme intent fails here while the registered browser resolves the web one.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.link).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
