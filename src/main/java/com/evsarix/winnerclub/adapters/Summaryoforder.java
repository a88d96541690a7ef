/*
 * Lists order-summary entries for the order summary screen. Each row has three text fields and two
 * buttons wired to edit and delete callbacks on the host. Both callbacks cast the context to
 * OrderSummaryGcruz, so the adapter acts only when hosted by that screen. A failed cast or an
 * error from the host is printed and otherwise ignored. The caller owns the list and must notify
 * the adapter after editing it.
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

public class Summaryoforder extends RecyclerView.Adapter<Summaryoforder.MyViewHolder> {

    private List<Listofordersummary> moviesList;
    private Context mcontext;
    public static int indexnumber = -1;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, genre, year;
        /**
         * Field names cross the ids: dustbin holds the dustbin_new view, and qty holds the dustbin
         * view.
         */
        public Button dustbin, qty;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            genre = (TextView) view.findViewById(R.id.genre);
            year = (TextView) view.findViewById(R.id.year);
            dustbin = (Button) view.findViewById(R.id.dustbin_new);
            qty = (Button) view.findViewById(R.id.dustbin);
        }
    }


    public Summaryoforder(Context context, List<Listofordersummary> moviesList) {
        this.moviesList = moviesList;
        this.mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_summary_recycler, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Listofordersummary movie = moviesList.get(position);
        holder.title.setText(movie.getTitle());
        holder.genre.setText(movie.getGenre());
        holder.year.setText(movie.getYear());
        // dustbin (id dustbin_new) deletes and qty (id dustbin) edits. Both listeners are set on
        // every bind, so a recycled row sends its new index.
        holder.dustbin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletegivenentery(position);
            }
        });
        holder.qty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editgivenentery(position);
            }
        });

    }

    public void editgivenentery(int position) {
        // Any error, including a ClassCastException from a different host, goes to the stack trace
        // and the tap does nothing.
        try {
            ((OrderSummaryGcruz) mcontext).editelementnew(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deletegivenentery(int position) {
        try {
            ((OrderSummaryGcruz) mcontext).removeelement(position);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the live list size.
        return moviesList.size();
    }
}
