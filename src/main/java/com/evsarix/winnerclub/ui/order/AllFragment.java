/*
 * Shows one product category as a list of product groups fetched from the catalogue service, and
 * opens the product detail screen when a group is tapped. onAttach starts the request using the
 * fragment's arguments and the stored dealer ID. The Retrofit callback replaces serviceList and
 * notifies the adapter, which reads serviceList directly for its count and its rows. Tapping a row
 * either opens the detail screen for that group, or, when the group has sub-groups, first shows
 * OEMMessageDialog and then opens the detail screen for the chosen sub-group. Both paths launch
 * the detail screen with request code 100.
 */
package com.evsarix.winnerclub.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class AllFragment extends Fragment {

    View mainView;
    RecyclerView recycleListView;
    /**
     * Backing list for the adapter. When results arrive it is replaced as a whole rather than
     * changed in place, so the adapter has to be notified after each replacement.
     */
    ArrayList<ProductCatelog> serviceList = new ArrayList<>();
    LocationAdapter searchAdapter;
    CartModal cartModal;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        mainView = inflater.inflate(R.layout.list_frame, container, false);
        recycleListView = (RecyclerView) mainView.findViewById(R.id.recycleListView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycleListView.setLayoutManager(layoutManager);
        // The adapter holds no data of its own and reads the fragment's serviceList field on every
        // call, so the list shows nothing until the request completes.
        searchAdapter = new LocationAdapter();
        recycleListView.setAdapter(searchAdapter);

        CommonUtill.print("AllFragment  onCreateView ==");

        return mainView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        CommonUtill.print("AllFragment  onAttach ==");

        // The request runs once for each attach, which happens before onCreateView has built the
        // list and its adapter.
        getAllProducts();
    }


    @Override
    public void onResume() {
        super.onResume();

        CommonUtill.print("AllFragment  onResume ==");
    }

    private void getAllProducts() {
        SendData sendData = new SendData();

        // The dealer is identified by the UUID kept in shared preferences. The "title" argument
        // becomes the product category type ID and "toptitle" the product use type ID. The
        // arguments bundle must be set, since getArguments() is dereferenced directly.
        sendData.setDealerID(SharedPrefrenceHelper.getUUID(getActivity()));
        sendData.setProductCategoryTypeID(getArguments().getString("title"));
        sendData.setProductUseTypeID(getArguments().getString("toptitle"));

        // The call is asynchronous, and the callback below is the only place where the list gets
        // filled.
        new FPModel(getActivity(), "https://api.catalog.example").fpApi
                .GetProductCatalogueForApp(sendData, new retrofit.Callback<String>() {
                    @Override
                    public void success(String result, Response response) {
                        CommonUtill.print("GetProductCatalogueForApp result ==" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // An rs of 0 marks a usable response. For any other value the current
                            // list is kept, but the adapter is still notified below.
                            int rs = jsonObject.getInt("rs");
                            if (rs == 0) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass captures the generic type
                                // ArrayList<ProductCatelog>, so Gson builds elements of that class
                                // instead of plain maps.
                                Type type = new TypeToken<ArrayList<ProductCatelog>>() {
                                }.getType();
                                serviceList = gson.fromJson(data.toString(),
                                        type);

                            }

                            // Reached for both zero and non-zero rs. A body that is not valid
                            // JSON, or that lacks "rs" or "data", throws JSONException and skips
                            // this refresh.
                            searchAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Network failures are only logged, and the list stays as it was.
                        CommonUtill.print("GetProductCatalogueForApp failure ==" + error.getMessage());
                    }
                });
    }

    public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout, so viewType is ignored.
            return new LocationAdapter.DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_item_view, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LocationAdapter.DateHolder container = (LocationAdapter.DateHolder) holder;
            container.onBind(position);
        }

        @Override
        public int getItemCount() {
            return serviceList.size();
        }

        class DateHolder extends RecyclerView.ViewHolder {
            private TextView tv_o_name, tv_o_status;
            public ImageView checkbox_new;
            LinearLayout llayout;

            public DateHolder(View view) {
                super(view);
                tv_o_name = (TextView) view.findViewById(R.id.tv_o_name);
                tv_o_status = (TextView) view.findViewById(R.id.tv_o_status);
                checkbox_new = (ImageView) view.findViewById(R.id.checkbox_new);
                llayout = (LinearLayout) view.findViewById(R.id.llayout);

                // The status field of the row layout is hidden for every catalogue row.
                tv_o_status.setVisibility(View.GONE);
            }


            public void onBind(final int position) {
                // The position comes from the adapter, within 0 to serviceList.size()-1.
                final ProductCatelog dataObj     = (ProductCatelog) serviceList.get(position);


                // The group name is inserted into markup and shown in bold, so any tags inside the
                // name are interpreted as well.
                tv_o_name
                        .setText(Html.fromHtml("<B>" + dataObj.getProductGroupName() + " </B>"));


                // The listener is set again on every bind so that it captures this row's current
                // group; a recycled row would otherwise open the group it showed before. Groups
                // without sub-groups open the detail screen directly with pId and KeyColumnName,
                // through the activity's startActivityForResult, so the result is delivered to the
                // hosting activity.
                llayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Groups with sub-groups let the user pick one first
                        if(dataObj.isSubGroupExists())
                            showPopup(dataObj);
                        else
                        getActivity().startActivityForResult(
                                new Intent(getActivity(), ProductDetailNewActivity.class)
                                        .putExtra("pId", "" + dataObj
                                                .getProductGroupID())
                                        .putExtra("KeyColumnName", dataObj.getKeyColumnName())
                               ,
                                100);
                    }
                });


            }


        }

    }

    /**
     * Shows the sub-group chooser for a group, and the chosen OEMCategoryItem supplies pId, psId
     * and KeyColumnName. Unlike the direct path, this uses the fragment's own
     * startActivityForResult, so request code 100 is routed back to this fragment.
     */
    private void showPopup(final ProductCatelog item) {
        new OEMMessageDialog(getActivity(), item, new OEMMessageDialog.ConfirmationDialogListener() {
            @Override
            public void onCategorySelect(OEMCategoryItem obj) {
                startActivityForResult(
                        new Intent(getActivity(), ProductDetailNewActivity.class)
                                .putExtra("pId", "" + obj
                                        .getProductGroupID())
                                .putExtra("psId", "" + obj
                                        .getProductSubGroupID())
                                .putExtra("KeyColumnName", obj.getKeyColumnName())
                        ,
                        100);
            }
        });
    }
}
