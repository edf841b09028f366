/*
 * Shows a supervisor summary screen. After a short delay it posts the saved period, bank and
 * garage filters to a trip endpoint and then to a grouped-event (RIFAV) endpoint, and it fills
 * text totals, an efficiency percentage, and line and bar charts from the two replies. The
 * requests run one after the other: each JSON reply is parsed by an AsyncTask off the main thread
 * and stored through the DAO session after the old rows are deleted, and its onPostExecute moves
 * the chain on. The steps share state through fields: the driver list and total distance from the
 * first step feed the efficiency computed in the second. The sincMotoristas and sincEvents flags
 * gate updateDisplay, so the screen is redrawn only once both steps have finished. One progress
 * dialog stays up from the start of a sync until the display is updated or a request fails, and
 * tapping the summary block opens the detail fragment for the same supervisor id.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.valrolio.mobilecomm.mymobilecomm.R;
import br.com.valrolio.mobilecomm.mymobilecomm.adapter.GraficoViewPagerAdapter;
import br.com.valrolio.mobilecomm.mymobilecomm.api.Api;
import br.com.valrolio.mobilecomm.mymobilecomm.api.ApiCallback;
import br.com.valrolio.mobilecomm.mymobilecomm.application.MyMobilecommApplication;
import br.com.valrolio.mobilecomm.mymobilecomm.model.Event;
import br.com.valrolio.mobilecomm.mymobilecomm.model.EventDao;
import br.com.valrolio.mobilecomm.mymobilecomm.model.Motorista;
import br.com.valrolio.mobilecomm.mymobilecomm.model.MotoristaDao;
import br.com.valrolio.mobilecomm.mymobilecomm.model.RequestEvent;
import br.com.valrolio.mobilecomm.mymobilecomm.model.Rifav;
import br.com.valrolio.mobilecomm.mymobilecomm.model.RifavDao;
import br.com.valrolio.mobilecomm.mymobilecomm.model.Supervisor;
import br.com.valrolio.mobilecomm.mymobilecomm.util.AppSharedPreferences;
import br.com.valrolio.mobilecomm.mymobilecomm.util.RIFAV_AxisValueFormatter;
import br.com.valrolio.mobilecomm.mymobilecomm.util.Utils;
import br.com.valrolio.mobilecomm.mymobilecomm.util.XYMarkerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own API callback, click listener and page listener, so every reply, tap and
 * page scroll arrives at a method of this class.
 */
public class SupervisorResumeFragment extends Fragment implements ApiCallback, View.OnClickListener, ViewPager.OnPageChangeListener
{

