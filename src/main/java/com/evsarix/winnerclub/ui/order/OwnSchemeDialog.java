/*
 * Runs a dialog where a dealer fills a custom scheme. It fetches the scheme definition's products
 * from the server and lets the user set a quantity for each product in a list. Once the selected
 * units reach the scheme's target count, it hands a CreateOwnSchemePostData and the top-level
 * quantity to a ConfirmationDialogListener. serviceList is the shared state: the fetch replaces
 * it, the adapter renders it, row listeners update its entries, and getTotalCount and the order
 * button read it. Construction does all the work, since init shows the dialog and starts the
 * request, so the list stays empty until the response arrives.
 */
package com.evsarix.winnerclub.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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
import com.evsarix.winnerclub.models.CreateOwnSchemePostData;
import com.evsarix.winnerclub.models.CustomeProductSchemes;
import com.evsarix.winnerclub.models.OwnSchemeProduct;
import com.evsarix.winnerclub.ui.QuantityView;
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

public class OwnSchemeDialog extends Dialog {
    RecyclerView recycleListView;
    Context context;
    LocationAdapter searchAdapter;
    /**
     * Starts as an empty list so the adapter reports zero rows until the fetch replaces it.
     */
    ArrayList<OwnSchemeProduct> serviceList = new ArrayList<>();
    CustomeProductSchemes customeProductSchemes;
    ConfirmationDialogListener confirmationDialogListener;
    QuantityView quantityView;
    TextView orderTxt,countTxt;

    public OwnSchemeDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public OwnSchemeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Assigns the scheme and listener before init, because init reads the scheme for the count
     * label and for the request.
     */
    public OwnSchemeDialog(@NonNull Context context, CustomeProductSchemes customeProductSchemes, ConfirmationDialogListener confirmationDialogListener) {
        super(context);
        this.customeProductSchemes = customeProductSchemes;
        this.confirmationDialogListener = confirmationDialogListener;
        init(context);
    }

