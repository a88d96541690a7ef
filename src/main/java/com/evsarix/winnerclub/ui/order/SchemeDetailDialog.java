/*
 * Shows a cancelable, untitled dialog listing the products and quantities of one product scheme.
 * Every constructor runs init, which lays out the view, makes taps on the outside area and on
 * orderTxt dismiss it, binds the list adapter, shows the dialog and starts the detail request. The
 * Retrofit callback sets the title from the first "Scheme" entry. When "rs" is 0 it replaces
 * serviceList with the "SchemeItems" array and then refreshes the list. The adapter reads
 * serviceList at bind time, so the dialog first opens empty and fills in when the reply arrives.
 */
package com.evsarix.winnerclub.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.models.OwnSchemeProduct;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SchemeDetailDialog extends Dialog {

    RecyclerView recycleListView;

    Context context;

    LocationAdapter searchAdapter;

    TextView orderTxt, titleTxt;
    ConfirmationDialogListener confirmationDialogListener;

    /**
     * Replaced wholesale on a successful reply; getItemCount and onBind read this field directly,
     * so the refresh picks up the new list.
     */
    ArrayList<OwnSchemeProduct> serviceList = new ArrayList<>();
    /**
     * Only the three-argument constructor sets this; the others leave it null and init sends the
     * request with it as is.
     */
    String schemeId;

    public SchemeDetailDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SchemeDetailDialog(@NonNull Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public SchemeDetailDialog(@NonNull Context context, String schemeId, ConfirmationDialogListener confirmationDialogListener) {
        super(context);
        this.schemeId = schemeId;
        this.confirmationDialogListener = confirmationDialogListener;
        // Fields are assigned before init because init starts the request that reads schemeId.
        init(context);
    }

    protected SchemeDetailDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        setCancelable(true);
        setContentView(R.layout.scheme_detail_dialog_layout);
        this.setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        findViewById(R.id.outSide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        orderTxt = findViewById(R.id.orderTxt);
        titleTxt = findViewById(R.id.titleTxt);
        findViewById(R.id.orderTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recycleListView = findViewById(R.id.recycleListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycleListView.setLayoutManager(layoutManager);
        searchAdapter = new LocationAdapter();
        recycleListView.setAdapter(searchAdapter);
        // The dialog is shown before the request is sent, so the list appears empty until the
        // callback refreshes it.
        show();
        GetSubGroupForApp();
    }

    private void GetSubGroupForApp() {
        FPModel fpModel = new FPModel(context, "https://api.orders.example");
        fpModel.fpApi.GetProductSchemeDetail(SharedPrefrenceHelper.getUUID(context), schemeId, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                CommonUtill.print("GetProductSchemeDetail result ==" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    // The title is read before the "rs" check: if "data" or "Scheme" is missing, a
                    // JSONException skips the list update and the refresh.
                    titleTxt.setText(object.getJSONObject("data").getJSONArray("Scheme").getJSONObject(0).getString("ProductSchemeName"));
                    if (object.getInt("rs") == 0) {
                        JSONArray dataArray = object.getJSONObject("data").getJSONArray("SchemeItems");
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<OwnSchemeProduct>>() {
                        }.getType();
                        serviceList = gson.fromJson(dataArray.toString(), type);
                    }
                    // Runs for any "rs" value, so a non-zero result just redraws the current list.
                    searchAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request is only logged; the dialog stays open with whatever list it
                // had.
                CommonUtill.print("GetProductSchemeDetail failure ==" + error.getMessage());
            }
        });
    }

    /* ADAPTER CLASS */
    public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.scheme_detail_item_view, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DateHolder dateHolder = (DateHolder) holder;
            dateHolder.onBind(position);
        }

        @Override
        public int getItemCount() {
            return serviceList.size();
        }

        class DateHolder extends RecyclerView.ViewHolder {

            private TextView productNameTxt, qntyTxt;
            RelativeLayout qntyCtx;

            public DateHolder(View itemView) {
                super(itemView);

                productNameTxt = itemView.findViewById(R.id.productNameTxt);
                qntyTxt = itemView.findViewById(R.id.qntyTxt);
                qntyCtx = itemView.findViewById(R.id.qntyCtx);
            }

            /**
             * The name is wrapped in bold HTML with a trailing space, and the quantity is turned
             * into text, for example quantity 5 shows "5".
             */
            public void onBind(int postion) {
                OwnSchemeProduct pItem = serviceList.get(postion);
                productNameTxt.setText(Html.fromHtml("<B>" + pItem.getDisplayName() + " </B>"));
                qntyTxt.setText("" + pItem.getQuantity());
            }
        }
    }

    /**
     * Stored from the three-argument constructor.
     */
    public interface ConfirmationDialogListener {
        void onCategorySelect();
    }
}
