/*
 * Loads drivers and their per-day event records from a remote API into a local greenDAO database,
 * scores each driver and lists them in a searchable, sortable RecyclerView. The sync runs as a
 * chain: initFullSinc posts the driver request, responseListener hands each reply to an AsyncTask,
 * LoadMotoristas then requests the Rifav data, LoadRifavs starts LoadDetalhesMotoristas, and that
 * task scores drivers and refreshes the list. A single progress dialog stays open across the
 * chain, and each step rewrites its message. The static motoristasEvents list is shared by the
 * search, the spinner sorting, the background scoring and the item click handler.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.fragment;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import br.com.valrolio.mobilecomm.mymobilecomm.R;
import br.com.valrolio.mobilecomm.mymobilecomm.adapter.SpinnerAdapter;
import br.com.valrolio.mobilecomm.mymobilecomm.adapter.SupervisorRecyclerViewAdapter;
import br.com.valrolio.mobilecomm.mymobilecomm.api.Api;
import br.com.valrolio.mobilecomm.mymobilecomm.api.ApiCallback;
import br.com.valrolio.mobilecomm.mymobilecomm.application.MyMobilecommApplication;
import br.com.valrolio.mobilecomm.mymobilecomm.model.Motorista;
import br.com.valrolio.mobilecomm.mymobilecomm.model.MotoristaDao;
import br.com.valrolio.mobilecomm.mymobilecomm.model.RequestEvent;
import br.com.valrolio.mobilecomm.mymobilecomm.model.Rifav;
import br.com.valrolio.mobilecomm.mymobilecomm.model.RifavDao;
import br.com.valrolio.mobilecomm.mymobilecomm.util.AppSharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.greenrobot.greendao.Property;
import org.json.JSONException;
import org.json.JSONObject;

public class SupervisorDetalhesFragment extends Fragment implements ApiCallback, AdapterView.OnItemSelectedListener {

    private static String TAG = SupervisorDetalhesFragment.class.getName();
    /**
     * Spinner positions of the filter-type spinner; getTypeFilter maps each to a Motorista column,
     * and icon_tipos_filtros lists its seven icons in this same order.
     */
    private static final int NOME = 0;
    private static final int EFICIENCIA   = 1;
    private static final int DISTANCIA    = 2;
    public static final int FREADA_BRUSCA = 3;
    private static final int ACELERACAO_BRUSCA = 4;
    private static final int EXCESSO_RPM       = 5;
    private static final int EXCESSO_VELOCIDADE= 6;

    /**
     * Replaced, not mutated, by every search, sort and sync, so a clicked position always indexes
     * the list behind the adapter built from it.
     */
    private static ArrayList<Motorista> motoristasEvents;

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;

    private RecyclerView.LayoutManager mLayoutManager;
    private ProgressDialog dialog;
    private Handler handler = new Handler();

    private MotoristaDao motoristaDao;
    private Spinner ordemSpinner;
    private Spinner tiposFiltrosSpinner;
    /**
     * Latest positions of both spinners; both are kept so a change on either spinner re-sorts with
     * the current value of the other.
     */
    int idFiltro = 0;
    int idOrdem  = 0;

    int[] icon_tipos_filtros = new int[]{R.drawable.name,R.drawable.eficiencia_1,R.drawable.odometro1,
            R.drawable.breakcar,R.drawable.acc, R.drawable.rpm, R.drawable.truck2};

    /**
     * Index 0 pairs with ascending order and index 1 with descending, as read in
     * updateReciclerView(int, int).
     */
    int[] icon_ordem = new int[]{R.drawable.arrow_up,R.drawable.arrow_down};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        motoristaDao = MyMobilecommApplication.getDaoSession().getMotoristaDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        // The local driver table is emptied before the first sync, so the list never shows rows
        // from an earlier session while the download runs.
        View view = inflater.inflate(R.layout.fragment_supervisor, container, false);
        init(view);

        MotoristaDao motoristaDao = MyMobilecommApplication.getDaoSession().getMotoristaDao();
        motoristaDao.deleteAll();
        sincPosDalay();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_menu, menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        MenuItem menuItem = menu.findItem(R.id.search);
        SearchView searchView;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            searchView = (SearchView) menuItem.getActionView();
        } else {
            searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        }

        // Closing the search reloads every driver in table order, dropping any spinner sort;
        // typing runs a LIKE query such as "ana" becoming "%ana%", which matches names containing
        // it anywhere. Returning false keeps the SearchView's default handling.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        //- buscador de itens do recycler view
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {

                Log.i(TAG, "onClose: busca");
                motoristasEvents = (ArrayList<Motorista>) motoristaDao.queryBuilder().build().list();
                updateReciclerView();
                return false;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                Log.i(TAG, "onQueryTextChange: " + newText);
                motoristasEvents = (ArrayList<Motorista>) motoristaDao.queryBuilder().where(MotoristaDao.Properties.NomeMotorista.like("%" + newText + "%")).build().list();
                updateReciclerView();
                return false;
            }
        });
        searchView.setQueryHint("Código ou Nome");

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void init(View view)
    {
        getActivity().setTitle("Supervisor - Detalhes");
        // The list is created before the adapter so the first adapter has a non-null, empty data
        // set.
        motoristasEvents = new ArrayList<Motorista>();

        mRecyclerView = view.findViewById(R.id.gerente_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SupervisorRecyclerViewAdapter(motoristasEvents );
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(mAdapter);

        dialog = new ProgressDialog(getContext());
        ordemSpinner = view.findViewById(R.id.ordem_filtro);
        tiposFiltrosSpinner  = view.findViewById(R.id.tipo_filtro_spinner);
        // Both spinners share this fragment as listener; onItemSelected tells them apart by view
        // id.
        ordemSpinner.setOnItemSelectedListener(this);
        tiposFiltrosSpinner.setOnItemSelectedListener(this);

        SpinnerAdapter spinnerOrdemAdapter = new SpinnerAdapter(getActivity(), getResources().getStringArray(R.array.cliente_atendimento), icon_ordem);
        SpinnerAdapter spinnerTipoFiltroAdapter = new SpinnerAdapter(getActivity(), getResources().getStringArray(R.array.cliente_visita), icon_tipos_filtros);
        ordemSpinner.setAdapter(spinnerOrdemAdapter);
        tiposFiltrosSpinner.setAdapter(spinnerTipoFiltroAdapter);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Example: filter position 3 with order position 1 sorts by the Breack column in
        // descending order.
        switch (parent.getId())
        {
            case R.id.tipo_filtro_spinner:
                idFiltro = position;
                break;
            case  R.id.ordem_filtro:
                idOrdem = position;
                break;
            default:
                break;
        }
        updateReciclerView(idFiltro, idOrdem);
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }

    /**
     * Returns a new fragment with no arguments set.
     */
    public static Fragment newInstance(int idSup)
    {
        SupervisorDetalhesFragment fragment = new SupervisorDetalhesFragment();
        return fragment;
    }

    /**
     * The click handler reads motoristasEvents at click time, so it opens the driver shown at that
     * position in the current list.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        ((SupervisorRecyclerViewAdapter)mAdapter).setOnItemClickListener(new SupervisorRecyclerViewAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v)
            {
                Log.i(TAG, " Clicked on Item " + position);
                goResumeMotoristaFragment(motoristasEvents.get(position).getMotoristaId());
            }
        });

        // A true update-settings flag triggers a full resync; initFullSinc resets it to false, so
        // one flag set causes one sync.
        if(AppSharedPreferences.getUpdateSettings(getActivity())){ initFullSinc(); }
    }

    /**
     * The 200 ms delay lets onCreateView return before the dialog opens and the first request is
     * sent.
     */
    private void sincPosDalay()
    {
        // The handler posts to the main thread, so initFullSinc and its dialog run on the UI
        // thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initFullSinc();
            }
        }, 200);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing pending callbacks keeps a queued initFullSinc from running after the view is
        // gone, and dismissing the dialog keeps it from outliving the view.
        handler.removeCallbacksAndMessages(null);
        dialog.dismiss();
    }

    /**
     * The flag is cleared before the request starts, so a resume during the sync does not start a
     * second one.
     */
    private void initFullSinc()
    {
        AppSharedPreferences.setUpdateSettings(getContext(), false);
        showSincDialog();
        getMotoristasAPI();
    }

    /**
     * Builds the driver request from the stored period, bank id and garage id, each id sent as a
     * one-item list. The request object goes through Gson and back into a JSONObject because the
     * Api call takes a JSONObject; if that parse fails an empty object is sent.
     */
    private void getMotoristasAPI()
    {
        Api api  = new Api(SupervisorDetalhesFragment.this);
        String token = AppSharedPreferences.getToken(getContext());
        RequestEvent requestEvent = new RequestEvent();
        requestEvent.setDataFinal(AppSharedPreferences.getPeriodEnd(getContext()));
        requestEvent.setDataInicial(AppSharedPreferences.getPeriodInit(getContext()));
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
        api.postObjetcResponseArray("https://api.example/api/ViagemMinerada", token, js);
    }

    /**
     * Same request as the driver call plus the "_1_dia" grouping, so the reply is expected as one
     * Rifav record per grouping period.
     */
    private void getRifavAPI()
    {
        Api api  = new Api(SupervisorDetalhesFragment.this);
        String token = AppSharedPreferences.getToken(getContext());
        RequestEvent requestEvent = new RequestEvent();
        requestEvent.setDataFinal(AppSharedPreferences.getPeriodEnd(getContext()));
        requestEvent.setDataInicial(AppSharedPreferences.getPeriodInit(getContext()));
        requestEvent.setTipoAgrupamento("_1_dia");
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
        Log.i(TAG, "getRifavAPI() " + "https://api.example/api/Rifav");

        api.postObjetcResponseArray("https://api.example/api/Rifav", token, js);
    }

    /**
     * The dialog stays up until erroListener, the last load task or onDestroyView dismisses it;
     * the load tasks only change its message.
     */
    private void showSincDialog()
    {
        dialog.setMessage("Sincronizando...");
        dialog.setIndeterminate(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * A fresh adapter is built on the current list rather than notifying the old one.
     */
    private void updateReciclerView()
    {
        Log.i(TAG, "updateReciclerView()");
        mAdapter = new SupervisorRecyclerViewAdapter(motoristasEvents);
        mRecyclerView.postInvalidate();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Re-queries the whole driver table sorted by the column chosen from the filter position; any
     * order position other than 0 gives descending order.
     */
    private void updateReciclerView(int filtro, int ordem)
    {
        Log.i(TAG, "updateReciclerView( com filtro )");
        MotoristaDao motoristaDao = MyMobilecommApplication.getDaoSession().getMotoristaDao();

        if(ordem == 0)
        {
            motoristasEvents = (ArrayList<Motorista>) motoristaDao.queryBuilder().orderAsc(getTypeFilter(filtro)).list();
        }
        else
        {
            motoristasEvents = (ArrayList<Motorista>) motoristaDao.queryBuilder().orderDesc(getTypeFilter(filtro)).list();
        }

        mAdapter = new SupervisorRecyclerViewAdapter(motoristasEvents);
        mRecyclerView.postInvalidate();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Unknown positions fall back to sorting by name, so every spinner position yields a column.
     */
    private Property getTypeFilter(int filter)
    {
        Property property;

        switch (filter)
        {
            case NOME:
                property = MotoristaDao.Properties.NomeMotorista;
                break;
            case EFICIENCIA:
                property = MotoristaDao.Properties.Eficiencia;
                break;
            case DISTANCIA:
                property = MotoristaDao.Properties.Distancia;
                break;
            case FREADA_BRUSCA:
                property = MotoristaDao.Properties.Breack;
                break;
            case ACELERACAO_BRUSCA:
                property = MotoristaDao.Properties.Acc;
                break;
            case EXCESSO_RPM:
                property = MotoristaDao.Properties.Rpm;
                break;
            case EXCESSO_VELOCIDADE:
                property = MotoristaDao.Properties.Speed;
                break;
            default:
                property = MotoristaDao.Properties.NomeMotorista;
                break;
        }
        return property;
    }

    /**
     * Adding to the back stack lets Back return to this list instead of leaving the activity.
     */
    private void goResumeMotoristaFragment(int idMotorista)
    {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, MotoristaResumeFragment.newInstance(idMotorista));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void responseListener(String response, String endpoint) {
        if(endpoint.equals("https://api.example/api/ViagemMinerada")) {
            new LoadMotoristas(response).execute();
        }
        if(endpoint.equals("https://api.example/api/Rifav")) {
            new LoadRifavs(response).execute();
        }
    }

    @Override
    public void erroListener(String error, String endpoint) {
        dialog.dismiss();
    }

    /**
     * Parses the driver reply off the UI thread and replaces the driver table with it.
     */
    private class LoadMotoristas extends AsyncTask<String, Void, Void>
    {
        String response;

        public LoadMotoristas(String response){
            this.response = response;
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Carregando motoristas...");
        }

        @Override
        protected Void doInBackground(String... params) {
            ArrayList<Motorista> motoristas = new ArrayList<>();
            JsonParser jsonParser = new JsonParser();
            // The reply must be a JSON array; the cast fails otherwise.
            JsonArray jsonArray = (JsonArray) jsonParser.parse(response);
            Gson gson = new Gson();
            Log.i(TAG, "doInBackground: Carregando :" + jsonArray.size() + " motoristas");
            for (int i = 0; i < jsonArray.size(); i++)
            {
                JsonElement jsonObj = jsonArray.get(i);
                Motorista motorista = gson.fromJson(jsonObj,Motorista.class);
                // Efficiency starts at 100 and the event total at 0, and both hold until
                // LoadDetalhesMotoristas recomputes them.
                motorista.setEficiencia(100);
                motorista.setTotalEventos(0);
                motoristas.add(motorista);
            }
            MotoristaDao motoristaDao = MyMobilecommApplication.getDaoSession().getMotoristaDao();
            // Delete then insertInTx replaces the whole table, so drivers missing from the reply
            // are removed.
            motoristaDao.deleteAll();
            motoristaDao.insertInTx(motoristas);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            Log.i(TAG, "doInBackground: motoristas carregados");
            // The isAdded check keeps getRifavAPI from reading preferences through a null context
            // after the fragment has been detached.
            if (isAdded()) getRifavAPI();
        }
    }

    /**
     * Parses the Rifav reply and replaces the whole Rifav table, then starts the scoring pass.
     */
    private class LoadRifavs extends AsyncTask<String, Void, Void>
    {
        String response;

        public LoadRifavs(String response){
            this.response = response;
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Carregando Rifavs...");
        }

        @Override
        protected Void doInBackground(String... params) {

            ArrayList<Rifav> rifavs = new ArrayList<>();
            JsonParser jsonParser = new JsonParser();
            JsonArray jsonArray = (JsonArray) jsonParser.parse(response);

            Log.i(TAG, "doInBackground: Carregando :" + jsonArray.size() + " rifavs" );
            Gson gson = new Gson();
            int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                JsonElement jsonObj = jsonArray.get(i);
                Rifav rifav = gson.fromJson(jsonObj, Rifav.class);
                rifavs.add(rifav);
            }
            Log.i(TAG, "LOAD DATA RIFAVS:" + rifavs.size());
            RifavDao rifavDao = MyMobilecommApplication.getDaoSession().getRifavDao();
            rifavDao.deleteAll();
            rifavDao.insertInTx(rifavs);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            Log.i(TAG, "doInBackground: eventos carregados" );
            // Runs only after the Rifav table is rewritten, so scoring sees the new records.
            new LoadDetalhesMotoristas().execute();
        }
    }

    /**
     * Recomputes each stored driver's event counters and efficiency from the Rifav table, then
     * reloads the list for display.
     */
    private class LoadDetalhesMotoristas extends AsyncTask<String, Void, Void>
    {
        public LoadDetalhesMotoristas(){}

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Carregando dados...");
        }

        @Override
        protected Void doInBackground(String... params) {

            RifavDao rifavDao = MyMobilecommApplication.getDaoSession().getRifavDao();
            MotoristaDao motoristaDao = MyMobilecommApplication.getDaoSession().getMotoristaDao();
            ArrayList<Motorista> motoristas = (ArrayList<Motorista>) motoristaDao.queryBuilder().build().list();

            // soma os eventos dos rifavs de cada motorista e recalcula a eficiencia
            for (Motorista motorista : motoristas)
            {
                Log.i(TAG, "doInBackground: load motorista:" + motorista.getMotoristaId());
                if( motorista != null ){

                    // Counters are zeroed first because the rows are persisted; without this a
                    // resync would add the new totals to the old ones.
                    motorista.setAcc(0);
                    motorista.setRpm(0);
                    motorista.setSpeed(0);
                    motorista.setBreack(0);
                    motorista.setTime(0);
                    motorista.setTotalEventos(0);

                    // Links records to drivers by MotoristaMixId equal to the driver's
                    // MotoristaId.
                    ArrayList<Rifav> rifavs = (ArrayList<Rifav>) rifavDao.queryBuilder().where(RifavDao.Properties.MotoristaMixId.eq(motorista.getMotoristaId())).build().list();
                    for (Rifav rifav : rifavs)
                    {
                        motorista.setAcc(motorista.getAcc()     + rifav.getA());
                        motorista.setRpm(motorista.getRpm()     + rifav.getR());
                        motorista.setTime(motorista.getTime()   + rifav.getI());
                        motorista.setSpeed(motorista.getSpeed() + rifav.getV());
                        motorista.setBreack(motorista.getBreack() + rifav.getF());
                    }

                    // The five counters are summed with equal weight; for example totals of A=2,
                    // F=4, V=3, R=1 and I=0 give 10 events.
                    int eventosValidos = motorista.getAcc() + motorista.getBreack() + motorista.getSpeed() + motorista.getRpm() + motorista.getTime();

                    double eficiencia;
                    // A driver with zero distance scores 0 rather than dividing by zero.
                    if (motorista.getDistancia() == 0)
                        eficiencia = 0;
                    else
                        eficiencia = 1 - (eventosValidos / motorista.getDistancia());

                    // When events exceed the distance the value goes negative, for example 2000
                    // events over distance 1000, and is clamped to 0, so the stored efficiency
                    // never drops below zero.
                    if (eficiencia < 0)
                        eficiencia = 0;

                    motorista.setTotalEventos(eventosValidos);
                    // The fraction becomes a whole percentage by truncation.
                    motorista.setEficiencia( (int) (100 * eficiencia) );
                    motoristaDao.update(motorista);
                }
            }
            // The list is reloaded in background, then the adapter is built from it on the UI
            // thread in onPostExecute.
            motoristasEvents = (ArrayList<Motorista>) motoristaDao.queryBuilder().build().list();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            // The dialog closes only here, after the scored list is on screen.
            updateReciclerView();
            dialog.dismiss();
        }
    }


}