    protected OwnSchemeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }


    private void init(Context context) {
        // Android requires window features to be requested before content is set, so this call
        // comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        setCancelable(true);
        setContentView(R.layout.own_scheme_dialog_layout);
        setCanceledOnTouchOutside(true);
        // A transparent window background leaves the layout's own views to draw the visible area.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.outSide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        quantityView = findViewById(R.id.quantityView);
        orderTxt = findViewById(R.id.orderTxt);
        countTxt = findViewById(R.id.countTxt);
        // Shows the target unit count in brackets, so a target of 12 reads (12).
        countTxt.setText("("+customeProductSchemes.getProductSchemeDefinitionTotalUnitCount()+")");
        // The top-level stepper runs from 0 to 100 and starts at 1, and isValid rejects 0 when
        // ordering.
        quantityView.setMaxQuantity(100);
        quantityView.setMinQuantity(0);
        quantityView.setQuantity(1);
        // The callbacks do nothing, because the top-level quantity is only read when the order is
        // placed.
        quantityView.setQuantityListener(new QuantityView.QuantityListener() {
            @Override
            public void onQuantityChanged() {
            }

            @Override
            public void onQuantityDec() {
            }

            @Override
            public void onQuantityInc() {
            }
        });

        findViewById(R.id.orderTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isValid()){
                CreateOwnSchemePostData createOwnSchemePostData = new CreateOwnSchemePostData();
                createOwnSchemePostData.setProductSchemeDefinitionID(customeProductSchemes.getProductSchemeDefinitionID());
                createOwnSchemePostData.setDealerID(SharedPrefrenceHelper.getUUID(context));

                ArrayList<CreateOwnSchemePostData.ProductScheme> productSchemes = new ArrayList<>();
                // Only selected rows go into the request, each as its product ID and chosen
                // quantity; rows at 4 (selected), 0 (unselected) and 6 (selected) give two
                // entries.
                for (int i = 0; i < serviceList.size(); i++) {
                    if (serviceList.get(i).isSelected()) {
                        // ProductScheme is an inner class, so it is created through the enclosing
                        // post-data instance.
                        CreateOwnSchemePostData.ProductScheme productScheme = createOwnSchemePostData.new ProductScheme();
                        productScheme.setProductID(serviceList.get(i).getProductID());
                        productScheme.setQuantity(serviceList.get(i).getSelectQnty());
                        productSchemes.add(productScheme);
                    }
                }
                createOwnSchemePostData.setProductQuantity(productSchemes);
                // The top-level stepper text is parsed to an int and passed with the post data and
                // the scheme, and the dialog closes after the hand-off.
                confirmationDialogListener.onCategorySelect(createOwnSchemePostData,customeProductSchemes
                ,Integer.parseInt(quantityView.getQuantity()));
                dismiss();
            }
            }
        });
        recycleListView = (RecyclerView) findViewById(R.id.recycleListView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);

        recycleListView.setLayoutManager(mLayoutManager);
        searchAdapter = new LocationAdapter();
        recycleListView.setAdapter(searchAdapter);

        // The dialog shows itself here, so callers only construct it; the fetch starts afterwards
        // and fills the list when the response arrives.
        show();
        GetSubGroupForApp();

    }

    /**
     * Checks run in order and the first failure shows its toast: a top-level quantity of 0 fails
     * first, then a selected total below the target. With a target of 10, a total of 8 is refused,
     * while 10 passes, and so does a total above the target.
     */
    private boolean isValid() {
        if (Integer.parseInt(quantityView.getQuantity()) <= 0) {
            CommonUtill.showTost(context,context.getResources().getString(R.string.select_qnty));
            return false;
        }
        if(getTotalCount()<customeProductSchemes.getProductSchemeDefinitionTotalUnitCount()){
            CommonUtill.showTost(context,context.getResources().getString(R.string.select_less_qnty));
            return false;
        }else
        return true;
    }

    /**
     * Receives the assembled request, the scheme it belongs to and the top-level quantity.
     */
    public interface ConfirmationDialogListener {
        void onCategorySelect(CreateOwnSchemePostData createOwnSchemePostData,CustomeProductSchemes customeProductSchemes,int qnty);
    }

    /**
     * Asks for the products of this scheme definition, sending the stored dealer ID and the
     * definition ID as a string. When rs is 0, the data.Table1 array is parsed into serviceList,
     * and any other rs value keeps the current list. JSON errors are printed and network failures
     * are only logged, which leaves the list as it was.
     */
    private void GetSubGroupForApp() {
        FPModel fpModel = new FPModel(context, "https://orders-api.example");
        fpModel.fpApi.GetProductSchemeDefinition(SharedPrefrenceHelper.getUUID(context),customeProductSchemes.getProductSchemeDefinitionID()+"", new Callback<String>() {
            @Override
            public void success(String result, Response response) {
                CommonUtill.print("GetProductSchemeDefinition result ==" + result);
                try {
                    JSONObject rootObj = new JSONObject(result);
                    if (rootObj.getInt("rs") == 0) {
                        JSONArray jsonArray = rootObj.getJSONObject("data").getJSONArray("Table1");
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds OwnSchemeProduct objects rather than generic maps.
                        Type subType = new TypeToken<ArrayList<OwnSchemeProduct>>() {
                        }.getType();
                        serviceList = gson.fromJson(jsonArray.toString(), subType);
                    }
                    // Every row starts unselected at quantity 0, whatever the server sent, so the
                    // user's choices alone make up the total.
                    for(int i=0;i<serviceList.size();i++){
                        OwnSchemeProduct ownSchemeProduct = serviceList.get(i);
                        ownSchemeProduct.setSelected(false);
                        ownSchemeProduct.setSelectQnty(0);
                        serviceList.set(i,ownSchemeProduct);
                    }
                    searchAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtill.print("GetProductSchemeDefinition failure ==" + error.getMessage());
            }
        });
    }

    /**
     * Renders serviceList by reading the field, so it follows whichever list the fetch puts in
     * place.
     */
    public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DateHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.own_scheme_item_view, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder frontHolder, int position) {

            DateHolder holder = ((DateHolder) frontHolder);
            holder.onBind(position);
        }

        @Override
        public int getItemCount() {
            return serviceList.size();
        }

        class DateHolder extends RecyclerView.ViewHolder {

            TextView qntyTxt;
            private TextView productNameTxt;
            private QuantityView itemQuantityView;
            RelativeLayout qntyCtx;

            public DateHolder(View itemView) {
                super(itemView);
                productNameTxt = (TextView) itemView.findViewById(R.id.productNameTxt);
                qntyTxt = (TextView) itemView.findViewById(R.id.qntyTxt);
                itemQuantityView = itemView.findViewById(R.id.quantityView);
                qntyCtx = itemView.findViewById(R.id.qntyCtx);

                // Row steppers allow 0 to 100 and start at 0, and onBind then sets them from the
                // stored quantity.
                itemQuantityView.setMaxQuantity(100);
                itemQuantityView.setMinQuantity(0);
                itemQuantityView.setQuantity(0);



            }

            public void onBind(int position) {
                // The listeners set below capture the row object and position. They are replaced
                // on every bind, so they always act on the row now shown.
                final OwnSchemeProduct dataObj= serviceList.get(position);
                // Html.fromHtml renders the product name in bold.
                productNameTxt.setText(Html.fromHtml("<B>"+dataObj.getProductName()+" </B>"));
                // Concatenating with an empty string passes text, because an int given to setText
                // would be looked up as a string resource ID.
                qntyTxt.setText(""+dataObj.getDefaultQty());
                // Editable rows show the stepper seeded with the stored quantity. Fixed rows show
                // only the default quantity, which the user toggles by tapping it.
                if(dataObj.isCanEditable()){
                    itemQuantityView.setVisibility(View.VISIBLE);
                    qntyTxt.setVisibility(View.GONE);
                    itemQuantityView.setQuantity(dataObj.getSelectQnty());
                }else {
                    itemQuantityView.setVisibility(View.GONE);
                    qntyTxt.setVisibility(View.VISIBLE);
                }

                // The row background marks whether the product is currently selected.
                if(dataObj.isSelected()) {
                    qntyCtx.setBackgroundResource((R.drawable.qnt_act_bg));
                }else {
                    qntyCtx.setBackgroundResource((R.drawable.qnt_nor_bg));
                }

                itemQuantityView.setQuantityListener(new QuantityView.QuantityListener() {
                    @Override
                    public void onQuantityChanged() {
                        // Only logs the running total against the target.
                        CommonUtill.print("totalSelection ==" +getTotalCount());
                        CommonUtill.print("getProductSchemeDefinitionTotalUnitCount ==" +customeProductSchemes.getProductSchemeDefinitionTotalUnitCount());
                    }

                    @Override
                    public void onQuantityDec() {
                        // Above 0 the row stays selected with the new value, and at 0 it is
                        // deselected and its quantity cleared.
                        if(Integer.parseInt(itemQuantityView.getQuantity())>0) {
                            dataObj.setSelected(true);
                            dataObj.setSelectQnty(Integer.parseInt(itemQuantityView.getQuantity()));
                        }else {
                            dataObj.setSelected(false);
                            dataObj.setSelectQnty(0);
                        }
                        serviceList.set(position,dataObj);
                        // Rebinding redraws the background and resets the stepper from the stored
                        // quantity.
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onQuantityInc() {
                        // The total is taken before this row's new value is stored, so a step is
                        // allowed only while the total is still below the target. With a target of
                        // 10 and a total of 10, a further step shows the max toast and the stored
                        // quantity stays as it was. The rebind below then puts the stepper back to
                        // that stored value.
                        if(getTotalCount()<customeProductSchemes.getProductSchemeDefinitionTotalUnitCount()){
                            dataObj.setSelected(true);
                            dataObj.setSelectQnty(Integer.parseInt(itemQuantityView.getQuantity()));
                        }else {
                            CommonUtill.showTost(context,context.getResources().getString(R.string.you_achive_max_msg));
                        }
                        serviceList.set(position,dataObj);
                        notifyItemChanged(position);
                    }
                });
                qntyTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A selected fixed row is cleared on tap. An unselected one takes its
                        // default quantity, read back from qntyTxt, if the new total stays within
                        // the limit.
                        if(dataObj.isSelected()){
                            dataObj.setSelected(false);
                            dataObj.setSelectQnty(0);
                        }else {
                            // The default quantity is read back from qntyTxt. With a target of 10
                            // and a total of 7, a default of 3 gives 10 and is accepted, while a
                            // default of 4 gives 11 and is refused.
                            if(getTotalCount()+Integer.parseInt(qntyTxt.getText().toString().trim())<=customeProductSchemes.getProductSchemeDefinitionTotalUnitCount()){
                                dataObj.setSelected(true);
                                dataObj.setSelectQnty(Integer.parseInt(qntyTxt.getText().toString().trim()));
                            }else {
                                CommonUtill.showTost(context,context.getResources().getString(R.string.you_achive_max_msg));
                            }
                        }
                        serviceList.set(position,dataObj);
                        notifyItemChanged(position);
                    }
                });
            }
        }
    }

    /**
     * Sums the stored quantities of selected rows only; selected rows at 4 and 6 plus an
     * unselected row give 10, and an empty list gives 0.
     */
    private int getTotalCount() {
        int tempCount = 0;
        for(int i=0;i<serviceList.size();i++){
            if(serviceList.get(i).isSelected()){
                tempCount = tempCount+ serviceList.get(i).getSelectQnty();
            }
        }
        return tempCount;
    }

}
