/*
 * Shows one driver's summary for the period saved in AppSharedPreferences: the driver's name as
 * the activity title, distance, efficiency and event total, a line chart of events per day or per
 * hour, a bar chart of totals per event type, and a pager of vehicles. Each sync runs a chain of
 * three requests: the driver list, then Rifav data grouped by day or by hour, then Rifav data
 * grouped by day. Each response arrives in responseListener and is parsed by an AsyncTask, whose
 * onPostExecute starts the next step. currentIntervalo tells the two Rifav responses apart. The
 * last task totals the shared motorista and rifavs fields, and updateDisplay then draws them.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.fragment;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.valrolio.mobilecomm.mymobilecomm.R;
import br.com.valrolio.mobilecomm.mymobilecomm.adapter.GraficoViewPagerAdapter;
import br.com.valrolio.mobilecomm.mymobilecomm.adapter.RodapeViewPagerAdapter;
import br.com.valrolio.mobilecomm.mymobilecomm.api.Api;
import br.com.valrolio.mobilecomm.mymobilecomm.api.ApiCallback;
import br.com.valrolio.mobilecomm.mymobilecomm.model.Motorista;
import br.com.valrolio.mobilecomm.mymobilecomm.model.RequestEvent;
import br.com.valrolio.mobilecomm.mymobilecomm.model.RifavDetalhado;
import br.com.valrolio.mobilecomm.mymobilecomm.model.Veiculo;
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
 * Implements ApiCallback so the Api helper can report results and errors back to it. Implements
 * the page listener so the chart pager can change the events title.
 */
public class MotoristaResumeFragment extends Fragment implements ApiCallback, ViewPager.OnPageChangeListener {
    protected BarChart barChart;
    protected LineChart lineChart;
    private TextView percorridoTextView;
    private TextView eficienciaTextView;
    private View view;
    private ProgressDialog dialog;
    /**
     * Starts at -1 and is replaced from the arguments in onCreate. LoadMotoristas can change it
     * again, and getRifavAPI and getRifavAPI_Dia send whatever value it holds when they run.
     */
    private int motoristaId = -1;
    /**
     * Static, so the parsed driver is shared by every instance of this fragment. It is reassigned
     * on the background thread by LoadMotoristas, then totalled by LoadDetalhesMotoristas and read
     * by updateDisplay on the main thread.
     */
    private static Motorista motorista;
    private static String TAG = MotoristaResumeFragment.class.getName();
    /**
     * Filled by LoadRifavs from the first Rifav response, grouped by day or by hour. The line
     * chart, the bar chart and the per-driver totals all read this list. The day-grouped list used
     * for the footer is kept separately in LoadRifavsDia.
     */
    private ArrayList<RifavDetalhado> rifavs;
    private ViewPager viewPager, graficoViewPager;
    private RodapeViewPagerAdapter rodapeViewPagerAdapter;
    private GraficoViewPagerAdapter graficoViewPagerAdapter;
    private TextView totalEventosTextView, tituloEventosTextView;
    /**
     * Set by setDataLineChart or setDataLineChartHour to the largest total at any single point.
     * The chart builders read it right after those calls to size the left axis, so it must be
     * filled before that axis is set.
     */
    private int maxValueChart = 0;

    /**
     * Cria uma nova instancia do fragment com o id do motorista
     * @param idMotorista id do motorista a ser consultado
     * @return Fragment motorista
     */
    public static Fragment newInstance(int idMotorista) {
        // The id is kept in the fragment arguments, so it outlives a recreated fragment.
        // LoadMotoristas may still overwrite it.
        Bundle args = new Bundle();
        args.putInt("motoristaId", idMotorista);
        Fragment fragment = new MotoristaResumeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments Bundle that newInstance attaches. A fragment created without it has
        // no arguments to read here.
        motoristaId = getArguments().getInt("motoristaId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_resume_motorista, container, false);
        // Lets onCreateOptionsMenu add simple_menu to the activity's menu.
        setHasOptionsMenu(true);
        init(view);
        // Looks up the views before starting the sync. The request callbacks and AsyncTasks write
        // into these views and into the dialog, so init must run first.
        initSinc();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.simple_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the progress dialog along with the view, because the dialog was built for that
        // view's context in init.
        dialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, " onResume UPDATE");
        // Reloads only when the settings flag is set. initSinc clears the flag, so the onResume
        // that follows onCreateView does not start a second load.
        if (AppSharedPreferences.getUpdateSettings(getActivity())) {
            clearChartLine(view);
            clearDataIcons();

            // Resets the footer pager with an empty list, which gives an adapter with zero slides
            // until LoadRifavsDia supplies vehicles again.
            setNewViewPagerRodape(new ArrayList<RifavDetalhado>(), true);
            setNewViewPagerGrafico();
            initSinc();
        }
    }

    private void clearDataIcons() {
        // Shows zeros while a new sync runs, so values from the earlier period do not stay on
        // screen.
        percorridoTextView.setText("0");
        eficienciaTextView.setText("0%");
        totalEventosTextView.setText("0");
    }

