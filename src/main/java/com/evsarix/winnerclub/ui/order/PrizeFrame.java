/*
 * Shows one prize from a JSON string passed in the fragment arguments under data: its name with
 * its value in brackets, and its image loaded by Glide.
 */
package com.evsarix.winnerclub.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scci.winnerclub.R;

import org.json.JSONObject;

public class PrizeFrame extends Fragment {
    View mainView;
    ImageView icon;
    TextView prizeName;
    JSONObject dataJson;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.prize_frame, container, false);
        icon = (ImageView) mainView.findViewById(android.support.v4.R.id.icon);
        prizeName = (TextView) mainView.findViewById(R.id.prizeName);
        // Any failure, such as missing arguments, unparseable JSON or a missing key, is caught and
        // printed. The inflated view is still returned, holding whatever was set before the
        // failure.
        try {
            dataJson = new JSONObject(getArguments().getString("data"));
            prizeName.setText(dataJson.getString("MegaPrizeName")+" ("+Keys.R_SYMBOL+dataJson.getString("MegaPrizeValue") +")");
            // Glide shows app_logo when the image URL cannot be loaded.
            Glide.with(PrizeFrame.this).load(dataJson
                    .getString("MegaPrizeImageURL"))
                    .error(R.drawable.app_logo)
                    .into(icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainView;
    }


    /**
     * The pause and resume overrides only call through to Fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
