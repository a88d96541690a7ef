/*
 * Shows the contents of the shared cart, keeps the displayed totals in step with it, and passes
 * the items and totals on to the payment screen. serviceList is a snapshot of the cart map's
 * values. Each change, whether removing one item or clearing all, goes to CartModal first; then
 * the snapshot is rebuilt, the adapter is notified and calculateTotal() is rerun, in that order.
 * calculateTotal() fills the three sums that feed both the display and the payment intent. The
 * screen closes itself on resume whenever the cart is empty.
 */
package com.evsarix.winnerclub.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsarix.winnerclub.models.GetDealersInfoModel;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.scci.winnerclub.R;

import java.util.ArrayList;

public class CartListActivity extends AppCompatActivity {
    RecyclerView recycleListView;
    /**
     * A copy of the cart map's values. HashMap keeps no fixed order, so the row order may differ
     * after each rebuild.
     */
    ArrayList<CartModal.CartItem> serviceList = new ArrayList<>();
    LocationAdapter searchAdapter;
    TextView saveAmntTxt,netAmntTxt,tv_amount_top_1;
    public ArrayList<GetDealersInfoModel> dealer;
    /**
     * Sums over all cart items, recomputed from zero by calculateTotal(); the payment button reads
     * them.
     */
    int totalPrice =0,totalSavePrice=0,discountPrice=0;
    CartModal cartModal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_list);

         // getInstanceOfCart() creates the cart when none exists, so the list here is always taken
         // from the live cart.
         cartModal = CartModal.getInstanceOfCart();
        if (cartModal != null) {
            serviceList = new ArrayList<>(
                    cartModal.getCartDataMap().values());
        }

        saveAmntTxt = (TextView)findViewById(R.id.saveAmntTxt);
        netAmntTxt = (TextView)findViewById(R.id.netAmntTxt);
        tv_amount_top_1 = (TextView)findViewById(R.id.tv_amount_top_1);

        dealer = com.evsarix.winnerclub.utils.CommonUtill.getDealerinfocomplete(this);

        // Totals are computed only after the TextViews are looked up, since calculateTotal()
        // writes to them.
        if(serviceList!=null)
            calculateTotal();

        recycleListView = (RecyclerView)findViewById(R.id.recycleListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleListView.setLayoutManager(layoutManager);
        searchAdapter = new LocationAdapter();
        recycleListView.setAdapter(searchAdapter);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToProductList();
            }
        });

        findViewById(R.id.clearTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the shared singleton cart, so the change is also seen by every other
                // screen that uses CartModal.
                cartModal.removeAllFromCart();

                serviceList = new ArrayList<>(
                        cartModal.getCartDataMap().values());
                searchAdapter.notifyDataSetChanged();
                calculateTotal();
            }
        });

        findViewById(R.id.paymentBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ARRAYLIST entry is always sent as an empty list.
                ArrayList<Object> noticeModelArrayList = new ArrayList<>();
                Intent intent = new Intent(CartListActivity.this, SelectPaymentPageNew.class);
                Bundle bundle = new Bundle();
                // serviceList is an ArrayList of CartItem, and both are Serializable. As an inner
                // class, each CartItem also refers to its enclosing CartModal, which is serialized
                // along with it.
                bundle.putSerializable("QuestionListExtra", serviceList);
                bundle.putSerializable("ARRAYLIST", noticeModelArrayList);
                intent.putExtra("BUNDLE", bundle);
                // Amounts are sent as strings. With two items of totalPrice 100 and 50, savePrice
                // 20 and 0, and rankDis 5 and 0: total is 150+20 = 170, net is 150+5 = 155 and
                // saving is 20-5 = 15, while the screen itself shows 170, 150 and 20.
                intent.putExtra("total",""+(totalPrice+totalSavePrice));
                intent.putExtra("net",""+(totalPrice+discountPrice));
                intent.putExtra("saving",""+(totalSavePrice-discountPrice));

                startActivity(intent);
            }
        });
    }

    private void calculateTotal()
    {
        // All three sums are reset first, so calls made after a removal do not add onto the old
        // values.
        totalPrice = 0;totalSavePrice=0;discountPrice=0;
       for(int i=0;i<serviceList.size();i++)
       {
           totalPrice = totalPrice+ serviceList.get(i).getTotalPrice();
           totalSavePrice = totalSavePrice + serviceList.get(i).getSavePrice();
           discountPrice = discountPrice + serviceList.get(i).getRankDis();
       }

        // The top amount is the price before savings, that is, the item totals plus the savings;
        // net shows the summed item totals alone.
        tv_amount_top_1.setText(Keys.R_SYMBOL+(totalPrice+totalSavePrice));
        netAmntTxt.setText(Keys.R_SYMBOL+totalPrice);
        saveAmntTxt.setText(Keys.R_SYMBOL+totalSavePrice);

        // The savings row is hidden when no item has a saving, which includes an empty cart where
        // every sum is 0.
        if(totalSavePrice>0)
         findViewById(R.id.saveCtx).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.saveCtx).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        backToProductList();
    }

    private void backToProductList() {
        // Only closes this screen; the cart is left as it is.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on first display and whenever the screen comes back to the front. If the cart is
        // empty at that point the screen closes. Clearing or emptying the cart on this screen does
        // not close it until the next resume.
        if(CartModal.getInstanceOfCart().getCartSize()<=0)
            finish();
    }

    public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the row root's layout parameters are not resolved
            // against the RecyclerView.
            return new LocationAdapter.DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_list_item_view, null));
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

            public TextView savedPrice, qntyTxt,itemName,itemUnit,totalPrice;
            public ImageView removeImg,prdImg,infoImg;

            public DateHolder(View view) {
                super(view);
                qntyTxt = (TextView) view.findViewById(R.id.qntyTxt);
                savedPrice = (TextView) view.findViewById(R.id.savedPrice);
                totalPrice = (TextView) view.findViewById(R.id.totalPrice);
                itemUnit = (TextView) view.findViewById(R.id.itemUnit);
                itemName = (TextView) view.findViewById(R.id.itemName);
                prdImg = (ImageView) view.findViewById(R.id.prdImg);
                removeImg = (ImageView) view.findViewById(R.id.removeImg);
                infoImg = (ImageView) view.findViewById(R.id.infoImg);
            }


            public void onBind(final int position) {
                final CartModal.CartItem dataObj= (CartModal.CartItem) serviceList.get(position);

                itemName.setText(Html.fromHtml("<B>" + dataObj.getProductName() + " </B>"));
                // Shows the display quantity, the unit count and the size, in the form "q x n x
                // size".
                itemUnit.setText(""+dataObj.getQuantityShow()+" x "+dataObj.getNoOFUnits()+" x "+dataObj.getProductSize());
                qntyTxt.setText(""+dataObj.getQuantity());
                // The "total" label comes from the PayUMoney SDK's string resources, and the "you
                // saved" label from the app's own resources.
                totalPrice.setText(getResources().getString(com.payumoney.sdkui.R.string.total)+ ": " +Keys.R_SYMBOL+dataObj.getTotalPrice());
                savedPrice.setText(getResources().getString(R.string.yousaved)+ ": " +Keys.R_SYMBOL+dataObj.getSavePrice());
                // Loads the product image into the row, and falls back to the app logo if loading
                // fails.
                Glide.with(CartListActivity.this)
                        .load(dataObj.getProductImage())
                        .error(R.drawable.logonew)
                        .into(prdImg);

                // Both branches set the visibility because rows are recycled; setting only one
                // would keep the state of the item the row showed before.
                if(dataObj.getSavePrice()>0)
                    savedPrice.setVisibility(View.VISIBLE);
                else
                    savedPrice.setVisibility(View.GONE);

                // Scheme items get an info icon that opens SchemeDetailDialog for the product, and
                // its selection callback does nothing here. Other items use INVISIBLE, which keeps
                // the icon's space so that rows stay aligned.
                if(dataObj.isProductScheme())
                {
                    infoImg.setVisibility(View.VISIBLE);

                    infoImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new SchemeDetailDialog(CartListActivity.this, "" + dataObj.getProductID(), new SchemeDetailDialog.ConfirmationDialogListener() {
                                @Override
                                public void onCategorySelect() {

                                }
                            });
                        }
                    });

                } else {
                    infoImg.setVisibility(View.INVISIBLE);

                }

                removeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The key is the product ID as a string, the same form that
                        // addUpdaterItemInCart uses to store items. After the removal the list is
                        // rebuilt from the map, the adapter is refreshed and the totals are
                        // recalculated. The screen stays open even if the cart is now empty.
                        cartModal.removeItemFromCart("" + dataObj.getProductID());

                        serviceList = new ArrayList<>(
                                cartModal.getCartDataMap().values());
                        notifyDataSetChanged();
                        calculateTotal();
                    }
                });

            }
        }

    }

}
