/*
 * Binds a list of Datamodelnew rows to inflated item_to_show_contract rows, filling five text
 * views and a check box in each. The list passed in goes to both the ArrayAdapter superclass and
 * dataSet, and getCount and getItem read dataSet, so one list object backs both. getView inflates
 * a row only when no recycled view is supplied, caches its child views in a ViewHolder kept as the
 * view's tag, then copies the item's fields into them.
 */
package com.evsarix.winnerclub.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scci.winnerclub.R;

import java.util.ArrayList;

public class Customeradapternewcontract extends ArrayAdapter  {

    private ArrayList dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        private TextView tv_o_id;
        private CheckBox iv_o_dp;
        private TextView tv_o_name;
        private TextView tv_o_date;
        private TextView tv_o_status;
        private TextView tv_o_quantity;
        private LinearLayout linear_layout;
    }

    public Customeradapternewcontract(ArrayList data, Context context) {
        // getView inflates item_to_show_contract itself, so this row_item resource does not shape
        // the rows built there.
        super(context, R.layout.row_item, data);
        this.dataSet = data;
        this.mContext=context;

    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public Datamodelnew getItem(int position) {
        // The list is raw, so any element that is not a Datamodelnew throws ClassCastException at
        // this cast.
        return (Datamodelnew) dataSet.get(position);
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        ViewHolder viewHolder; // view lookup cache stored in tag

        View mview = convertView;
        if (mview == null) {

            viewHolder = new ViewHolder();

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            mview = inflater.inflate(R.layout.item_to_show_contract, parent, false);


            viewHolder.tv_o_id = (TextView) mview.findViewById(R.id.tv_o_id);
            viewHolder.iv_o_dp = (CheckBox) mview.findViewById(R.id.iv_o_dp);
            viewHolder.tv_o_name = (TextView) mview.findViewById(R.id.tv_o_name);
            viewHolder.tv_o_date = (TextView) mview.findViewById(R.id.tv_o_date);
            viewHolder.tv_o_status = (TextView) mview.findViewById(R.id.tv_o_status);
            viewHolder.tv_o_quantity = (TextView) mview.findViewById(R.id.tv_o_quantity);
            mview.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) mview.getTag();
        }


        final Datamodelnew user = getItem(position);


        // The pairing does not follow the view ids: name fills tv_o_status, duration tv_o_id,
        // salesvol tv_o_name, discount tv_o_date and extra tv_o_quantity.
        viewHolder.tv_o_status.setText(user.name);
        viewHolder.tv_o_id.setText(user.duration);
        viewHolder.tv_o_name.setText(user.salesvol);
        viewHolder.tv_o_date.setText(user.discount);
        viewHolder.tv_o_quantity.setText(user.extra);
        // This only sets the box from the model; nothing here writes a user's tick back to
        // checked.
        viewHolder.iv_o_dp.setChecked(user.checked);


        return mview;
    }




}
