/*
 * Turns two parallel arrays, display names and image resource ids, into spinner rows that each
 * show an icon beside a text. The count comes from the names array, so images must be at least as
 * long.
 */
package br.com.valrolio.mobilecomm.mymobilecomm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.valrolio.mobilecomm.mymobilecomm.R;

public class SpinnerAdapter extends BaseAdapter {
    Context context;
    int images[];
    String[] spinnerNames;
    LayoutInflater inflter;

    public SpinnerAdapter(Context applicationContext, String[] spinnerNames, int[] images) {
        this.context = applicationContext;
        this.images = images;
        this.spinnerNames = spinnerNames;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return spinnerNames.length;
    }

    @Override
    public Object getItem(int i) {
        // Every position reports a null item and an id of 0, so callers must work from the
        // position itself.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row from custom_spinner_items and fills it by position; the
        // passed-in view is not reused.
        view = inflter.inflate(R.layout.custom_spinner_items, null);
        ImageView icon = view.findViewById(R.id.imageView);
        TextView names = view.findViewById(R.id.textView);
        icon.setImageResource(images[i]);
        names.setText(spinnerNames[i]);
        return view;
    }
}
