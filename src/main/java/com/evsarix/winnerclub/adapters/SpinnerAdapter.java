/*
 * Renders both the closed selection and each drop-down entry of a spinner with the same
 * item_spinner row, showing the string at that position. The superclass holds the same list, so
 * the count comes from it while getCustomView reads the item from data.
 */
package com.evsarix.winnerclub.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.scci.winnerclub.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class to customize the spinner item
 */

public class SpinnerAdapter extends ArrayAdapter<String> {
    private Context context;
    /**
     * Raw list. Each element must be a String, or the cast in getCustomView throws
     * ClassCastException.
     */
    private List data;
    public Resources res;
    private LayoutInflater inflater;

    public SpinnerAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        this.context = context;
        data = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Both the drop-down rows and the selected view go through getCustomView, so they look
        // alike.
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    // Builds the view for a single row
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored. attachToRoot false
        // leaves attaching the row to the spinner.
        View row = inflater.inflate(R.layout.item_spinner, parent, false);
        String item = (String) data.get(position);
        // Set values for spinner each row
        TextView label = (TextView) row.findViewById(R.id.tv_label);

        label.setText(item);

        return row;
    }
}
