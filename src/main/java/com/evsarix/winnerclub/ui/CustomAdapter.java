/*
 * Adapts a list of DataModel to row_item rows, each showing the model's name and a checkbox that
 * mirrors its checked flag. It keeps the caller's list object itself, so changes made to checked
 * flags by the caller appear after notifyDataSetChanged. Row views are recycled, with their child
 * views cached in a ViewHolder tag.
 */
package com.evsarix.winnerclub.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evsarix.winnerclub.adapters.DataModel;
import com.scci.winnerclub.R;

import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<DataModel> {
    Context mContext;

    /**
     * Same list object passed to the superclass; getCount and getItem read it directly, and
     * getItem casts each element to DataModel.
     */
    private ArrayList dataSet;

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public DataModel getItem(int position) {
        return (DataModel) dataSet.get(position);
    }


    /**
     * Caches the row's child views in the row's tag so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView txtName;
        CheckBox checkBox;
    }



    public CustomAdapter(ArrayList data, Context context) {

        super(context, R.layout.row_item, data);
        this.dataSet = data;
        this.mContext=context;

    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated without attaching (false) because the ListView adds the returned view
            // itself.
            convertView = inflater.inflate(R.layout.row_item, parent, false);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            viewHolder.checkBox=(CheckBox) convertView.findViewById(R.id.checkBox);

            result=convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

        DataModel item = getItem(position);
        viewHolder.txtName.setText(item.name);
        // Set on every bind, because a recycled row still shows the checkbox state of the item it
        // displayed before.
        viewHolder.checkBox.setChecked(item.checked);
        return result;
    }
}
