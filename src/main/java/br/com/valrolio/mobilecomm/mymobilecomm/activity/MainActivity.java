/*
 * Hosts the screen opened after login and chooses its first fragment from the profile string that
 * LoginActivity saved. The options menu either goes back or opens SettingsActivity. A Supervisor
 * or Gerente profile gets the supervisor summary, a Motorista profile gets the driver summary, and
 * any other value leaves the container empty.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import br.com.valrolio.mobilecomm.mymobilecomm.R;
import br.com.valrolio.mobilecomm.mymobilecomm.fragment.MotoristaResumeFragment;
import br.com.valrolio.mobilecomm.mymobilecomm.fragment.SupervisorResumeFragment;
import br.com.valrolio.mobilecomm.mymobilecomm.util.AppSharedPreferences;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    private Toolbar toolbar;

    /**
     * These are compared to the whole raw profile body, so a response must be exactly a
     * one-element JSON array with this text, with no extra spaces.
     */
    private final String SUPERVISOR = "[\"TIPO-USUARIO-SUPERVISOR\"]";
    private final String MOTORISTA = "[\"TIPO-USUARIO-MOTORISTA\"]";
    private final String GERENTE = "[\"TIPO-USUARIO-GERENTE\"]";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

        String perfil = AppSharedPreferences.getPerfil(this);

        // A switch on a String throws if the value is null, so this relies on getPerfil returning
        // a non-null string.
        switch (perfil) {

            case SUPERVISOR:
                goSupervisorResumeFragment();
                break;

            case GERENTE:
                goSupervisorResumeFragment();
                break;

            case MOTORISTA:
                goMotoristaResumeFragment();
                break;

            default:
                break;
        }
    }

    private void init() {
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled here return true at once; only other items are passed to the parent class.
        boolean callSuper = true;
        switch (item.getItemId()) {

            case android.R.id.home:
                callSuper = false;
                onBackPressed();
                break;

            case R.id.action_settings:
                callSuper = false;
                goSettings();
                break;

            default:
                break;
        }

        if (callSuper) {
            return super.onOptionsItemSelected(item);
        } else {
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void goSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
        // Applies the fade animations to the switch into the settings screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void goSupervisorResumeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in the container instead of stacking a new one on
        // top.
        transaction.replace(R.id.fragment_container, SupervisorResumeFragment.newInstance(-1));
        transaction.commit();
    }

    private void goMotoristaResumeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, MotoristaResumeFragment.newInstance(-1));
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
