/*
 * Binds order summary entries to rows of three text fields and a delete button, and passes delete
 * taps back to the host screen. The list is kept by reference, so the row count and contents
 * follow changes the owner makes to it. A dustbin tap reaches removeelement on the context through
 * deletegivenentery, so deletes only take effect when the context is an OrderSummaryGcruz.
 */
package com.evsarix.winnerclub.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evsarix.winnerclub.models.Listofordersummary;
import com.evsarix.winnerclub.ui.OrderSummaryGcruz;
import com.scci.winnerclub.R;

import java.util.List;

public class Summaryoforderreorder extends RecyclerView.Adapter<Summaryoforderreorder.MyViewHolder> {

    public static int indexnumber= -1;

    private Context mcontext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView genre;
        public TextView year;
        public Button dustbin;


        public MyViewHolder(View view) {
            super(view);
            title =  view.findViewById(android.support.v4.R.id.title);
            genre = view.findViewById(R.id.genre);
            year = view.findViewById(R.id.year);
            dustbin = view.findViewById(R.id.dustbin);
        }
    }


    private List<Listofordersummary> moviesList;

    /**
     * Keeps the caller's list itself, not a copy, and the list must not be null because binding
     * and getItemCount read it directly.
     */
    public Summaryoforderreorder(Context mcontext,List<Listofordersummary> moviesList) {
        this.moviesList = moviesList;
        this.mcontext = mcontext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reorder_summary_recycler, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Listofordersummary movie = moviesList.get(position);
        holder.title.setText(movie.getTitle());
        holder.genre.setText(movie.getGenre());
        holder.year.setText( movie.getYear());


        // The listener keeps the position from this bind, so it points at the right entry only
        // while rows are rebound after each change to the list.
        holder.dustbin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deletegivenentery(position);


            }
        });

        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void deletegivenentery(int position){

        // If the context is not an OrderSummaryGcruz, the cast throws and the empty catch discards
        // it, as it does any exception from removeelement, so the tap then does nothing.
        try {

            ((OrderSummaryGcruz) mcontext).removeelement(position);
        }
        catch (Exception e) {

        }

    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }
}