    /**
     * Root view kept for updateDisplay, which runs later from an AsyncTask callback and needs it
     * to find the chart views.
     */
    private View view;
    private static String TAG = SupervisorResumeFragment.class.getName();
    /**
     * Read from the arguments in onCreate and handed on unchanged to the detail fragment; none of
     * the requests built here include it.
     */
    private int idSupervisor;
    private TextView  totalEventosTextView,totalDistanciaTextView,totalSupervisorTextView,tituloEventosTextView,eficienciaTextView;
    private ArrayList<Motorista> motoristas;
    private ArrayList<Event> events;
    private ArrayList<Rifav> rifavs;
    private LinearLayout resumeGerente;
    private ProgressDialog dialog;
    private Supervisor supervisor;
    /**
     * Sum of getDistancia() over the drivers in the last trip reply. It is reset at the start of
     * each LoadMotoristas run and is the divisor for efficiency in both update methods.
     */
    private double distanciaTotal = 0;
    /**
     * Completion flags set from background threads by the loaders. updateDisplay acts only when
     * both are true and then clears both. sincEvents is raised by both the event loader and the
     * RIFAV loader.
     */
    private boolean sincMotoristas= false,sincEvents;
    private ViewPager graficoViewPager;
    private GraficoViewPagerAdapter graficoViewPagerAdapter;
    protected LineChart lineChart;
    protected BarChart barChart;
    /**
     * Largest per-bucket total found by the last line-chart data pass; the create methods read it
     * to set the top of the left axis.
     */
    private int maxValueChart = 0;
    /**
     * Replaced and filled by updateDataSupervisor: rotation event ids go into R_events, idle into
     * I_events, braking into F_events, acceleration into A_events and speed into V_events.
     */
    private ArrayList<Event> R_events = new ArrayList<>();
    private ArrayList<Event> I_events = new ArrayList<>();
    private ArrayList<Event> F_events = new ArrayList<>();
    private ArrayList<Event> A_events = new ArrayList<>();
    private ArrayList<Event> V_events = new ArrayList<>();
    /**
     * Runs the delayed first sync; onDestroyView drops its pending callbacks.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without arguments; newInstance is the path that
        // supplies the idSupervisor key.
        idSupervisor = getArguments().getInt("idSupervisor");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_resume_supervisor, container, false);
        setHasOptionsMenu(true);
        // init has to run before the sync is scheduled, because the sync shows the dialog that
        // init creates.
        init(view);
        // The first sync starts 500 ms later, after this method has already returned the view.
        sincPosDalay();
        return view;
    }

    private void init(View view) {
        getActivity().setTitle("Supervisor");
        resumeGerente = view.findViewById(R.id.resume_supervisor);
        // The whole summary block is clickable and routes to onClick, which opens the detail
        // screen.
        resumeGerente.setOnClickListener(this);

        this.totalEventosTextView = view.findViewById(R.id.total_eventos_motorista);
        this.totalDistanciaTextView = view.findViewById(R.id.total_distancia_motorista);
        this.totalSupervisorTextView = view.findViewById(R.id.total_motoristas);
        this.eficienciaTextView = view.findViewById(R.id.eficiencia_supervisor_label);
        this.tituloEventosTextView = view.findViewById(R.id.label_events);

        // A single dialog is reused for every sync; each stage only changes its message.
        this.dialog = new ProgressDialog(getContext());
        this.graficoViewPager = view.findViewById(R.id.graficoView_pager);
        // Of the three page callbacks, only onPageScrolled does any work.
        this.graficoViewPager.setOnPageChangeListener(this);
        // Installs the two chart slides; page index 1 is the one that switches the events title in
        // onPageScrolled.
        setNewViewPagerGrafico();
    }

    public static Fragment newInstance(int idSup) {

        Bundle args = new Bundle();
        // The key must match the one read in onCreate, or the id there comes back as 0.
        args.putInt("idSupervisor", idSup);
        Fragment fragment = new SupervisorResumeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.simple_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, " onResume UPDATE");
        // Re-syncs on return only when the saved update flag is set. initSinc clears that flag, so
        // one change of settings gives one refresh.
        if (AppSharedPreferences.getUpdateSettings(getActivity())) {
            initSinc();
        }
    }

    private void sincPosDalay()
    {
        // Delayed by 500 ms on the fragment's handler, so onDestroyView can cancel it if the view
        // goes away first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initSinc();
            }
        }, 500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending runnable keeps initSinc from running after the view is gone; the
        // dismiss keeps the dialog window from outliving the view.
        handler.removeCallbacksAndMessages(null);
        dialog.dismiss();
    }

    private void initSinc()
    {
        // The flag is cleared before the requests start, so an onResume during the sync does not
        // start a second one.
        AppSharedPreferences.setUpdateSettings(getContext(), false);
        showSincDialog();
        // Only the trip request starts here. The RIFAV request follows from
        // LoadMotoristas.onPostExecute, once the drivers and the distance are known.
        getMotoristasAPI();
    }


    private void getMotoristasAPI()
    {
        // The fragment is the callback, so the reply arrives in responseListener or erroListener
        // with this URL as the endpoint.
        Api api = new Api(this);
        String token = AppSharedPreferences.getToken(getContext());
        RequestEvent requestEvent = new RequestEvent();
        // The period bounds come from the saved settings. The same period start is later used to
        // bucket and label the daily chart.
        requestEvent.setDataFinal(AppSharedPreferences.getPeriodEnd(getContext()));
        requestEvent.setDataInicial(AppSharedPreferences.getPeriodInit(getContext()));

        ArrayList<Integer> bancosId = new ArrayList<>();
        // The bank and garage filters are sent as one-element lists that hold the saved ids.
        bancosId.add(AppSharedPreferences.getBancoId(getContext()));
        requestEvent.setBancosId(bancosId);

        ArrayList<Integer> garagensId = new ArrayList<>();
        garagensId.add(AppSharedPreferences.getGaragemId(getContext()));
        requestEvent.setGaragensIds(garagensId);

        Gson gson = new Gson();
        // Gson builds the JSON text, which is then parsed again into an org.json object because
        // the Api call takes a JSONObject. If that parse fails, the empty object created on the
        // next line is posted instead.
        String jsonString = gson.toJson(requestEvent).toString();
        JSONObject js = new JSONObject();
        try {
            js = new JSONObject(jsonString);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, jsonString);
        Log.i(TAG, "getMotoristasAPI() https://api.example/api/ViagemMinerada");
        // The reply is routed in responseListener by comparing the endpoint with this same
        // literal.
        api.postObjetcResponseArray("https://api.example/api/ViagemMinerada", token, js);
    }

    private void getRifavAPI()
    {
        // Reuses the dialog that is still open from the sync; only its message changes.
        dialog.setMessage("Calculando RIFAV...");
        Api api = new Api(this);
        String token = AppSharedPreferences.getToken(getContext());
        RequestEvent requestEvent = new RequestEvent();
        requestEvent.setDataFinal(AppSharedPreferences.getPeriodEnd(getContext()));
        requestEvent.setDataInicial(AppSharedPreferences.getPeriodInit(getContext()));
        // The grouping must agree with updateDisplay, which applies the same getDays > 1 test when
        // it picks a chart. Daily buckets are matched by full timestamp in setDataLineChart and
        // hourly ones by the time part in setDataLineChartHour. For example, getDays 3 asks for
        // _1_dia and draws three daily points, while getDays 1 asks for _1_hora and draws the 0 to
        // 24 hour axis.
        if (AppSharedPreferences.getDays(getContext()) > 1) {
            requestEvent.setTipoAgrupamento("_1_dia");
        }else {
            requestEvent.setTipoAgrupamento("_1_hora");
        }

        ArrayList<Integer> bancosId = new ArrayList<>();
        bancosId.add(AppSharedPreferences.getBancoId(getContext()));
        requestEvent.setBancosId(bancosId);

        ArrayList<Integer> garagensId = new ArrayList<>();
        garagensId.add(AppSharedPreferences.getGaragemId(getContext()));
        requestEvent.setGaragensIds(garagensId);

        Gson gson = new Gson();
        String jsonString = gson.toJson(requestEvent).toString();
        JSONObject js = new JSONObject();
        try {
            js = new JSONObject(jsonString);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, jsonString);
        Log.i(TAG, "getRifavAPI() https://api.example/api/Rifav");
        api.postObjetcResponseArray("https://api.example/api/Rifav", token, js);
    }

    private void showSincDialog()
    {
        this.dialog.setMessage("Sincronizando...");
        this.dialog.setIndeterminate(false);
        this.dialog.setCanceledOnTouchOutside(true);
        // setCancelable(false) comes after setCanceledOnTouchOutside(true), so neither back nor an
        // outside touch cancels the dialog; it stays until the code dismisses it.
        this.dialog.setCancelable(false);
        this.dialog.show();
    }

    @Override
    public void responseListener(String response, String endpoint) {

        // Dispatch is by exact URL string, so these literals must match the ones passed to
        // postObjetcResponseArray. Each branch hands the raw body to an AsyncTask, which keeps
        // parsing and database writes off the main thread.
        if (endpoint.equals("https://api.example/api/EventosMinerados")) {
            new LoadDataEnvents(response).execute();
        }

        if (endpoint.equals("https://api.example/api/ViagemMinerada")) {
           // First step of the chain; its onPostExecute issues the RIFAV request.
           new LoadMotoristas(response).execute();
        }

        if (endpoint.equals("https://api.example/api/Rifav")) {
            // Second step; its onPostExecute ends in updateDisplay.
            new LoadRifavs(response).execute();
        }

    }

    @Override
    public void erroListener(String error, String endpoint) {
        // A failure only closes the dialog. No flag is reset and nothing retries, so the screen
        // keeps its earlier values until the next sync.
        dialog.dismiss();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Called repeatedly while dragging. Position is the leftmost visible page, so the title
        // switches once page 1 becomes the leftmost page and switches back once page 0 shows at
        // the left again.
        if (position == 1) {
            tituloEventosTextView.setText("EVENTOS DETALHADOS");
        }else {
            tituloEventosTextView.setText("TOTAL DE EVENTOS");
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Parses the RIFAV reply, replaces the stored rows, recomputes the supervisor totals and marks
     * the second step done; drawing happens in onPostExecute on the main thread.
     */
    private class LoadRifavs extends AsyncTask<String, Void, Void>
    {
        String response;