    private void init(View view) {
        totalEventosTextView = view.findViewById(R.id.total_eventos_textview);
        percorridoTextView = view.findViewById(R.id.percorrido_textview);
        eficienciaTextView = view.findViewById(R.id.eficiencia_motorista_label);
        viewPager = view.findViewById(R.id.view_pager);
        graficoViewPager = view.findViewById(R.id.graficoView_pager);
        tituloEventosTextView = view.findViewById(R.id.label_events);
        // Makes onPageScrolled switch the events title as the user swipes between the two chart
        // slides.
        graficoViewPager.setOnPageChangeListener(this);
        // One dialog is created per view. showSincDialog, getRifavAPI and the loader tasks all
        // change its message, and the last task or an error callback closes it.
        dialog = new ProgressDialog(getContext());
    }

    private void showSincDialog() {
        // Shows the dialog with a message while the sync chain runs. setCancelable(false) means
        // the user cannot close it with the back key; the code closes it instead.
        dialog.setMessage("Carregando dados...");
        dialog.setIndeterminate(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void createLineChart(View v) {
        // Looks up the line chart again and clears it, so it is drawn from scratch with each call.
        clearChartLine(v);

        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(true);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // The minimum is fixed at zero because every plotted value is a count. The maximum is set
        // after the data is filled, from maxValueChart.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        lineChart.getAxisRight().setEnabled(false);

        /***
         * xAxis
         */
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        // Maps the x positions 1 to 7 used by setDataLineChart to day/month labels. Position k
        // shows the period start date moved forward by k-1 days.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String data = AppSharedPreferences.getPeriodInit(getContext()).replace(".000Z", "");
                String diaMes = "0";
                // The value is truncated to an int, so fractional positions that appear while
                // zooming use the label of the whole day below them.
                int index = (int) value;
                switch (index) {
                    case 1: {
                        // Takes the date part before "T" and splits it on "-" into year, month and
                        // day. It then builds "day/month" from the third and second pieces.
                        diaMes = data.split("T")[0].split("-")[2] + "/" + data.split("T")[0].split("-")[1];
                        break;
                    }
                    case 2: {
                        // Cases 2 to 7 do the same after Utils.addDayToDate moves the start date
                        // forward by one to six days.
                        String dataFim = Utils.addDayToDate(data, 1);
                        diaMes = dataFim.split("T")[0].split("-")[2] + "/" + dataFim.split("T")[0].split("-")[1];
                        break;
                    }
                    case 3: {
                        String dataFim = Utils.addDayToDate(data, 2);
                        diaMes = dataFim.split("T")[0].split("-")[2] + "/" + dataFim.split("T")[0].split("-")[1];
                        break;
                    }
                    case 4: {
                        String dataFim = Utils.addDayToDate(data, 3);
                        diaMes = dataFim.split("T")[0].split("-")[2] + "/" + dataFim.split("T")[0].split("-")[1];
                        break;
                    }
                    case 5: {
                        String dataFim = Utils.addDayToDate(data, 4);
                        diaMes = dataFim.split("T")[0].split("-")[2] + "/" + dataFim.split("T")[0].split("-")[1];
                        break;
                    }
                    case 6: {
                        String dataFim = Utils.addDayToDate(data, 5);
                        diaMes = dataFim.split("T")[0].split("-")[2] + "/" + dataFim.split("T")[0].split("-")[1];
                        break;
                    }
                    case 7: {
                        String dataFim = Utils.addDayToDate(data, 6);
                        diaMes = dataFim.split("T")[0].split("-")[2] + "/" + dataFim.split("T")[0].split("-")[1];
                        break;
                    }
                }

                // Any index not handled above, such as 0 or anything past 7, keeps the label "0".
                return diaMes;
            }
        });
        Legend l = lineChart.getLegend();
        l.setFormSize(10f);
        l.setXEntrySpace(4f);
        l.setTextSize(getResources().getInteger(R.integer.label_cachart));
        l.setForm(Legend.LegendForm.CIRCLE);

        // The number of days in the saved period sets how many daily points setDataLineChart
        // builds.
        int diasIntervalo = AppSharedPreferences.getDays(getContext());
        setDataLineChart(diasIntervalo);


        // The axis gets a headroom of a quarter of the largest total, with integer division and at
        // least 2. For example, a maximum of 10 gives 10 + 2 = 12, and a maximum of 40 gives 40 +
        // 10 = 50.
        int margim = maxValueChart / 4;
        if (margim < 2) margim = 2;

        leftAxis.setAxisMaximum(maxValueChart + margim);


