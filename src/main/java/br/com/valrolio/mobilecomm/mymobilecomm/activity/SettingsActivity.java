/*
 * Lets the user choose a start and end date for the period that is kept in AppSharedPreferences,
 * each through a date picker opened by tapping its row. The pickers rebuild dateInit and dateEnd
 * as timestamp strings and show them as day/month/year. On confirm, countDays checks the span:
 * between 1 and 7 days is saved together with an update flag and the day count, and anything else
 * shows a toast. The screen expects both period values to be saved already, as LoginActivity sets
 * them after a successful login.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.valrolio.mobilecomm.mymobilecomm.R;
import br.com.valrolio.mobilecomm.mymobilecomm.util.AppSharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView dateInitTextView;
    private TextView dateEndTextView;
    private LinearLayout initLinearLayout;
    private LinearLayout endLinearLayout;

    /**
     * Kept in the same timestamp form as the stored values, so countDays and clearDate can read
     * either a stored value or a newly picked one.
     */
    private String dateInit;
    private String dateEnd;

    private int diaInicio;
    private int mesInicio;
    private int diaFim;
    private int mesFim;

    private Button confirmSettingsButton;


    /**
     * Ids passed to showDialog and matched again in onCreateDialog to pick which listener gets the
     * chosen date.
     */
    private static final int DATE_DIALOG_INIT = 0;
    private static final int DATE_DIALOG_END = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        init();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Configurações");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dateInitTextView = findViewById(R.id.date_init);
        dateEndTextView = findViewById(R.id.date_end);
        // clearDate expects stored values with a date part before "T" that has three
        // dash-separated fields; an empty value would make it fail here.
        dateInitTextView.setText(clearDate(AppSharedPreferences.getPeriodInit(this)));
        dateEndTextView.setText(clearDate(AppSharedPreferences.getPeriodEnd(this)));

        confirmSettingsButton = findViewById(R.id.confirm_settings_button);
        confirmSettingsButton.setOnClickListener(this);

        initLinearLayout = findViewById(R.id.period_init);
        initLinearLayout.setOnClickListener(this);

        endLinearLayout = findViewById(R.id.period_end);
        endLinearLayout.setOnClickListener(this);

        dateInit = AppSharedPreferences.getPeriodInit(this);
        dateEnd = AppSharedPreferences.getPeriodEnd(this);
    }

    // Converts "yyyy-MM-ddT..." into "dd/MM/yyyy"
    private String clearDate(String data) {
        // With fewer than three dash-separated fields before "T", dates[2] is out of bounds and an
        // exception is thrown.
        String[] datas = data.split("T");
        String[] dates = datas[0].split("-");
        return dates[2] + "/" + dates[1] + "/" + dates[0];
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean callSuper = true;
        switch (item.getItemId()) {

            case android.R.id.home:
                callSuper = false;
                onBackPressed();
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

    private DatePickerDialog.OnDateSetListener mDateInitSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            String dia;
            // Values below 10 get a leading zero, for example day 7 becomes "07".
            if (dayOfMonth > 9) {
                dia = String.valueOf(dayOfMonth);
            } else {
                dia = "0" + dayOfMonth;
            }

            String month;
            // monthOfYear is zero-based, so 8 means the ninth month and becomes "09", while 9
            // becomes "10"; the test is on the raw value.
            if (monthOfYear > 8) {
                month = String.valueOf(monthOfYear + 1);
            } else {
                month = "0" + (monthOfYear + 1);
            }

            // The start is set to the first instant of the chosen day.
            dateInit = String.valueOf(year) + "-" + month + "-" + dia + "T00:00:00.000Z";
            diaInicio = dayOfMonth;
            mesInicio = monthOfYear + 1;
            String dateDiplay = dia + "/" + month + "/" + String.valueOf(year);
            dateInitTextView.setText(dateDiplay);
        }
    };

    private DatePickerDialog.OnDateSetListener mDateEndSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            String dia;
            if (dayOfMonth > 9) {
                dia = String.valueOf(dayOfMonth);
            } else {
                dia = "0" + dayOfMonth;
            }

            String month;
            if (monthOfYear > 8) {
                month = String.valueOf(monthOfYear + 1);
            } else {
                month = "0" + (monthOfYear + 1);
            }

            // The end is set to the last second of the chosen day, so the saved range covers that
            // whole day.
            dateEnd = String.valueOf(year) + "-" + month + "-" + dia + "T23:59:59.000Z";
            diaFim = dayOfMonth;
            mesFim = monthOfYear + 1;
            String dateDiplay = dia + "/" + month + "/" + String.valueOf(year);
            dateEndTextView.setText(dateDiplay);
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        // Both pickers open on today's date, not on the date currently saved.
        Calendar calendario = Calendar.getInstance();
        int ano = calendario.get(Calendar.YEAR);
        int mes = calendario.get(Calendar.MONTH);
        int dia = calendario.get(Calendar.DAY_OF_MONTH);

        switch (id) {
            case DATE_DIALOG_INIT:
                return new DatePickerDialog(this, mDateInitSetListener, ano, mes, dia);
            case DATE_DIALOG_END:
                return new DatePickerDialog(this, mDateEndSetListener, ano, mes, dia);
        }
        // An id that matches neither constant produces no dialog.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.period_init:
                showDialog(DATE_DIALOG_INIT);
                break;

            case R.id.period_end:
                showDialog(DATE_DIALOG_END);
                break;

            case R.id.confirm_settings_button:

                // Example: start and end on the same day count as 1 and are saved; an end six days
                // after the start counts as 7 and is saved; seven days after counts as 8 and is
                // refused; an end before the start gives less than 1.
                if (countDays() < 1) {
                    Toast.makeText(this, "Período inválido.", Toast.LENGTH_SHORT).show();
                } else if (countDays() < 8) {
                    // The update flag is saved with the new period so other screens can see that
                    // the settings changed.
                    AppSharedPreferences.setUpdateSettings(this, true);
                    AppSharedPreferences.setPeriodInit(this, dateInit);
                    AppSharedPreferences.setPeriodEnd(this, dateEnd);
                    AppSharedPreferences.setDays(this, countDays());
                    onBackPressed();
                } else {
                    Toast.makeText(this, "Período deve ser de no máximo 7 dias.", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    // Number of days in the selected period, both ends included
    private int countDays() {
        SimpleDateFormat sdf;
        Calendar data1;
        Calendar data2;

        sdf = new SimpleDateFormat("dd/MM/yyyy");
        data1 = Calendar.getInstance();
        data2 = Calendar.getInstance();
        try {
            // Going through clearDate keeps only the date, so the time parts of the two values do
            // not affect the count.
            data1.setTime(sdf.parse(clearDate(dateInit)));
            data2.setTime(sdf.parse(clearDate(dateEnd)));
        } catch (ParseException e) {
        }

        long diff = data2.getTimeInMillis() - data1.getTimeInMillis();
        // Rounding to whole days absorbs an hour gained or lost at a clock change, for example a
        // gap of 23 hours still counts as 1 day.
        int dias = (int) Math.round(diff / 86400000.0);
        return dias + 1;
    }
}