        public LoadRifavs(String response) {
            this.response = response;
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Carregando Rifavs...");
        }

        @Override
        protected Void doInBackground(String... params)
        {
            // The list is replaced, not cleared, so the chart methods always read the latest full
            // reply.
            rifavs = new ArrayList<>();
            JsonParser jsonParser = new JsonParser();
            // The cast requires the body to be a top-level JSON array.
            JsonArray jsonArray = (JsonArray)jsonParser.parse(response);
            Log.i(TAG, "doInBackground: Carregando :" + jsonArray.size() + " rifavs");
            Gson gson = new Gson();
            for (int i = 0, size = jsonArray.size(); i < size; i++)
            {
                JsonElement jsonObj = jsonArray.get(i);
                // Each array element maps to one Rifav through Gson field binding.
                Rifav rifav = gson.fromJson(jsonObj, Rifav.class);
                rifavs.add(rifav);
            }

            Log.i(TAG,"LOAD DATA RIFAVS:"+ rifavs.size());
            RifavDao rifavDao = MyMobilecommApplication.getDaoSession().getRifavDao();
            try {
                // If the delete throws, the stack trace is printed and the insert below still
                // runs.
                rifavDao.deleteAll();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // insertInTx writes all the rows in a single transaction.
            rifavDao.insertInTx(rifavs);
            // A fresh Supervisor is built on each load, so no totals carry over between syncs; its
            // name is fixed here.
            supervisor = new Supervisor();
            supervisor.setNome("Empresa Exemplo");
            // Reads motoristas and distanciaTotal from LoadMotoristas; that task has already
            // finished, because this request is only sent from its onPostExecute.
            updateSupervisorRifav();
            // Set in the background before onPostExecute runs, so updateDisplay sees both flags
            // true when the trip step has also finished.
            sincEvents = true;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Log.i(TAG, "doInBackground: eventos carregados");
            // Without this call, nothing would hide the dialog or redraw the charts after a
            // successful sync.
            updateDisplay();
        }
    }

    /**
     * Same pattern for raw events from the events endpoint: parse, replace the stored events,
     * compute per-category totals with updateDataSupervisor, then raise sincEvents.
     */
    private class LoadDataEnvents extends AsyncTask<String, Void, Void>
    {
        String response;

        public LoadDataEnvents(String response) {
            this.response = response;
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Carregando eventos...");
        }

        @Override
        protected Void doInBackground(String... params) {

            events = new ArrayList<>();

            JsonParser jsonParser = new JsonParser();
            // The cast requires a top-level JSON array, as in the other loaders.
            JsonArray jsonArray = (JsonArray)jsonParser.parse(response);
            Log.i(TAG, "doInBackground: Carregando :" + jsonArray.size() + " eventos");
            Gson gson = new Gson();
            for (int i = 0, size = jsonArray.size(); i < size; i++)
            {
                JsonElement jsonObj = jsonArray.get(i);
                Event event = gson.fromJson(jsonObj, Event.class);
                events.add(event);
            }

            Log.i(TAG,"LOAD DATA EVENTS:"+events.size());
            EventDao eventDao = MyMobilecommApplication.getDaoSession().getEventDao();
            // All stored events are deleted before the insert, so the table holds only the last
            // reply.
            eventDao.deleteAll();
            eventDao.insertInTx(events);
            supervisor = new Supervisor();
            supervisor.setNome("Empresa Exemplo");
            // Overwrites the supervisor fields from the grouped raw events; this needs motoristas
            // and distanciaTotal to be set already.
            updateDataSupervisor();
            sincEvents = true;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Log.i(TAG, "doInBackground: eventos carregados");
            updateDisplay();
        }
    }

    /**
     * Runs after each loader but acts only when both steps are done and the fragment is still
     * attached, since getResources and getContext below need an activity.
     */
    private void updateDisplay()
    {
        if (sincEvents && sincMotoristas && isAdded()) {
            // The flags are cleared first, so a later single completion cannot redraw with a
            // half-updated set of fields.
            sincMotoristas = false;
            sincEvents = false;
            // Efficiency is a whole percentage from 0 up; a stored 85 shows as 85%.
            eficienciaTextView.setText(supervisor.getEficiencia()+"%");
            // Values of 70 and above are shown in blue; for example, 69 keeps the primary text
            // colour.
            if (supervisor.getEficiencia() >= 70) {
                eficienciaTextView.setTextColor(Color.BLUE);
            } else {
                eficienciaTextView.setTextColor(getResources().getColor(R.color.textPrimary));
            }

            // The same getDays test that chose _1_dia or _1_hora in getRifavAPI, so the chart
            // matches the grouping of the data.
            if (AppSharedPreferences.getDays(getContext()) > 1) {
                criateLineChart(view);
            }else {
                createLineChartHour(view);
            }
            // The bar chart is built in every case and sums the whole period, whatever the
            // grouping.
            createBarchart(view);

            totalSupervisorTextView.setText(String.valueOf(supervisor.getQuantidadeMotoristas()));
            totalEventosTextView.setText(String.valueOf(supervisor.getTotalEventos()));
            // The distance is truncated, not rounded: 1234.9 shows as 1234.
            totalDistanciaTextView.setText(String.valueOf((int)distanciaTotal));
            dialog.dismiss();
        }
    }