        lineChart.animateX(1000);
    }

    private void createBarchart(View v) {
        // Looks up and clears the bar chart so it is rebuilt from the current rifavs list.
        clearBarChart(v);
        /**
         * Grafico de barras
         */
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        // The chart draws value labels only while the number of entries stays within this limit.
        // The five bars are well under it, so their counts show above them.
        barChart.setMaxVisibleValueCount(10);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);

        // The same formatter labels the x axis and the marker, so the tap popup uses the same
        // category names as the axis.
        IAxisValueFormatter xAxisFormatter = new RIFAV_AxisValueFormatter(barChart);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(10);
        xAxis.setValueFormatter(xAxisFormatter);

        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(10f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        // Attaches a marker view that appears when the user taps a bar.
        XYMarkerView mv = new XYMarkerView(getContext(), xAxisFormatter);
        mv.setChartView(barChart);
        barChart.setMarker(mv);

        // setting data
        setDataBarChart();

        // Turns on value drawing for every data set after setDataBarChart has filled them.
        for (IDataSet set : barChart.getData().getDataSets())
            set.setDrawValues(true);


        barChart.invalidate();

    }

    /**
     * Builds one bar for each event type with x positions 0 to 4, in the order R, I, F, A, V. Each
     * bar is the sum of that counter over every entry in rifavs.
     */
    private void setDataBarChart() {
        int countR = 0;
        int countI = 0;
        int countF = 0;
        int countA = 0;
        int countV = 0;

        // Adds up the whole period, whatever the grouping was. An empty rifavs list gives five
        // bars of height 0.
        for (RifavDetalhado rifav : rifavs) {
            countR += rifav.getR();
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

        // When the chart already holds a data set, the first set gets the new values and the chart
        // is told to refresh. Otherwise a single set named "RIFAV" is created with material
        // colours.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(yVals1, "RIFAV");

            set1.setDrawIcons(false);
            set1.setColors(ColorTemplate.MATERIAL_COLORS);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(14f);
            data.setBarWidth(.8f);
            barChart.setData(data);
        }
    }

    private void clearChartLine(View v) {
        // Finds the chart view again on each call and keeps it in the field. The null check skips
        // a layout that has no chart with this id.
        lineChart = v.findViewById(R.id.chart001);
        if (lineChart != null) {
            lineChart.setVisibility(View.VISIBLE);
            lineChart.invalidate();
            lineChart.clear();
        }
    }

    private void clearBarChart(View v) {
        // Same lookup and clearing as clearChartLine, but for the bar chart field.
        barChart = v.findViewById(R.id.chart002);
        if (barChart != null) {
            barChart.setVisibility(View.VISIBLE);
            barChart.invalidate();
            barChart.clear();
        }
    }

    /**
     * Builds the hourly line chart. It is used by updateDisplay when the period is one day or
     * less, which matches the "_1_hora" grouping requested by getRifavAPI.
     */
    private void createLineChartHour(View v) {
        clearChartLine(v);
        /*
            Grafico de pontos
         */
        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(true);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        lineChart.getAxisRight().setEnabled(false);

        /***
         * xAxis
         */
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Hourly x positions are already whole hours, so position 7 is labelled "7:00".
                return (int) value + ":00";
            }
        });

        Legend l = lineChart.getLegend();
        l.setFormSize(10f);
        l.setXEntrySpace(4f);
        l.setTextSize(getResources().getInteger(R.integer.label_cachart));


        // The data must be filled first because it sets maxValueChart, which the axis maximum
        // below depends on.
        setDataLineChartHour();


        int margim = maxValueChart / 4;
        if (margim < 2) margim = 2;

        leftAxis.setAxisMaximum(maxValueChart + margim);


        lineChart.animateX(1000);
    }

    /**
     * Builds six series, one per event type plus a total, with one point for each day of the
     * period. Each point sums the rifavs entries whose date string equals that day.
     */
    private void setDataLineChart(int days) {
        ArrayList<Entry> valuesR = new ArrayList<Entry>();
        ArrayList<Entry> valuesI = new ArrayList<Entry>();
        ArrayList<Entry> valuesF = new ArrayList<Entry>();
        ArrayList<Entry> valuesA = new ArrayList<Entry>();
        ArrayList<Entry> valuesV = new ArrayList<Entry>();
        ArrayList<Entry> valuesG = new ArrayList<Entry>();
        // Holds the period start with ".000Z" removed. After each day it is moved forward one day,
        // so it always holds the day being counted.
        String data = AppSharedPreferences.getPeriodInit(getContext()).replace(".000Z", "");
        // Reset here so a maximum from an earlier build does not affect the axis.
        maxValueChart = 0;
        for (int cuttentDay = 0; cuttentDay < days; cuttentDay++) {
            int countR = 0;
            int countI = 0;
            int countF = 0;
            int countA = 0;
            int countV = 0;
            for (RifavDetalhado rifav : rifavs) {
                // This is an exact string comparison, so an entry counts only when its date string
                // matches the stripped period string character for character, time part included.
                if (rifav.getData().equals(data)) {
                    countR += rifav.getR();
                    countI += rifav.getI();
                    countF += rifav.getF();
                    countA += rifav.getA();
                    countV += rifav.getV();
                }
            }
            int totalEventos = countR + countI + countF + countA + countV;

            if (totalEventos > maxValueChart) maxValueChart = totalEventos;

            // Points start at x = 1, so day i of the period sits at x = i + 1. The formatter in
            // createLineChart expects these positions.
            valuesR.add(new Entry(cuttentDay + 1, countR, getResources().getDrawable(R.drawable.arrow_up)));
            valuesI.add(new Entry(cuttentDay + 1, countI, getResources().getDrawable(R.drawable.arrow_up)));
            valuesF.add(new Entry(cuttentDay + 1, countF, getResources().getDrawable(R.drawable.arrow_up)));
            valuesA.add(new Entry(cuttentDay + 1, countA, getResources().getDrawable(R.drawable.arrow_up)));
            valuesV.add(new Entry(cuttentDay + 1, countV, getResources().getDrawable(R.drawable.arrow_up)));
            valuesG.add(new Entry(cuttentDay + 1, totalEventos, getResources().getDrawable(R.drawable.arrow_up)));
            // Moves to the next day with Utils.addDayToDate.
            data = Utils.addDayToDate(data, 1);
        }

        LineDataSet setR, setI, setF, setA, setV, setG;
        LineData lineData;

        // Reuses the data already on the chart when there is any, instead of building new sets.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            setR = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            setI = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            setF = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            setA = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            setV = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            setG = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            setR.setValues(valuesR);
            setI.setValues(valuesI);
            setF.setValues(valuesF);
            setA.setValues(valuesA);
            setV.setValues(valuesV);
            setG.setValues(valuesG);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();

        } else {
            // These labels appear in the legend. The colours below tell the five event types and
            // the total apart.
            setR = new LineDataSet(valuesR, "Rotação");
            setI = new LineDataSet(valuesI, "Inatividade");
            setF = new LineDataSet(valuesF, "Freada");
            setA = new LineDataSet(valuesA, "Aceleração");
            setV = new LineDataSet(valuesV, "Velocidade");
            setG = new LineDataSet(valuesG, "Total");

            setR.setDrawIcons(false);
            setI.setDrawIcons(false);
            setF.setDrawIcons(false);
            setA.setDrawIcons(false);
            setV.setDrawIcons(false);
            setG.setDrawIcons(false);

            setR.setColor(Color.rgb(0, 155, 0));
            setI.setColor(Color.rgb(155, 155, 0));
            setF.setColor(Color.rgb(155, 0, 0));
            setA.setColor(Color.rgb(0, 0, 155));
            setV.setColor(Color.rgb(155, 0, 155));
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

            // The data sets are added in the order R, I, F, A, V, then the total.
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(setR);
            dataSets.add(setI);
            dataSets.add(setF);
            dataSets.add(setA);
            dataSets.add(setV);
            dataSets.add(setG);
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setGranularityEnabled(true);
            xAxis.setGranularity(1f);
            lineData = new LineData(dataSets);
            lineChart.setData(lineData);
        }
    }

    /**
     * Builds the same six series as setDataLineChart, but with one point per hour from x = 0 to x
     * = 24, 25 points in all. It matches entries by the time part of their date string.
     */
    private void setDataLineChartHour() {
        ArrayList<Entry> valuesR = new ArrayList<Entry>();
        ArrayList<Entry> valuesI = new ArrayList<Entry>();
        ArrayList<Entry> valuesF = new ArrayList<Entry>();
        ArrayList<Entry> valuesA = new ArrayList<Entry>();
        ArrayList<Entry> valuesV = new ArrayList<Entry>();
        ArrayList<Entry> valuesG = new ArrayList<Entry>();
        maxValueChart = 0;
        // maxValueChart is reset before this loop and ends as the largest hourly total.
        for (int cuttentHour = 0; cuttentHour < 25; cuttentHour++) {
            int countR = 0;
            int countI = 0;
            int countF = 0;
            int countA = 0;
            int countV = 0;
            String horaEvent;
            // Pads single-digit hours, so hour 7 becomes "07:00:00" and hour 15 becomes
            // "15:00:00". This matches the text after "T" in an entry's date.
            if (cuttentHour < 10) {
                horaEvent = "0" + cuttentHour + ":00:00";
            } else {
                horaEvent = cuttentHour + ":00:00";
            }
            for (RifavDetalhado rifav : rifavs) {
                // Compares the text after "T" in each entry's date with the hour string, so only
                // entries that fall exactly on that hour are counted.
                if (rifav.getData().split("T")[1].equals(horaEvent)) {
                    countR += rifav.getR();
                    countI += rifav.getI();
                    countF += rifav.getF();
                    countA += rifav.getA();
                    countV += rifav.getV();
                }
            }
            int totalEventos = countR + countI + countF + countA + countV;

            if (totalEventos > maxValueChart) maxValueChart = totalEventos;

            // Unlike the daily chart, x equals the hour itself. That is why the formatter can add
            // ":00" without any offset.
            valuesR.add(new Entry(cuttentHour, countR, getResources().getDrawable(R.drawable.arrow_up)));
            valuesI.add(new Entry(cuttentHour, countI, getResources().getDrawable(R.drawable.arrow_up)));
            valuesF.add(new Entry(cuttentHour, countF, getResources().getDrawable(R.drawable.arrow_up)));
            valuesA.add(new Entry(cuttentHour, countA, getResources().getDrawable(R.drawable.arrow_up)));
            valuesV.add(new Entry(cuttentHour, countV, getResources().getDrawable(R.drawable.arrow_up)));
            valuesG.add(new Entry(cuttentHour, totalEventos, getResources().getDrawable(R.drawable.arrow_up)));
        }

        LineDataSet setR, setI, setF, setA, setV, setG;
        LineData lineData;

        // Same reuse rule as in setDataLineChart: the data already on the chart is updated instead
        // of building new sets.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            setR = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            setI = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            setF = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            setA = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            setV = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            setG = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            setR.setValues(valuesR);
            setI.setValues(valuesI);
            setF.setValues(valuesF);
            setA.setValues(valuesA);
            setV.setValues(valuesV);
            setG.setValues(valuesG);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();

        } else {
            // The legend labels and styling below match the daily chart.
            setR = new LineDataSet(valuesR, "Rotação");
            setI = new LineDataSet(valuesI, "Inatividade");
            setF = new LineDataSet(valuesF, "Freada");
            setA = new LineDataSet(valuesA, "Aceleração");
            setV = new LineDataSet(valuesV, "Velocidade");
            setG = new LineDataSet(valuesG, "Total");

            setR.setDrawIcons(false);
            setI.setDrawIcons(false);
            setF.setDrawIcons(false);
            setA.setDrawIcons(false);
            setV.setDrawIcons(false);
            setG.setDrawIcons(false);

            setR.setColor(Color.rgb(0, 155, 0));
            setI.setColor(Color.rgb(155, 155, 0));
            setF.setColor(Color.rgb(155, 0, 0));
            setA.setColor(Color.rgb(0, 0, 155));
            setV.setColor(Color.rgb(155, 0, 155));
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

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(setR);
            dataSets.add(setI);
            dataSets.add(setF);
            dataSets.add(setA);
            dataSets.add(setV);
            dataSets.add(setG);
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setGranularityEnabled(true);
            xAxis.setGranularity(1f);
            lineData = new LineData(dataSets);
            lineChart.setData(lineData);
        }
    }


    /**
     * Starts the sync chain. Each later step is started by the previous task's onPostExecute, not
     * from here.
     */
    private void initSinc() {
        // Clears the update flag before loading, so onResume reloads only after the flag is set
        // again.
        AppSharedPreferences.setUpdateSettings(getContext(), false);
        showSincDialog();
        getMotoristasAPI();
    }

    /**
     * Runs last in the chain. It needs motorista to be set and rifavs to be loaded, or the charts
     * and labels cannot be drawn.
     */
    private void updateDisplay() {
        /**
         * Seta nome do  motorista no titulo da Activity
         */
        getActivity().setTitle(motorista.getNomeMotorista());


        /*
            Grafico de pontos
         */
        int intervaloEmDias = AppSharedPreferences.getDays(getContext());
        // Uses the same day-count test as getRifavAPI, so a daily chart always gets day-grouped
        // data and an hourly chart gets hour-grouped data.
        if (intervaloEmDias > 1) {
            // mais de um dia: grafico por dia
            createLineChart(view);
        } else {
            // um dia ou menos: grafico por hora
            createLineChartHour(view);
        }

        /**
         * Grafico de barras
         */
        createBarchart(view);

        /**
         * Settando valores nos icones
         */
        percorridoTextView.setText(String.format("%.1f", motorista.getDistancia()));
        // Distance is shown with one decimal place. Efficiency and the event total come from
        // LoadDetalhesMotoristas.
        eficienciaTextView.setText(motorista.getEficiencia() + "%");
        totalEventosTextView.setText("" + motorista.getTotalEventos());

        // 70% or more is shown in blue, a lower value in the layout's text colour.
        if (motorista.getEficiencia() >= 70) eficienciaTextView.setTextColor(Color.BLUE);
        else eficienciaTextView.setTextColor(getResources().getColor(R.color.textPrimary));
    }

    /**
     * Routes the two Rifav responses in responseListener, since both arrive from the same
     * endpoint. getRifavAPI sets it to "_1_dia" or "_1_hora", and getRifavAPI_Dia sets it to
     * "1_dia_AUTOMATICO" just before posting.
     */
    String currentIntervalo = "";

    /**
     * Posts the period, bank and garage from preferences, and the response comes back through
     * responseListener. LoadMotoristas then picks the driver out of the returned list.
     */
    private void getMotoristasAPI() {
        Api api = new Api(this);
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
        // No driver ids are sent, so the filter covers the whole bank and garage. Gson leaves null
        // fields out of the JSON by default.
        requestEvent.setMotoristasIds(null);

        Gson gson = new Gson();

        // Gson builds the body, and it is turned into a JSONObject because
        // Api.postObjetcResponseArray takes that type.
        String jsonString = gson.toJson(requestEvent).toString();

        JSONObject js = new JSONObject();
        try {
            // If parsing fails, js stays the empty object created above and is still posted.
            js = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String endpoint = "https://api.example/api/ViagemMinerada";
        logMe("getMotoristasAPI()", endpoint, jsonString);
        // The call only sends the request. The work continues when responseListener receives the
        // result.
        api.postObjetcResponseArray(endpoint, token, js);
    }

    /**
     * Asks for the detailed Rifav data of this one driver. It is grouped by day when the period
     * covers more than one day, and by hour otherwise.
     */
    private void getRifavAPI() {
        dialog.setMessage("Calculando RIFAV...");
        Api api = new Api(this);
        String token = AppSharedPreferences.getToken(getContext());

        RequestEvent requestEvent = new RequestEvent();

        requestEvent.setDataFinal(AppSharedPreferences.getPeriodEnd(getContext()));
        requestEvent.setDataInicial(AppSharedPreferences.getPeriodInit(getContext()));
        // Sets currentIntervalo before posting, so responseListener sends the reply to LoadRifavs
        // and not to LoadRifavsDia.
        if (AppSharedPreferences.getDays(getContext()) > 1) {
            // mais de um dia: agrupa por dia
            currentIntervalo = "_1_dia";
            requestEvent.setTipoAgrupamento(currentIntervalo);
        } else {
            // um dia ou menos: agrupa por hora
            currentIntervalo = "_1_hora";
            requestEvent.setTipoAgrupamento(currentIntervalo);
        }

        // Asks the server for detailed entries. The vehicles read by setNewViewPagerRodape come
        // from the day-grouped request, which sets the same flag.
        requestEvent.setDetalhar("SIM");
        ArrayList<Integer> bancosId = new ArrayList<>();
        bancosId.add(AppSharedPreferences.getBancoId(getContext()));
        requestEvent.setBancosId(bancosId);
        ArrayList<Integer> garagensId = new ArrayList<>();
        garagensId.add(AppSharedPreferences.getGaragemId(getContext()));
        requestEvent.setGaragensIds(garagensId);
        ArrayList<Integer> motoristasId = new ArrayList<>();
        // Sends only the id in motoristaId, which LoadMotoristas may have changed from the value
        // in the arguments.
        motoristasId.add(motoristaId);
        requestEvent.setMotoristasIds(motoristasId);

        Gson gson = new Gson();

        String jsonString = gson.toJson(requestEvent).toString();

        JSONObject js = new JSONObject();
        try {
            js = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String endpoint = "https://api.example/api/Rifav";
        logMe("getRifavAPI()", endpoint, jsonString);
        api.postObjetcResponseArray(endpoint, token, js);
    }

    /**
     * Third request of the chain. It always asks for day grouping and is used for the footer
     * pager, whatever grouping the charts use.
     */
    private void getRifavAPI_Dia() {
        Api api = new Api(this);
        String token = AppSharedPreferences.getToken(getContext());

        RequestEvent requestEvent = new RequestEvent();

        requestEvent.setDataFinal(AppSharedPreferences.getPeriodEnd(getContext()));
        requestEvent.setDataInicial(AppSharedPreferences.getPeriodInit(getContext()));

        // This value exists only so responseListener can tell the response apart. The request
        // itself sends "_1_dia".
        currentIntervalo = "1_dia_AUTOMATICO";

        requestEvent.setTipoAgrupamento("_1_dia");
        requestEvent.setDetalhar("SIM");

        ArrayList<Integer> bancosId = new ArrayList<>();
        bancosId.add(AppSharedPreferences.getBancoId(getContext()));
        requestEvent.setBancosId(bancosId);
        ArrayList<Integer> garagensId = new ArrayList<>();
        garagensId.add(AppSharedPreferences.getGaragemId(getContext()));
        requestEvent.setGaragensIds(garagensId);
        ArrayList<Integer> motoristasId = new ArrayList<>();
        motoristasId.add(motoristaId);
        requestEvent.setMotoristasIds(motoristasId);

        Gson gson = new Gson();

        String jsonString = gson.toJson(requestEvent).toString();

        JSONObject js = new JSONObject();
        try {
            js = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String endpoint = "https://api.example/api/Rifav";

        logMe("getRifavAPI_Dia()", endpoint, jsonString);
        api.postObjetcResponseArray(endpoint, token, js);
    }

    /**
     * Compares the endpoint string and currentIntervalo to choose the parser. The Rifav branches
     * exclude each other, so one response starts at most one Rifav task.
     */
    @Override
    public void responseListener(String response, String endpoint) {
        if (endpoint.equals("https://api.example/api/ViagemMinerada")) {
            //Atualiza a lista de motoristas
            new LoadMotoristas(response).execute();
            logMe("LoadMotoristas()", endpoint, response);
        }
        // A reply to getRifavAPI, because currentIntervalo still holds "_1_dia" or "_1_hora".
        if (endpoint.equals("https://api.example/api/Rifav") && !currentIntervalo.equals("1_dia_AUTOMATICO")) {
            // carregar rifavs
            new LoadRifavs(response).execute();
            logMe("LoadRifavs()", endpoint, response);
        }
        if (endpoint.equals("https://api.example/api/Rifav") && currentIntervalo.equals("1_dia_AUTOMATICO")) {
            // carregar rifavs
            new LoadRifavsDia(response).execute();
            logMe("LoadRifavsDia()", endpoint, response);
        }

    }

    /**
     * Only closes the dialog. The chain stops there and the screen keeps whatever it showed
     * before.
     */
    @Override
    public void erroListener(String error, String endpoint) {
        dialog.dismiss();
    }

    /**
     * Runs during swipes between the two chart slides. Position 1 holds the detailed layout and
     * position 0 the total, as set in setNewViewPagerGrafico.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position == 1) {
            tituloEventosTextView.setText("EVENTOS DETALHADOS");
        } else {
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
     * Puts all vehicles from every entry into one list, in entry order, and shows one slide per
     * vehicle. The large flag is passed to the adapter.
     */
    private void setNewViewPagerRodape(ArrayList<RifavDetalhado> rifavs, boolean large) {
        ArrayList<Veiculo> veiculos = new ArrayList<>();
        for (RifavDetalhado rifav : rifavs) {
            ArrayList<Veiculo> veiculosData = rifav.getVeiculos();
            for (Veiculo veiculo : veiculosData) {
                // Turns the entry's date into "day/month" and writes it into each of its Veiculo
                // objects. This changes the objects inside the given list.
                String dataFormatada = rifav.getData().split("T")[0];
                dataFormatada = dataFormatada.split("-")[2] + "/" + dataFormatada.split("-")[1];
                veiculo.setData(dataFormatada);
            }
            veiculos.addAll(rifav.getVeiculos());
        }

        // Builds one layout id per vehicle. An empty list gives an adapter with no slides.
        int size = veiculos.size();
        int[] layouts = new int[size];
        for (int i = 0; i < size; i++) {
            layouts[i] = R.layout.slide_vierw;
        }

        // A new adapter is set each time instead of updating the old one.
        rodapeViewPagerAdapter = new RodapeViewPagerAdapter(getContext(), layouts, veiculos, large);
        viewPager.setAdapter(rodapeViewPagerAdapter);
    }

    /**
     * Sets up two fixed slides for the chart pager. Their order must stay in step with the titles
     * in onPageScrolled.
     */
    private void setNewViewPagerGrafico() {
        int[] layouts = new int[2];

        // Index 1 is the detailed slide and index 0 the total.
        layouts[1] = R.layout.slide_vierw_grafico_1; //detalhados
        layouts[0] = R.layout.slide_vierw_grafico_2; //total

        graficoViewPagerAdapter = new GraficoViewPagerAdapter(getContext(), layouts);
        graficoViewPager.setAdapter(graficoViewPagerAdapter);
    }

    /**
     * Logs the method and endpoint, and the request or response body when one is given, under its
     * own tag.
     */
    private void logMe(String metodo, String enpoint, String request) {
        String TAGME = "LogMe";
        Log.i(TAGME, metodo + " " + enpoint);
        if (request != null) Log.i(TAGME, "request/response: " + request);
    }


    /**
     * Parses the driver list in the background and picks the current driver. Its onPostExecute
     * then starts the Rifav request.
     */
    private class LoadMotoristas extends AsyncTask<String, Void, Void> {
        String response;

        public LoadMotoristas(String response) {
            this.response = response;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params) {
            Log.i(TAG, "doInBackground: LoadMotoristas");
            // Starts from an empty Motorista. If no branch below replaces it, this empty object is
            // what later steps use.
            motorista = new Motorista();
            JsonParser jsonParser = new JsonParser();
            // Expects a JSON array at the top level. The cast fails for any other JSON shape.
            JsonArray jsonArray = (JsonArray) jsonParser.parse(response);
            Gson gson = new Gson();
            int quantidadeMotoristas = jsonArray.size();
            Log.i(TAG, "doInBackground: Carregando :" + quantidadeMotoristas + " motoristas");
            // An empty list gives placeholder texts and zero values, so updateDisplay still has
            // something to show.
            if (quantidadeMotoristas == 0) {
                motorista.setEficiencia(0);
                motorista.setNomeGaragem("Indisponível");
                motorista.setNomeMotorista("Sem dados para o período");
                motorista.setTotalEventos(0);
                motorista.setDistancia(0);
                // Takes whatever id a new Motorista reports, which replaces the id from the
                // arguments.
                motoristaId = motorista.getMotoristaId();
            }
            // A single result is used whatever its id, and motoristaId becomes that driver's id.
            if (quantidadeMotoristas == 1) {
                /**
                 * Se a consulta retornar apenas 1 motorista, usa esse
                 */
                JsonElement jsonObj = jsonArray.get(0);
                motorista = gson.fromJson(jsonObj, Motorista.class);
                // Efficiency 100 and event total 0 are first values only. LoadDetalhesMotoristas
                // sets both again from the rifavs.
                motorista.setEficiencia(100);
                motorista.setTotalEventos(0);
                motoristaId = motorista.getMotoristaId();
            }

            // With several results, only the one whose id equals motoristaId is kept. If several
            // match, the last one wins, and if none match, the empty Motorista stays.
            if (quantidadeMotoristas > 1) {
                /**
                 * se o usuario possuir mais q 1 motorista
                 * procura o motorista com mesmo Id
                 */
                for (int i = 0; i < quantidadeMotoristas; i++) {
                    JsonElement jsonObj = jsonArray.get(i);
                    Motorista motoristaLocal = gson.fromJson(jsonObj, Motorista.class);

                    if (motoristaLocal.getMotoristaId() == motoristaId) {
                        motorista = motoristaLocal;
                        motorista.setEficiencia(100);
                        motorista.setTotalEventos(0);

                    }
                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Log.i(TAG, "doInBackground: motoristas carregados");
            // The isAdded check keeps the chain from going on after the fragment has left its
            // activity, since the next request reads preferences through getContext.
            if (isAdded()) getRifavAPI();
        }
    }

    /**
     * Fills the shared rifavs list from the first Rifav response, then starts the day-grouped
     * request.
     */
    private class LoadRifavs extends AsyncTask<String, Void, Void> {
        String response;

        public LoadRifavs(String response) {
            this.response = response;
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Carregando Rifavs...");
        }

        @Override
        protected Void doInBackground(String... params) {
            // A new list replaces the old one on the background thread. The charts and
            // LoadDetalhesMotoristas read it later, on the main thread.
            rifavs = new ArrayList<>();

            JsonParser jsonParser = new JsonParser();
            JsonArray jsonArray = (JsonArray) jsonParser.parse(response);
            Log.i(TAG, "doInBackground: Carregando :" + jsonArray.size() + " rifavs");
            Gson gson = new Gson();
            int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                JsonElement jsonObj = jsonArray.get(i);
                RifavDetalhado rifav = gson.fromJson(jsonObj, RifavDetalhado.class);
                rifavs.add(rifav);
            }
            Log.i(TAG, "LOAD DATA RIFAVS:" + rifavs.size());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Log.i(TAG, "doInBackground: eventos carregados");
            // Starts the third request only while the fragment is attached.
            if (isAdded()) getRifavAPI_Dia();
        }
    }

    /**
     * Parses the day-grouped response into its own list, builds the footer and chart pagers, then
     * starts the final totals task.
     */
    private class LoadRifavsDia extends AsyncTask<String, Void, Void> {
        String response;
        /**
         * Kept inside the task, so it feeds only the footer pager and does not replace rifavs.
         */
        ArrayList<RifavDetalhado> rifavsDia;

        public LoadRifavsDia(String response) {
            this.response = response;
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Carregando Rifavs...");
        }

        @Override
        protected Void doInBackground(String... params) {
            this.rifavsDia = new ArrayList<>();
            JsonParser jsonParser = new JsonParser();
            JsonArray jsonArray = (JsonArray) jsonParser.parse(response);
            Log.i(TAG, "doInBackground: Carregando :" + jsonArray.size() + " rifavs");
            Gson gson = new Gson();
            int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                JsonElement jsonObj = jsonArray.get(i);
                RifavDetalhado rifav = gson.fromJson(jsonObj, RifavDetalhado.class);
                rifavsDia.add(rifav);
            }
            Log.i(TAG, "LOAD DATA RIFAVS 2:" + rifavsDia.size());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Log.i(TAG, "doInBackground: eventos carregados");
            // Stops if the fragment was detached, because the steps below need resources and a
            // context.
            if (!isAdded()) return;
            // Large screens pass true to the footer adapter, and every other size passes false.
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                setNewViewPagerRodape(this.rifavsDia, true);
            } else {
                setNewViewPagerRodape(this.rifavsDia, false);
            }
            setNewViewPagerGrafico();
            // Runs last so that rifavs and motorista are both in place before the totals are
            // worked out.
            new LoadDetalhesMotoristas().execute();
        }
    }

    /**
     * Totals the event counters from rifavs into motorista and works out efficiency, then closes
     * the dialog and draws the screen.
     */
    private class LoadDetalhesMotoristas extends AsyncTask<String, Void, Void> {
        public LoadDetalhesMotoristas() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params) {
            Log.i(TAG, "doInBackground: LoadDetalhesMotoristas");
            // motorista is null only before any driver list has been parsed. In that case nothing
            // is totalled.
            if (motorista != null) {
                motorista.setAcc(0);
                motorista.setRpm(0);
                motorista.setSpeed(0);
                motorista.setBreack(0);
                motorista.setTime(0);
                motorista.setTotalEventos(0);

                // The counters are zeroed first and then summed over every entry, so running this
                // again does not double count.
                for (RifavDetalhado rifav : rifavs) {
                    motorista.setAcc(motorista.getAcc() + rifav.getA());
                    motorista.setSpeed(motorista.getSpeed() + rifav.getV());
                    motorista.setRpm(motorista.getRpm() + rifav.getR());
                    motorista.setTime(motorista.getTime() + rifav.getI());
                    motorista.setBreack(motorista.getBreack() + rifav.getF());
                }

                // Adds the five counters together to get the total number of events.
                int eventosValidos = motorista.getAcc() + motorista.getBreack() + motorista.getSpeed() + motorista.getRpm() + motorista.getTime();

                // Efficiency is 1 minus events per unit of distance, and a distance of 0 gives 0.
                // For example, 50 events over 200 gives 1 - 0.25 = 0.75.
                double eficiencia = motorista.getDistancia() == 0 ? 0 : 1 - eventosValidos / motorista.getDistancia();
                if (eficiencia < 0) eficiencia = 0;

                motorista.setTotalEventos(eventosValidos);
                // The result is scaled to a whole percentage and truncated, so 0.756 becomes 75.
                // Negative results were already raised to 0 above, so the value never drops below
                // 0.
                motorista.setEficiencia((int) (100 * eficiencia));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The dialog is closed even if the fragment has been detached. The display is drawn
            // only while it is still attached.
            dialog.dismiss();
            if (isAdded()) updateDisplay();
        }
    }
}
