/*
 * Shows the next mega draw: a ViewPager of prize pages and a live days, hours and minutes
 * countdown to the draw. On creation it marks the draw as seen in the shared Keys flag and sends
 * two independent requests, both built from the first stored RegisterDealer. The draw-info reply
 * rebuilds the pager with one PrizeFrame per row and restarts the countdown from the first row's
 * MegaDrawDate. The winner reply may open a winner screen on top of this one. The countdown timer
 * is cancelled in onDestroy so it stops updating the views once the activity is gone.
 */
package com.evsarix.winnerclub.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.DateTimeHandler;
import com.scci.winnerclub.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MegaDrawHomeActivity extends AppCompatActivity {
    ViewPagerAdapter adapter;
    ImageView dayGif;
    ImageView hrGif;
    ImageView minGif;
    /**
     * At most one timer runs at a time. A new draw-info reply cancels the old timer before
     * starting another, and onDestroy cancels the last one.
     */
    CountDownTimer countDownTimer;
    TextView minTxt;
    TextView daysTxt;
    TextView timeTxt;
    TextView hrTxt;
    TextView errorMsg;
    private ViewPager offerSlider;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mega_draw_home);
        dayGif = findViewById(R.id.dayGif);
        hrGif = findViewById(R.id.hrGif);
        minGif = findViewById(R.id.minGif);
        minTxt = findViewById(R.id.minTxt);
        daysTxt = findViewById(R.id.daysTxt);
        hrTxt = findViewById(R.id.hrTxt);
        timeTxt = findViewById(R.id.timeTxt);
        errorMsg = findViewById(R.id.errorMsg);
        offerSlider = findViewById(R.id.prizeSlider);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        offerSlider.setAdapter(adapter);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.go_to_jackpot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MegaDrawHomeActivity.this.finish();
            }
        });
        // The flag is set as soon as the screen opens, before either reply arrives.
        Keys.IsLastMegaDrawSeen  =  true;
        // The two calls are not chained, so their replies can arrive in either order.
        GetNextMegaDrawInfo();
        GetMegaDrawWinner();
    }

    @Override
    protected void onResume() {
        super.onResume();
      }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Serves pages from a plain list of fragments. The overload that takes a title stores only the
     * fragment, so titles are not kept.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * GetNextMegaDrawInfo clears and refills this list directly, then calls
         * notifyDataSetChanged.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }
        @Override
        public Fragment getItem(int positon) {
            return mFragmentList.get(positon);
        }
        @Override
        public int getCount() {
            return mFragmentList.size();
        }
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }

    }

    /**
     * Asks whether a draw winner should be shown. When rs is 0, the first Table row decides the
     * screen, and that row's JSON is passed along as the "data" extra.
     */
    private void GetMegaDrawWinner(){
        RegisterDealer registerDealer = (RegisterDealer) CommonUtill.getRdealer(this).get(0);
        CommonUtill.printClassData(registerDealer);
        FPModel fpModel = new FPModel(this, "https://server.example");
        fpModel.fpApi.GetMegaDrawWinner(registerDealer, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                CommonUtill.print("GetMegaDrawWinner result =="+s);
                try {
                    JSONObject jsonObjec = new JSONObject(s);
                    if(jsonObjec.getInt("rs")==0){
                        JSONArray firtTableData = jsonObjec.getJSONObject("data").getJSONArray("Table");
                        // A ShowWinnerScreen value of 1 opens SelfMegaWinActivity. Any other value
                        // opens MegaWinnerActivity.
                        if(firtTableData.getJSONObject(0).getInt("ShowWinnerScreen") == 1) {
                            startActivity(new Intent(MegaDrawHomeActivity.this,SelfMegaWinActivity.class).putExtra("data",firtTableData.getJSONObject(0).toString()));
                        }else {
                            startActivity(new Intent(MegaDrawHomeActivity.this,MegaWinnerActivity.class).putExtra("data",firtTableData.getJSONObject(0).toString()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtill.print("GetMegaDrawWinner failure =="+error.getMessage());
            }
        });
    }

    private void GetNextMegaDrawInfo(){
        RegisterDealer registerDealer = (RegisterDealer) CommonUtill.getRdealer(this).get(0);
        CommonUtill.printClassData(registerDealer);
        FPModel fpModel = new FPModel(this, "https://server.example");
        fpModel.fpApi.GetNextMegaDrawInfo(registerDealer, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                CommonUtill.print("GetNextMegaDrawInfo result =="+s);
                try {
                    JSONObject jsonObjec = new JSONObject(s);
                    if(jsonObjec.getInt("rs")==0){
                        findViewById(R.id.contentLayout).setVisibility(View.VISIBLE);
                        findViewById(R.id.errorCtx).setVisibility(View.GONE);
                        errorMsg.setVisibility(View.GONE);
                        // The list is emptied before refilling, so a repeated reply replaces the
                        // pages instead of adding more.
                        adapter.mFragmentList.clear();
                        JSONArray firtTableData = jsonObjec.getJSONObject("data").getJSONArray("Table");
                        for(int i=0; i< firtTableData.length();i++){
                            PrizeFrame prizeFrame = new PrizeFrame();
                            Bundle bundle = new Bundle();
                            bundle.putString("data" , firtTableData.getJSONObject(i).toString());;
                            prizeFrame.setArguments(bundle);
                            adapter.addFragment(prizeFrame);
                        }
                        String time = "yyyy-MM-dd HH:mm:ss";
                        Date todayTime = DateTimeHandler.getTodayDateTime(time);
                        // The server date uses a "T" between date and time, and the "T" is
                        // replaced by a space so the string matches the pattern above. The
                        // countdown is measured against the current device time.
                        Date date2 = DateTimeHandler.changeFormateInDate(firtTableData.getJSONObject(0).getString("MegaDrawDate").replace("T" , " "), time, time);
                        long diff = date2.getTime() - todayTime.getTime();
                        if(countDownTimer!=null){
                            countDownTimer.cancel();
                        }
                        // Ticks once a second but shows only whole days, hours and minutes. For
                        // example, 90,061,000 ms left is 1 day, 1 hour, 1 minute and 1 second,
                        // shown as "01", "01" and "01".
                        countDownTimer = new CountDownTimer(diff, 1000) {
                            public void onTick(long millisUntilFinished) {
                                if (millisUntilFinished > 0) {
                                    final String days =  String.format("%02d",TimeUnit.MILLISECONDS.toDays(millisUntilFinished) );
                                    // The hours shown are the total hours minus those already
                                    // counted in whole days. For example, 25 total hours minus 24
                                    // gives 1. The minutes are worked out the same way against
                                    // whole hours.
                                    final String hours = String.format("%02d",
                                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished) -
                                                    TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)));
                                    String min =String.format("%02d",
                                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
                                    daysTxt.setText(days);
                                    hrTxt.setText(hours);
                                    minTxt.setText(min);
                                }
                            }

                            public void onFinish() {
                            }
                        };
                        countDownTimer.start();
                        // The first row's MegaDrawDate is shown as a date, converted by
                        // DateTimeHandler from the yyyy-MM-dd form to dd-MM-yyyy.
                        timeTxt.setText(DateTimeHandler.changeFormateInString(firtTableData.getJSONObject(0).getString("MegaDrawDate") , "yyyy-MM-dd" , "dd-MM-yyyy"));
                        Glide.with(MegaDrawHomeActivity.this).load(R.drawable.min).error(R.drawable.app_logo).into(minGif);
                        Glide.with(MegaDrawHomeActivity.this).load(R.drawable.hours).error(R.drawable.app_logo).into(hrGif);
                        Glide.with(MegaDrawHomeActivity.this).load(R.drawable.days).error(R.drawable.app_logo).into(dayGif);
                        // The pager is refreshed only after the fragment list has been rebuilt.
                        adapter.notifyDataSetChanged();;
                        offerSlider.invalidate();
                    }else{
                        // A non-zero rs hides the whole content area and shows the server's msg in
                        // the error panel instead.
                        findViewById(R.id.contentLayout).setVisibility(View.GONE);
                        findViewById(R.id.errorCtx).setVisibility(View.VISIBLE);
                        errorMsg.setText(jsonObjec.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtill.print("GetNextMegaDrawInfo failure =="+error.getMessage());
            }
        });
    }

}