    /**
     * First step of the chain: turns the trip reply into drivers, sums their distance and, once
     * they are stored, starts the RIFAV request.
     */
    private class LoadMotoristas extends AsyncTask<String, Void, Void>
    {
        String response;

        public LoadMotoristas(String response) {
            this.response = response;
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Carregando motoristas...");
        }

        @Override
        protected Void doInBackground(String... params) {

            motoristas = new ArrayList<>();
            JsonParser jsonParser = new JsonParser();
            // The cast requires a top-level JSON array, as in the other loaders.
            JsonArray jsonArray = (JsonArray)jsonParser.parse(response);
            Gson gson = new Gson();
            // Reset before summing, so a repeated sync does not add onto the previous total.
            distanciaTotal = 0;
            Log.i(TAG, "doInBackground: Carregando :" + jsonArray.size() + " motoristas");

            for (int i = 0; i < jsonArray.size(); i++)
            {
                JsonElement jsonObj = jsonArray.get(i);
                Motorista motorista = gson.fromJson(jsonObj, Motorista.class);
                // Every driver is stored with efficiency 100 and zero events, replacing whatever
                // the reply held for those fields.
                motorista.setEficiencia(100);
                motorista.setTotalEventos(0);
                motoristas.add(motorista);
                // For example, three drivers with distances 120.5, 80 and 0 give a distanciaTotal
                // of 200.5.
                distanciaTotal += motorista.getDistancia();
            }

            MotoristaDao motoristaDao = MyMobilecommApplication.getDaoSession().getMotoristaDao();
            // The driver table is emptied and refilled in one transaction, so it mirrors only the
            // latest reply.
            motoristaDao.deleteAll();
            motoristaDao.insertInTx(motoristas);

            sincMotoristas = true;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Log.i(TAG, "doInBackground: motoristas carregados");
            // The chain continues only while the fragment is attached, because getRifavAPI reads
            // the saved settings through getContext. A detached fragment stops here with
            // sincMotoristas still true.
            if (isAdded()) getRifavAPI();
        }
    }

    /**
     * Looks the chart up again in the given view and clears it, which sets its data to null, so
     * the set-data methods always take their branch that builds new datasets.
     */
    private void clearChartLine(View v){

        lineChart = v.findViewById(R.id.chart001);
        if (lineChart != null) {
            lineChart.setVisibility(View.VISIBLE);
            lineChart.invalidate();
            lineChart.clear();
        }
    }

    private void clearBarChart(View v){

        barChart = v.findViewById(R.id.chart002);
        if (barChart != null) {
            barChart.setVisibility(View.VISIBLE);
            barChart.invalidate();
            barChart.clear();
        }
    }

    /**
     * Daily line chart: configures touch, axes and legend, fills one point per day of the period,
     * then sizes the left axis from the largest daily total.
     */
    private void criateLineChart(View v)
    {
        clearChartLine(v);
        if (lineChart != null)
        {
            lineChart.setDrawGridBackground(false);
            // no description text
            lineChart.getDescription().setEnabled(false);
            // enable touch gestures
            lineChart.setTouchEnabled(true);
            // enable scaling and dragging
            lineChart.setDragEnabled(true);
            lineChart.setScaleEnabled(true);
            // if disabled, scaling can be done on x- and y-axis separately
            lineChart.setPinchZoom(true);
            XAxis xAxis = lineChart.getXAxis();

            xAxis.setGranularityEnabled(true);
            xAxis.setGranularity(1f);
            // Labels x values 1 to 7 with the day/month of the period start plus value minus 1
            // days. Any other x, including 8 and above, is labelled 0. The date part splits on '-'
            // into year, month and day, so the label is part 2, then a slash, then part 1: DD/MM.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Strips .000Z as setDataLineChart does, so the labels and the data buckets
                    // start from the same string.
                    String data = AppSharedPreferences.getPeriodInit(getContext()).replace(".000Z","");
                    String diaMes = "0";
                    switch ((int)value)
                    {
                        case 1:
                            diaMes = data.split("T")[0].split("-")[2]+"/"+data.split("T")[0].split("-")[1];
                            break;
                        case 2:
                            data = Utils.addDayToDate(data,1); // dia + 1
                            diaMes = data.split("T")[0].split("-")[2]+"/"+data.split("T")[0].split("-")[1];
                            break;
                        case 3:
                            data = Utils.addDayToDate(data,2);// dia + 2
                            diaMes = data.split("T")[0].split("-")[2]+"/"+data.split("T")[0].split("-")[1];
                            break;
                        case 4:
                            data = Utils.addDayToDate(data,3);// dia + 3
                            diaMes = data.split("T")[0].split("-")[2]+"/"+data.split("T")[0].split("-")[1];
                            break;
                        case 5:
                            data = Utils.addDayToDate(data,4);// dia + 4
                            diaMes = data.split("T")[0].split("-")[2]+"/"+data.split("T")[0].split("-")[1];
                            break;
                        case 6:
                            data = Utils.addDayToDate(data,5);// dia + 5
                            diaMes = data.split("T")[0].split("-")[2]+"/"+data.split("T")[0].split("-")[1];
                            break;
                        case 7:
                            data = Utils.addDayToDate(data,6);// dia + 6
                            diaMes = data.split("T")[0].split("-")[2]+"/"+data.split("T")[0].split("-")[1];
                            break;
                    }

                    return diaMes;
                }
            });

