/*
 * Collects a star rating and a written message and posts them as JSON for the current dealer. The
 * rating listener stores each change in the static ratingvalue. feedbackData reads that value
 * through preparejson, which also checks the message and builds a FeedbackModel. The reply, tagged
 * 2225, is parsed into FeedbackResponse items. A nonzero feedback ID on the first item shows a
 * thank-you overlay and closes the screen four seconds later.
 */
package com.evsarix.winnerclub.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.EditText;

import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.FeedbackModel;
import com.evsarix.winnerclub.models.FeedbackResponse;
import com.evsarix.winnerclub.utils.AppUtils;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Feedback extends BaseActivity {

    private SimpleRatingBar myRatingBar;
    private EditText feedback;
    /**
     * This field is static, so its value outlives this screen: it starts at 0, and until the user
     * moves the bar a new instance sends whatever rating was last chosen.
     */
    private static int ratingvalue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setscreenLayout(R.layout.activity_feedback);
        setBasicToolBar("FEEDBACK ");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        myRatingBar = (SimpleRatingBar) findViewById(R.id.ratingView);
        feedback = (EditText) findViewById(R.id.EditTextFeedbackBody);

        // animate the rating bar to zero
        myRatingBar.getAnimationBuilder()
                .setRatingTarget(0)
                .setDuration(500)
                .setInterpolator(new BounceInterpolator())
                .start();

        // set listeners
          myRatingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
              // The cast drops the fraction, so a rating of 3.5 is stored as 3.
              ratingvalue=(int)rating;
                double stars=rating;
                // Any rating of 4 or more shows the thank-you overlay at once, whether or not
                // fromUser is set.
                if (stars>=4) {
                    showoverlay("Thank you for your rating !");
                }
            }
        });

    }

    public void feedbackData(View view) {
        showLogToast("Feedback clicked");
         String jsonData = preparejson();
        // An empty string from preparejson means the check failed or no dealer was found, so
        // nothing is sent.
        if (jsonData.length() <= 0)
            return;
        volleyBodyHit(Apis.URL_FOR_FEEDBACK, jsonData, 2225);
    }

    private String preparejson() {
        try {
            // An empty message is rejected with a toast before any dealer lookup.
            if (AppUtils.isEmpty(feedback)) {
                showToast("Please Enter Feedback");
                return "";
            }
            dealerinfo = getRdealer();
            if (dealerinfo != null) {
                FeedbackModel  fm = new FeedbackModel();
                fm.setDealerID( dealerinfo.get(0).getDealerID());
                fm.setRating(ratingvalue);
                fm.setMessage(String.valueOf(feedback.getText()));
                return new Gson().toJson(fm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached when dealer data is missing or building the JSON threw, and the caller
        // treats the empty string as do-not-send.
        return "";
    }

    @Override
    protected void onResponse(int requestCode, String resTag, String response) {
        if (requestCode == 2225) {
            try {
                if (feedbackresponse==null)
                    feedbackresponse=new ArrayList<FeedbackResponse>();

                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<FeedbackResponse>>() {
                }.getType();
                feedbackresponse = gson.fromJson(response.toString(), type);
                // Only a nonzero ID in the first item counts as success. A zero ID does nothing,
                // and an empty or unparsable reply throws and is caught below.
                if (feedbackresponse.get(0).getDealerFeedbackID()!=0) {
                    showoverlay("Thank you for your valuable feedback. We shall get back to you shortly.");
                    try {
                        // The 4000 ms delay keeps the overlay visible before the screen closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                hideProgress();
                            }
                        }, 4000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    Slog.e("exception in assets -====---  " + e2.getMessage());
                    e2.printStackTrace();
                }
            }
        }
    }
}
