/*
 * A dialog that fetches the sub groups of one product group from the remote API, shows each one as
 * a coloured row, and on a tap passes the chosen sub group to the listener and closes. Every
 * constructor ends in init, which sets up the window and list, shows the dialog straight away and
 * then starts the request, so creating the dialog is enough to display it. The request runs only
 * when a catalog was supplied, and the success callback replaces serviceList and refreshes the
 * list.
 */
package com.evsarix.winnerclub.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsarix.winnerclub.Network.FPModel;
import com.evsarix.winnerclub.models.OEMCategoryItem;
import com.evsarix.winnerclub.models.SendData;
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

public class OEMMessageDialog extends Dialog {
    Context context;
    ConfirmationDialogListener confirmationDialogListener;
    ProductCatelog productCatelog;

    public OEMMessageDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public OEMMessageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Only this constructor sets the catalog and the listener. The other constructors leave both
     * null, and then no sub groups are requested.
     */
    public OEMMessageDialog(@NonNull Context context, ProductCatelog productCatelog, ConfirmationDialogListener confirmationDialogListener) {
        // The catalog and listener are assigned before init because init sends the request, and
        // the request reads productCatelog.
        super(context);
        this.confirmationDialogListener = confirmationDialogListener;
        this.productCatelog = productCatelog;
        init(context);
    }

    protected OEMMessageDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Field initialisers run before the rest of any constructor's body, so this list is already
     * non-null when init first binds the adapter.
     */
    ArrayList<OEMCategoryItem> serviceList = new ArrayList<>();
    RecyclerView recycleListView;
    LocationAdapter searchAdapter;
    private void init(Context context){
        // requestWindowFeature must be called before setContentView, or Android rejects it at
        // runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        setCancelable(true);
        setContentView(R.layout.oem_dialog_layout);
        setCanceledOnTouchOutside(true);
        // A transparent window background lets the layout's own shapes and its outSide area show
        // around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // A tap on the layout's outSide view closes the dialog, in addition to the window's
        // cancel-on-outside-touch setting.
        findViewById(R.id.outSide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recycleListView = (RecyclerView)findViewById(R.id.recycleListView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recycleListView.setLayoutManager(mLayoutManager);
        searchAdapter = new LocationAdapter();
        recycleListView.setAdapter(searchAdapter);

        // The dialog is shown before the data arrives, so it opens with an empty list and fills in
        // when the response is processed.
        show();
        GetSubGroupForApp();
    }

    private void GetSubGroupForApp() {
        // Without a catalog there is no group id to send, so no request is made and the list stays
        // empty.
        if (productCatelog == null) {
            return;
        }
        SendData sendData = new SendData();
        sendData.setDealerID(SharedPrefrenceHelper.getUUID(context));
        sendData.setProductGroupID(productCatelog.getProductGroupID());
        CommonUtill.printClassData(sendData);
        FPModel apiClient = new FPModel(context, "https://api.example");
        apiClient.fpApi.GetSubGroupForApp(sendData, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                CommonUtill.print("GetSubGroupForApp result ==" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int rs = jsonObject.getInt("rs");
                    // Only rs == 0 replaces the list; other codes leave it unchanged, and the list
                    // is still refreshed.
                    if (rs == 0) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<OEMCategoryItem>>() {
                        }.getType();
                        serviceList = gson.fromJson(array.toString(), listType);
                    }

                    searchAdapter.notifyDataSetChanged();
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure is only logged, and the dialog stays open with whatever rows it
                // already had.
                CommonUtill.print("GetSubGroupForApp failure ==" + error.getMessage());
            }
        });
    }

    public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.oem_list_item_view, null);
            return new LocationAdapter.DateHolder(itemview);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((LocationAdapter.DateHolder) holder).onBind(position);
        }

        @Override
        public int getItemCount() {
            return serviceList.size();
        }

        class DateHolder extends RecyclerView.ViewHolder {
            private TextView tv_o_name;
            private TextView tv_o_status;
            LinearLayout llayout;

            public DateHolder(View itemView) {
                super(itemView);
                tv_o_name =(TextView)itemView.findViewById(R.id.tv_o_name);
                tv_o_status =(TextView)itemView.findViewById(R.id.tv_o_status);
                llayout=(LinearLayout)itemView.findViewById(R.id.llayout);
            }

            public void onBind(int position) {
                final OEMCategoryItem dataObj = serviceList.get(position);

                // The sub group detail is shown in bold. The colour code is stored without its
                // "#", so it is prefixed here; for example "FF0000" becomes "#FF0000".
                tv_o_status.setText(Html.fromHtml("<B>" + dataObj.getProductSubGroupDetail() + " </B>"));
                ((GradientDrawable) tv_o_name.getBackground()).setColor(Color.parseColor("#"+dataObj.getColorCode()));
                llayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                            // The listener is set only by the constructor that takes a catalog.
                            // Without a catalog no request runs, so no rows are created and this
                            // line is never reached.
                            confirmationDialogListener.onCategorySelect(dataObj);
                            dismiss();
                    }
                });
            }
        }
    }

    /**
     * Receives the sub group the user tapped; the dialog dismisses itself right after this call.
     */
    public interface ConfirmationDialogListener{
        public void onCategorySelect(OEMCategoryItem categoryItem);
    }
}