            YAxis leftAxis = lineChart.getAxisLeft();
            // limit lines are drawn behind data (and not on top)
            leftAxis.removeAllLimitLines();
            // A zero floor keeps the axis from going below zero even when every count is 0.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setDrawZeroLine(false);
            leftAxis.setDrawLimitLinesBehindData(true);

            lineChart.getAxisRight().setEnabled(false);

            Legend l = lineChart.getLegend();
            l.setFormSize(10f);
            l.setXEntrySpace(4f);
            l.setTextSize(getResources().getInteger(R.integer.label_cachart));
            l.setForm(Legend.LegendForm.CIRCLE);

            int diasIntervalo = AppSharedPreferences.getDays(getContext());
            // Fills the datasets and computes maxValueChart, which the next lines need, so this
            // call must come before setAxisMaximum.
            setDataLineChart(diasIntervalo);
            // The margin is a quarter of the maximum by integer division: a maximum of 40 gives an
            // axis top of 50, and a maximum of 3 gives a top of 3.
            int margim = maxValueChart/4;
            leftAxis.setAxisMaximum(maxValueChart + margim);
            lineChart.animateX(1000);
        }
    }

    /**
     * Hourly variant, used when the period is one day; its x values are hours labelled as H:00.
     */
    private void createLineChartHour(View v) {
        clearChartLine(v);
        if (lineChart != null)
        {
            lineChart.setDrawGridBackground(false);
            // no description text
            lineChart.getDescription().setEnabled(false);
            // enable touch gestures
            lineChart.setTouchEnabled(true);
            // enable scaling and dragging
            lineChart.setDragEnabled(true);
            lineChart.setScaleEnabled(true);
            // if disabled, scaling can be done on x- and y-axis separately
            lineChart.setPinchZoom(true);
            YAxis leftAxis = lineChart.getAxisLeft();
            // limit lines are drawn behind data (and not on top)
            leftAxis.removeAllLimitLines();
            leftAxis.setAxisMinimum(0f);
            leftAxis.setDrawZeroLine(false);
            leftAxis.setDrawLimitLinesBehindData(true);

            lineChart.getAxisRight().setEnabled(false);

            XAxis xAxis = lineChart.getXAxis();

            xAxis.setGranularityEnabled(true);
            xAxis.setGranularity(1f);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // For example, x 7 shows 7:00 and x 13 shows 13:00. The labels are not
                    // zero-padded, although the bucket keys are.
                    return ((int)value)+":00";
                }
            });

            Legend l = lineChart.getLegend();
            l.setFormSize(10f);
            l.setXEntrySpace(4f);
            l.setTextSize(getResources().getInteger(R.integer.label_cachart));
            l.setForm(Legend.LegendForm.CIRCLE);

            setDataLineChartHour();
            int margim = maxValueChart/4;
            // The margin has a floor of 2, so small counts still leave headroom: a maximum of 3
            // gives 0, raised to 2, for an axis top of 5, while a maximum of 40 gives 50.
            if (margim < 2) {
                margim = 2;
            }
            leftAxis.setAxisMaximum(maxValueChart + margim);
            lineChart.animateX(1000);
        }
    }

    /**
     * Builds six series of days points each: the five RIFAV categories and their total. Day i is
     * plotted at x i+1, so case 1 of the axis formatter is the period start.
     */
    private void setDataLineChart(int days) {

        ArrayList<Entry> valuesR = new ArrayList<>();
        ArrayList<Entry> valuesI = new ArrayList<>();
        ArrayList<Entry> valuesF = new ArrayList<>();
        ArrayList<Entry> valuesA = new ArrayList<>();
        ArrayList<Entry> valuesV = new ArrayList<>();
        ArrayList<Entry> valuesG = new ArrayList<>();

        // Bucket key for day 0. It must equal getData() of the matching RIFAV rows exactly, once
        // .000Z is removed from the saved start.
        String data  = AppSharedPreferences.getPeriodInit(getContext()).replace(".000Z","");
        // Reset so the axis is sized from this pass only.
        maxValueChart = 0;

        for (int i = 0; i < days; i++)
        {
            int countR = 0;
            int countI = 0;
            int countF = 0;
            int countA = 0;
            int countV = 0;

            // Each day scans all rows. Rows whose timestamp matches none of the generated keys are
            // never counted.
            for (Rifav rifav: rifavs)
            {
                if (rifav.getData().equals(data))
                {
                   countR  += rifav.getR();
                    countI += rifav.getI();
                    countF += rifav.getF();
                    countA += rifav.getA();
                    countV += rifav.getV();
                }
            }

            // For example, R 2, I 0, F 3, A 1 and V 4 give a total of 10, which also becomes
            // maxValueChart if it is larger than the current value.
            int totalEventos = countR+countI+countF+countA+countV;
            if (totalEventos>maxValueChart) {
                maxValueChart = totalEventos;
            }

            // Every entry carries the drawable, but icons are switched off on the datasets below.
            valuesR.add(new Entry(i+1,countR,getResources().getDrawable(R.drawable.arrow_up)));
            valuesI.add(new Entry(i+1,countI,getResources().getDrawable(R.drawable.arrow_up)));
            valuesF.add(new Entry(i+1,countF,getResources().getDrawable(R.drawable.arrow_up)));
            valuesA.add(new Entry(i+1,countA,getResources().getDrawable(R.drawable.arrow_up)));
            valuesV.add(new Entry(i+1,countV,getResources().getDrawable(R.drawable.arrow_up)));
            valuesG.add(new Entry(i+1,totalEventos,getResources().getDrawable(R.drawable.arrow_up)));
            // Passes the key through Utils.addDayToDate with 1 to get the next iteration's key,
            // which must match the next group's timestamp.
            data = Utils.addDayToDate(data,1);
        }

        // After clearChartLine the chart has no data, so the else branch is the one that runs
        // here.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet setR = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            LineDataSet setI = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            LineDataSet setF = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            LineDataSet setA = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            LineDataSet setV = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            LineDataSet setG = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            setR.setValues(valuesR);
            setI.setValues(valuesI);
            setF.setValues(valuesF);
            setA.setValues(valuesA);
            setV.setValues(valuesV);
            setG.setValues(valuesG);

            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet setR = new LineDataSet(valuesR, "Rotação");
            LineDataSet setI = new LineDataSet(valuesI, "Inatividade");
            LineDataSet setF = new LineDataSet(valuesF, "Freada");
            LineDataSet setA = new LineDataSet(valuesA, "Aceleração");
            LineDataSet setV = new LineDataSet(valuesV, "Velocidade");
            LineDataSet setG = new LineDataSet(valuesG, "Total");

            setR.setDrawIcons(false);
            setI.setDrawIcons(false);
            setF.setDrawIcons(false);
            setA.setDrawIcons(false);
            setV.setDrawIcons(false);
            setG.setDrawIcons(false);

            // Fixed colours per category series; the total series is drawn in red.
            setR.setColor(Color.rgb(0,155,0));
            setI.setColor(Color.rgb(155,155,0));
            setF.setColor(Color.rgb(155,0,0));
            setA.setColor(Color.rgb(0,0,155));
            setV.setColor(Color.rgb(155,0,155));
            setG.setColor(Color.RED);

            setR.setCircleColor(Color.BLACK);
            setI.setCircleColor(Color.BLACK);
            setF.setCircleColor(Color.BLACK);
            setA.setCircleColor(Color.BLACK);
            setV.setCircleColor(Color.BLACK);
            setG.setCircleColor(Color.BLACK);

            setR.setLineWidth(4f);
            setI.setLineWidth(4f);
            setF.setLineWidth(4f);
            setA.setLineWidth(4f);
            setV.setLineWidth(4f);
            setG.setLineWidth(4f);

            setR.setCircleRadius(4f);
            setI.setCircleRadius(4f);
            setF.setCircleRadius(4f);
            setA.setCircleRadius(4f);
            setV.setCircleRadius(4f);
            setG.setCircleRadius(4f);

            setR.setDrawCircleHole(false);
            setI.setDrawCircleHole(false);
            setF.setDrawCircleHole(false);
            setA.setDrawCircleHole(false);
            setV.setDrawCircleHole(false);
            setG.setDrawCircleHole(false);

            setR.setValueTextSize(16f);
            setI.setValueTextSize(16f);
            setF.setValueTextSize(16f);
            setA.setValueTextSize(16f);
            setV.setValueTextSize(16f);
            setG.setValueTextSize(16f);

            setR.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            setI.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            setF.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            setA.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            setV.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            setG.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            // create a data object with the datasets
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            // The order of addition sets the legend order: the five categories, then the total.
            dataSets.add(setR);
            dataSets.add(setI);
            dataSets.add(setF);
            dataSets.add(setA);
            dataSets.add(setV);
            dataSets.add(setG);

            LineData lineData = new LineData(dataSets);

            // set data
            lineChart.setData(lineData);
        }
    }

    /**
     * The same six series for one day, keyed by hour, with 25 buckets from 0 to 24 inclusive.
     */
    private void setDataLineChartHour() {

        ArrayList<Entry> valuesR = new ArrayList<>();
        ArrayList<Entry> valuesI = new ArrayList<>();
        ArrayList<Entry> valuesF = new ArrayList<>();
        ArrayList<Entry> valuesA = new ArrayList<>();
        ArrayList<Entry> valuesV = new ArrayList<>();
        ArrayList<Entry> valuesG = new ArrayList<>();
        // Reset so the axis is sized from this pass only.
        maxValueChart = 0;

        // The loop runs to 24 inclusive, so the axis also has a point at 24.
        for (int cuttentHour = 0; cuttentHour < 25; cuttentHour++)
        {
            int countR = 0;
            int countI = 0;
            int countF = 0;
            int countA = 0;
            int countV = 0;
            String horaEvent;

            // Keys are zero-padded to match the time part of the timestamp: hour 7 becomes
            // 07:00:00 and hour 15 stays 15:00:00.
            if(cuttentHour<10) {
                horaEvent = "0"+cuttentHour+":00:00";
            }else {
                horaEvent = cuttentHour+":00:00";
            }

            for (Rifav rifav: rifavs)
            {
                // Only the part after T is compared, so rows are summed by hour whatever their
                // date part; a timestamp with no T throws here.
                if (rifav.getData().split("T")[1].equals(horaEvent))
                {
                    countR  += rifav.getR();
                    countI += rifav.getI();
                    countF += rifav.getF();
                    countA += rifav.getA();
                    countV += rifav.getV();
                }
            }

            int totalEventos = countR+countI+countF+countA+countV;
            if (totalEventos>maxValueChart) {
                maxValueChart = totalEventos;
            }

            // x is the hour itself, with no +1 offset as in the daily chart, because the hour
            // formatter prints the value directly.
            valuesR.add(new Entry(cuttentHour,countR,getResources().getDrawable(R.drawable.arrow_up)));
            valuesI.add(new Entry(cuttentHour,countI,getResources().getDrawable(R.drawable.arrow_up)));
            valuesF.add(new Entry(cuttentHour,countF,getResources().getDrawable(R.drawable.arrow_up)));
            valuesA.add(new Entry(cuttentHour,countA,getResources().getDrawable(R.drawable.arrow_up)));
            valuesV.add(new Entry(cuttentHour,countV,getResources().getDrawable(R.drawable.arrow_up)));
            valuesG.add(new Entry(cuttentHour,totalEventos,getResources().getDrawable(R.drawable.arrow_up)));
        }

        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet setR = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            LineDataSet setI = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            LineDataSet setF = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            LineDataSet setA = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            LineDataSet setV = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            LineDataSet setG = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            setR.setValues(valuesR);
            setI.setValues(valuesI);
            setF.setValues(valuesF);
            setA.setValues(valuesA);
            setV.setValues(valuesV);
            setG.setValues(valuesG);

            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet setR = new LineDataSet(valuesR, "Rotação");
            LineDataSet setI = new LineDataSet(valuesI, "Inatividade");
            LineDataSet setF = new LineDataSet(valuesF, "Freada");
            LineDataSet setA = new LineDataSet(valuesA, "Aceleração");
            LineDataSet setV = new LineDataSet(valuesV, "Velocidade");
            LineDataSet setG = new LineDataSet(valuesG, "Total");

            setR.setDrawIcons(false);
            setI.setDrawIcons(false);
            setF.setDrawIcons(false);
            setA.setDrawIcons(false);
            setV.setDrawIcons(false);
            setG.setDrawIcons(false);

            setR.setColor(Color.rgb(0,155,0));
            setI.setColor(Color.rgb(155,155,0));
            setF.setColor(Color.rgb(155,0,0));
            setA.setColor(Color.rgb(0,0,155));
            setV.setColor(Color.rgb(155,0,155));
            setG.setColor(Color.RED);

            setR.setCircleColor(Color.BLACK);
            setI.setCircleColor(Color.BLACK);
            setF.setCircleColor(Color.BLACK);
            setA.setCircleColor(Color.BLACK);
            setV.setCircleColor(Color.BLACK);
            setG.setCircleColor(Color.BLACK);

            setR.setLineWidth(4f);
            setI.setLineWidth(4f);
            setF.setLineWidth(4f);
            setA.setLineWidth(4f);
            setV.setLineWidth(4f);
            setG.setLineWidth(4f);

            setR.setCircleRadius(4f);
            setI.setCircleRadius(4f);
            setF.setCircleRadius(4f);
            setA.setCircleRadius(4f);
            setV.setCircleRadius(4f);
            setG.setCircleRadius(4f);

            setR.setDrawCircleHole(false);
            setI.setDrawCircleHole(false);
            setF.setDrawCircleHole(false);
            setA.setDrawCircleHole(false);
            setV.setDrawCircleHole(false);
            setG.setDrawCircleHole(false);

            setR.setValueTextSize(16f);
            setI.setValueTextSize(16f);
            setF.setValueTextSize(16f);
            setA.setValueTextSize(16f);
            setV.setValueTextSize(16f);
            setG.setValueTextSize(16f);

            setR.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            setI.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            setF.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            setA.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            setV.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            setG.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            // create a data object with the datasets
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(setR);
            dataSets.add(setI);
            dataSets.add(setF);
            dataSets.add(setA);
            dataSets.add(setV);
            dataSets.add(setG);

            XAxis xAxis = lineChart.getXAxis();
            xAxis.setGranularityEnabled(true);
            xAxis.setGranularity(1f);

            LineData lineData = new LineData(dataSets);

            // set data
            lineChart.setData(lineData);
        }
    }

    /**
     * Bar chart of the period totals per category, built fresh after clearBarChart like the line
     * chart.
     */
    private void createBarchart(View v)
    {
        clearBarChart(v);
        if (barChart != null)
        {
            barChart.setDrawBarShadow(false);
            barChart.setDrawValueAboveBar(true);
            barChart.getDescription().setEnabled(false);
            // Values are drawn only while fewer than 10 entries are visible; the five bars stay
            // under this limit.
            barChart.setMaxVisibleValueCount(10);
            barChart.setPinchZoom(false);
            barChart.setDrawGridBackground(false);

            // The same formatter labels both the axis and the marker popup, so both name each bar
            // the same way.
            IAxisValueFormatter xAxisFormatter = new RIFAV_AxisValueFormatter(barChart);

            XAxis xAxis = barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f);
            xAxis.setGranularityEnabled(false);
            xAxis.setLabelCount(10);
            xAxis.setValueFormatter(xAxisFormatter);

            Legend l = barChart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setForm(Legend.LegendForm.CIRCLE);
            l.setFormSize(10f);
            l.setTextSize(14f);
            l.setXEntrySpace(4f);

            XYMarkerView mv = new XYMarkerView(getContext(), xAxisFormatter);
            mv.setChartView(barChart); // For bounds control
            // The marker shows the tapped bar's value and uses the chart view to keep inside the
            // chart bounds.
            barChart.setMarker(mv); // Set the marker to the chart

            // Must run before the loop below, since getData() is null until setDataBarChart sets
            // it.
            setDataBarChart();
            for (IDataSet set : barChart.getData().getDataSets())
                set.setDrawValues(true);

            barChart.invalidate();
        }
    }

    /**
     * Sums every RIFAV row over the whole period into five bars at x 0 to 4, in R, I, F, A, V
     * order; for example, two rows with R 1 and R 4 give a first bar of 5.
     */
    private void setDataBarChart()
    {
        int countR = 0;
        int countI = 0;
        int countF = 0;
        int countA = 0;
        int countV = 0;

        for (Rifav rifav: rifavs)
        {
            countR  += rifav.getR();
            countI += rifav.getI();
            countF += rifav.getF();
            countA += rifav.getA();
            countV += rifav.getV();
        }

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        yVals1.add(new BarEntry(0, countR));
        yVals1.add(new BarEntry(1, countI));
        yVals1.add(new BarEntry(2, countF));
        yVals1.add(new BarEntry(3, countA));
        yVals1.add(new BarEntry(4, countV));

        // After clearBarChart the chart has no data, so a new dataset is built in the else branch.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {

            BarDataSet set1 = new BarDataSet(yVals1, "RIFAV");
            set1.setDrawIcons(false);
            // MATERIAL_COLORS is applied to the bars in turn, one colour per bar.
            set1.setColors(ColorTemplate.MATERIAL_COLORS);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // A width of 0.8 within the 1.0 spacing between x values leaves a gap between bars.
            data.setBarWidth(0.8f);

            barChart.setData(data);
        }
    }

    @Override
    public void onClick(View view) {
        // Every click on the summary block leads here; the clicked view is not checked.
        goSupervisorCardFragment();
    }

    private void goSupervisorCardFragment()
    {
        // Replaces the current fragment in fragment_container and adds the change to the back
        // stack. Back returns to this summary, whose onCreateView then schedules a new sync.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, SupervisorDetalhesFragment.newInstance(idSupervisor));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Sorts the event list into five groups by event id, sums getQuantidade per group, and stores
     * the totals and the efficiency on supervisor. Event ids missing from the switch are ignored
     * entirely.
     */
    private void updateDataSupervisor()
    {
        int speedSupervisor = 0;
        int rpmSupervisor = 0;
        int accSupervisor = 0;
        int breackSupervisor = 0;
        int ocioso = 0;
        // The lists are replaced on each call, so groups from an earlier sync do not accumulate.
        R_events = new ArrayList<>();
        I_events = new ArrayList<>();
        F_events = new ArrayList<>();
        A_events = new ArrayList<>();
        V_events = new ArrayList<>();

        for (Event event:events) {

            switch (event.getEventoId()) {
                case Event.FREADA_BRUSCA:
                    breackSupervisor +=event.getQuantidade();
                    F_events.add(event);
                    break;
                case Event.EXCESSO_ROTACAO:
                    rpmSupervisor +=event.getQuantidade();
                    R_events.add(event);
                    break;
                case Event.EXCESSO_ROTACAO_2:
                    rpmSupervisor +=event.getQuantidade();
                    R_events.add(event);
                    break;
                case Event.EXCESSO_ROTACAO_4:
                    rpmSupervisor +=event.getQuantidade();
                    R_events.add(event);
                    break;
                case Event.EXCESSO_ROTACAO_3:
                    rpmSupervisor +=event.getQuantidade();
                    R_events.add(event);
                    break;
                case Event.ACELERAÇÃO_BRUSCA:
                    accSupervisor += event.getQuantidade();
                    A_events.add(event);
                    break;
                case Event.ACELERAÇÃO_BRUSCA_2:
                    accSupervisor += event.getQuantidade();
                    A_events.add(event);
                    break;
                case Event.EXCESSO_VELOCIDADE_2:
                    speedSupervisor +=event.getQuantidade();
                    V_events.add(event);
                    break;
                case Event.EXCESSO_VELOCIDADE:
                    speedSupervisor +=event.getQuantidade();
                    V_events.add(event);
                    break;
                case Event.MARCHA_LENTA_EXCESSIVA:
                    ocioso += event.getQuantidade();
                    I_events.add(event);
                    break;
                case Event.FREADA_BRUSCA_2:
                    breackSupervisor += event.getQuantidade();
                    F_events.add(event);
                    break;
            }
        }

        // The total counts quantities, not list entries: two events with getQuantidade 3 and 4 add
        // 7.
        int totalEventosSupervisor = accSupervisor+speedSupervisor+rpmSupervisor+breackSupervisor+ocioso;

        double eficiencia;
        // A total distance of zero gives efficiency 0 instead of a division by zero.
        if (distanciaTotal == 0) {
            eficiencia = 0;
        }else {
            // Efficiency is one minus events per unit of distance: 30 events over 200 gives 1 -
            // 0.15 = 0.85, stored as 85. Dividing the int total by the double distance gives a
            // fractional result.
            eficiencia = 1 - totalEventosSupervisor / distanciaTotal;
        }

        // More events than distance would go negative; for example, 300 over 200 gives -0.5, which
        // is clamped to 0.
        if (eficiencia < 0) {
            eficiencia = 0;
        }
        // The cast truncates: 0.856 becomes 85.
        int novaEficiencia = (int)(eficiencia*100);
        supervisor.setEficiencia(novaEficiencia);
        supervisor.setAcc(accSupervisor);
        supervisor.setBreack(breackSupervisor);
        supervisor.setRpm(rpmSupervisor);
        supervisor.setSpeed(speedSupervisor);
        supervisor.setTime(ocioso);
        // Needs motoristas to be loaded already; the driver count is the size of the last trip
        // reply.
        supervisor.setQuantidadeMotoristas(motoristas.size());
        supervisor.setTotalEventos(totalEventosSupervisor);
    }

    private void updateSupervisorRifav()
    {
        int R = 0;
        int I = 0;
        int F = 0;
        int A = 0;
        int V = 0;

        for (Rifav rifav:rifavs) {

            R +=rifav.getR();
            I +=rifav.getI();
            F +=rifav.getF();
            A +=rifav.getA();
            V +=rifav.getV();
        }

        int totalEventosSupervisor = R+I+F+A+V;

        double eficiencia;
        if (distanciaTotal == 0) {
            eficiencia = 0;
        }else {
            // For example, R 10, I 5, F 8, A 4 and V 3 give a total of 30; over a distance of 200
            // that yields 0.85, shown as 85%.
            eficiencia = 1 - totalEventosSupervisor / distanciaTotal;
        }

        if (eficiencia < 0) {
            eficiencia = 0;
        }
        int novaEficiencia = (int)(eficiencia*100);
        supervisor.setEficiencia(novaEficiencia);

        supervisor.setAcc(A);
        supervisor.setBreack(F);
        supervisor.setRpm(R);
        supervisor.setSpeed(V);
        supervisor.setTime(I);
        // Reads the driver list that LoadMotoristas filled before the RIFAV request was sent.
        supervisor.setQuantidadeMotoristas(motoristas.size());
        supervisor.setTotalEventos(totalEventosSupervisor);
    }

    private void setNewViewPagerGrafico() {
        // Page order follows this array: slide_vierw_grafico_2 is page 0 and slide_vierw_grafico_1
        // is page 1, the page that onPageScrolled titles as detailed events.
        int[] layouts = new int[]{
                R.layout.slide_vierw_grafico_2,
                R.layout.slide_vierw_grafico_1};
        graficoViewPagerAdapter = new GraficoViewPagerAdapter(getContext(), layouts);
        graficoViewPager.setAdapter(graficoViewPagerAdapter);
    }
}
