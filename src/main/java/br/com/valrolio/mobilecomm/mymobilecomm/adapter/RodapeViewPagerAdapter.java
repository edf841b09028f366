/*
 * Builds one ViewPager footer page per entry in the layouts array and fills each page with the
 * Veiculo at the same position plus a title line. instantiateItem inflates and attaches a page and
 * returns the view itself as the page key. isViewFromObject matches that key by identity, and
 * destroyItem detaches the same view.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.valrolio.mobilecomm.mymobilecomm.R;
import br.com.valrolio.mobilecomm.mymobilecomm.model.Veiculo;

import java.util.ArrayList;

public class RodapeViewPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private int[] layouts;
    private boolean large;
    private ArrayList<Veiculo> veiculos;



    /**
     * layouts and veiculos are read at the same position, so veiculos needs at least as many
     * entries as layouts; large only enlarges the title.
     */
    public RodapeViewPagerAdapter(Context context, int []layouts, ArrayList<Veiculo> veiculos, boolean large){
        this.context = context;
        this.layouts = layouts;
        this.veiculos = veiculos;
        this.large = large;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false lets the view be added explicitly below and then
        // returned as the page key.
        View view = layoutInflater.inflate(layouts[position], container, false);
        Veiculo veiculo = veiculos.get(position);

        TextView title = view.findViewById(R.id.title);
        TextView breackTextView = view.findViewById(R.id.breack);
        TextView accTextView = view.findViewById(R.id.acc);
        TextView rpmTextView = view.findViewById(R.id.rpm);
        TextView speedTextView = view.findViewById(R.id.speed);
        TextView timerTextView  = view.findViewById(R.id.time);

        speedTextView.setText(String.valueOf(veiculo.getV()));
        rpmTextView.setText(String.valueOf(veiculo.getR()));
        accTextView.setText(String.valueOf(veiculo.getA()));
        breackTextView.setText(String.valueOf(veiculo.getF()));
        timerTextView.setText(String.valueOf(veiculo.getI()));
        // One decimal place in the default locale, so 12.34 shows as "12.3 km", or "12,3 km" where
        // a comma is the decimal separator.
        String distancia = String.format("%.1f", veiculo.getDistancia())+" km";
        title.setText(veiculo.getData()+" - "+veiculo.getVeiculo()+" - "+distancia);
        // setTextSize with a plain number is read in scaled pixels.
        if (large){
            title.setTextSize(20);
        }


        container.addView(view);
        return view;
    }


    @Override
    public int getCount() {
        // The page count comes from layouts, not from veiculos.
        return layouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }
}
