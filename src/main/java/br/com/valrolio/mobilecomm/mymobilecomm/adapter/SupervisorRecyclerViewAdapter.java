/*
 * Binds a list of Motorista records to supervisor card rows in a RecyclerView, each showing a
 * name, distance, five counters and an efficiency bar. The holder looks up its views once.
 * onBindViewHolder fills them for each position and uses getColor to pick the bar color from the
 * efficiency value. Row taps are forwarded through a listener held in a static field.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.valrolio.mobilecomm.mymobilecomm.R;
import br.com.valrolio.mobilecomm.mymobilecomm.model.Motorista;

import java.util.ArrayList;

public class SupervisorRecyclerViewAdapter extends RecyclerView.Adapter<SupervisorRecyclerViewAdapter.DataObjectHolder> {
    private static String LOG_TAG = SupervisorRecyclerViewAdapter.class.getName();
    private ArrayList<Motorista> motoristas;
    /**
     * Static, so every holder of every instance calls whichever listener was set last through
     * setOnItemClickListener.
     */
    private static MyClickListener myClickListener;

    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView nameMotorista;
        TextView kmTextView;
        TextView  speedTextView;
        TextView  timerTextView;
        TextView  accTextView;
        TextView  breackTextView;
        TextView  rpmTextView;
        TextView labelEficienciaTextview;
        TextView eficienciaTextBar;
        ProgressBar eficienciaBar;



        public DataObjectHolder(View itemView) {
            super(itemView);
            nameMotorista = itemView.findViewById(R.id.name_supervisor);
            breackTextView = itemView.findViewById(R.id.breack);
            accTextView = itemView.findViewById(R.id.acc);
            rpmTextView   = itemView.findViewById(R.id.rpm);
            speedTextView  = itemView.findViewById(R.id.speed);
            timerTextView  = itemView.findViewById(R.id.time);
            eficienciaTextBar = itemView.findViewById(R.id.eficienciaTextBar);
            eficienciaBar = itemView.findViewById(R.id.eficienciaBar);
            kmTextView = itemView.findViewById(R.id.km_supervisor);
            labelEficienciaTextview = itemView.findViewById(R.id.eficiencia_supervisor);
            // The whole card is clickable, and the holder itself handles the click.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current adapter position, which the listener can
            // use to index the same list.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public SupervisorRecyclerViewAdapter(ArrayList<Motorista> myDataset) {
        motoristas = myDataset;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.supervisor_card_view_row, parent, false);

        return new DataObjectHolder(view);
    }

    /**
     * Marked as needing Lollipop or newer.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        Motorista motorista = motoristas.get(position);
        holder.nameMotorista.setText(motorista.getNomeMotorista());
        // One decimal place in the default locale, so 7.04 shows as "7.0 km"; the else branch
        // below replaces this text with "Sem dados".
        holder.kmTextView.setText(String.format("%.1f", motorista.getDistancia())+" km");
        // The bar range is fixed at 0 to 100, so efficiency is read as a percentage.
        holder.eficienciaBar.setMax(100);
        holder.eficienciaBar.setProgress(motorista.getEficiencia());
        holder.eficienciaTextBar.setText(motorista.getEficiencia()+"%");
        holder.speedTextView.setText(String.valueOf(motorista.getSpeed()));
        holder.rpmTextView.setText(String.valueOf(motorista.getRpm()));
        holder.accTextView.setText(String.valueOf(motorista.getAcc()));
        holder.breackTextView.setText(String.valueOf(motorista.getBreack()));
        holder.timerTextView.setText(String.valueOf(motorista.getTime()));

        /*
        Mostra a eficiencia se a distancia for maior que 0km ou a QUANTIDADE DE EVENTOS
        for maior que zero.
         */
        if (motorista.getDistancia()>0 || motorista.getTotalEventos()>0){
            // Both branches set visibility explicitly because a recycled holder may still be
            // hidden from an earlier row.
            holder.eficienciaBar.setVisibility(View.VISIBLE);
            holder.labelEficienciaTextview.setVisibility(View.VISIBLE);
            // Assumes the bar's progress drawable is a LayerDrawable with an android.R.id.progress
            // layer. Only that layer is tinted, so the track keeps its own look. For example, 85
            // turns it green, 95 blue and 50 red.
            LayerDrawable layerDrawable = (LayerDrawable) holder.eficienciaBar.getProgressDrawable();
            Drawable progressDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress);
            progressDrawable.setColorFilter(getColor(motorista.getEficiencia()), PorterDuff.Mode.SRC_IN);

            if (motorista.getEficiencia()==0){
                // A zero efficiency would leave the bar empty, so it is filled completely instead,
                // and getColor(0) makes it red.
                holder.eficienciaBar.setProgress(100);
            }

            // Text color starts at textPrimary and the later checks override it. 71 to 90 gives
            // black, while 0 and anything above 90 give white. So 85 is black, 95 white and 50
            // stays textPrimary.
            holder.eficienciaTextBar.setTextColor(holder.itemView.getResources().getColor(R.color.textPrimary));
            if(motorista.getEficiencia()>70 && motorista.getEficiencia()<=90 ){
                holder.eficienciaTextBar.setTextColor(Color.BLACK);
            }

            if(motorista.getEficiencia()==0 || motorista.getEficiencia()==100){
                holder.eficienciaTextBar.setTextColor(Color.WHITE);
            }

            if(motorista.getEficiencia()>90 ){
                holder.eficienciaTextBar.setTextColor(Color.WHITE);
            }
        } else{
            // With no distance and no events, the bar and its label are hidden and the distance
            // text is replaced.
            holder.eficienciaBar.setVisibility(View.GONE);
            holder.kmTextView.setText("Sem dados");
            holder.labelEficienciaTextview.setVisibility(View.GONE);
        }


    }

    /**
     * Maps efficiency to an opaque ARGB color: red up to 70, yellow from 71 to 80, green from 81
     * to 90 and blue above 90.
     */
    private int getColor(int value){
        int color;

        if (value<=70){
            color = 0xFFFF0000;
        } else if (value>70 && value<=80){
            color = 0xFFFFFF00;
        } else if (value>80 && value<=90){
            color = 0xFF00FF00;
        } else if (value>90){
            color = 0xFF0000FF;
        } else{
            color = 0xFFFF00FF;
        }
        return color;
    }

    @Override
    public int getItemCount() {
        return motoristas.size();
    }

    /**
     * Receives the tapped row's adapter position and the card view.
     */
    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }
}
