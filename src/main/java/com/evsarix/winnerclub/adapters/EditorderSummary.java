/*
 * Lists order items for the dealer edit screen, each row with three text fields and two buttons,
 * and sends button taps back to the host activity. Rows are read straight from the caller's list,
 * so the host must notify the adapter when that list changes. The button with id dustbin_new
 * requests removal through removeelementnew. The button with id dustbin requests an edit through
 * editelement. Both paths cast the stored context to EditOrderDealer, so the adapter acts only
 * when it was created with that screen.
 */
package com.evsarix.winnerclub.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.util.Log;

import com.evsarix.winnerclub.models.Listofordersummary;
import com.evsarix.winnerclub.ui.EditOrderDealer;
import com.scci.winnerclub.R;

import java.util.List;

public class EditorderSummary extends RecyclerView.Adapter<EditorderSummary.MyViewHolder> {

    private List<Listofordersummary> moviesList;
    private Context mcontext;
    public static int indexnumber=-1;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, genre, year;
        /**
         * Two buttons per row. Despite the shared naming, dustbin leads to the edit callback and
         * dustbin_new leads to the removal callback.
         */
        public Button dustbin,dustbin_new;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            genre = (TextView) view.findViewById(R.id.genre);
            year = (TextView) view.findViewById(R.id.year);
            dustbin=(Button)view.findViewById(R.id.dustbin);
            dustbin_new=(Button)view.findViewById(R.id.dustbin_new);

        }
    }


    public EditorderSummary(Context context,List<Listofordersummary> moviesList) {
        this.moviesList = moviesList;
        this.mcontext=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row uses the editorderitem layout. It must contain all five ids looked up in the
        // holder, or findViewById returns null and binding fails on the first setText or
        // setOnClickListener.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.editorderitem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Listofordersummary movie = moviesList.get(position);
        holder.title.setText(movie.getTitle());
        holder.genre.setText(movie.getGenre());
        holder.year.setText(movie.getYear());
        // Both listeners are set again on every bind, so a recycled row sends the index of the
        // entry it now shows.
        holder.dustbin_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletedatainventory(position);
            }
        });
        holder.dustbin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletegivenentery(position);
            }
        });




    }




    /**
     * This requires an EditOrderDealer context. A failed cast or any exception from removal is
     * logged.
     */
    public  void deletedatainventory(int position)
    {
        try {

            ((EditOrderDealer) mcontext).removeelementnew(position);

        } catch (Exception e) {
            Log.e("EditorderSummary", "Could not remove order item", e);
        }}
/**
 * This calls editelement on the host, not a removal, and it reports failure in the same way when
 * the context is wrong.
 */
public  void  deletegivenentery(int position) {
    try {

        ((EditOrderDealer) mcontext).editelement(position);

    } catch (Exception e) {
        Log.e("EditorderSummary", "Could not edit order item", e);
        // Unlike removal, a failed edit is also shown to the user as a short toast. The toast uses
        // the same context whose cast failed.
        Toast.makeText(mcontext, "Could not edit item", Toast.LENGTH_SHORT).show();
    }}

    @Override
    public int getItemCount() {
        // The row count follows the live list size.
        return moviesList.size();
    }
}
