package com.evsarix.winnerclub.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsarix.winnerclub.ui.order.ProductDetailNewActivity;
import com.scci.winnerclub.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the home offer slider. The "data" argument is one scheme row of ViewProductSchemes;
 * a tap opens that scheme's product with the scheme quantity preselected.
 */
public class SlideFrame extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.slide_frame, container, false);
        try {
            final JSONObject data = new JSONObject(getArguments().getString("data"));
            ((TextView) mainView.findViewById(R.id.slideNameTxt)).setText(data.getString("ProductSchemeName"));
            Glide.with(this).load("https://api.example" + data.optString("ProductSchemeURL")).into((ImageView) mainView.findViewById(R.id.slideImg));

            // No "psId" is passed: the sub-group path of the detail screen ignores "KeyProductID".
            mainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), ProductDetailNewActivity.class)
                            .putExtra("pId", data.optString("ProductGroupID"))
                            .putExtra("KeyColumnName", data.optString("KeyColumnName"))
                            .putExtra("KeyProductID", data.optString("ProductID"))
                            .putExtra("Quantity", data.optString("Quantity")));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainView;
    }
}
