/*
 * Shows each order-summary entry as a list row with three text fields and a delete button, and
 * passes taps back to the hosting screen. The adapter keeps no copy of the entries: it reads the
 * caller's list on every bind and every count, so the host must call the adapter's notify methods
 * after changing that list. A tap on any of the three text fields asks the host to raise the
 * quantity for that row. The delete button asks the host to remove it. The two actions cast the
 * same stored context to two different screen types.
 */
package com.evsarix.winnerclub.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evsarix.winnerclub.models.Listofordersummary;
import com.evsarix.winnerclub.ui.OrderEditableGcruz;
import com.evsarix.winnerclub.ui.OrderSummaryGcruz;
import com.scci.winnerclub.R;

import java.util.List;

public class EditableOrder  extends RecyclerView.Adapter<EditableOrder.MyViewHolder> {

    /**
     * Caller-owned list. Its size is the row count and its order is the row order.
     */
    private List<Listofordersummary> moviesList;
    /**
     * Host screen that receives the tap callbacks. It is cast separately for each action, so one
     * host instance can serve only the actions whose type it matches.
     */
    private Context mcontext;
    public static int indexnumber=-1;
    /**
     * Looks up the row's views once per inflated layout, so rebinding a recycled row skips the
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, genre, year;
        public Button dustbin;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            genre = (TextView) view.findViewById(R.id.genre);
            year = (TextView) view.findViewById(R.id.year);
            dustbin=(Button)view.findViewById(R.id.dustbin);
        }
    }


    public EditableOrder(Context context,List<Listofordersummary> moviesList) {
        this.moviesList = moviesList;
        this.mcontext=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView can attach and recycle the row
        // itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reorder_summary_recycler, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Throws if position is outside the list, which can happen only if the list changed
        // without a notify call.
        Listofordersummary movie = moviesList.get(position);
        holder.title.setText(movie.getTitle());
        holder.genre.setText(movie.getGenre());
        holder.year.setText(movie.getYear());
        // Listeners are replaced on every bind, so a recycled row never keeps the callback of the
        // row it showed before.
        holder.dustbin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletegivenentery(position);
            }
        });
        // Title, genre and year all lead to the same quantity action, so the whole text area of a
        // row acts as one tap target.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   increaseorderquntity(position);
            }
        });
        holder.genre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increaseorderquntity(position);
            }
        });
        holder.year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increaseorderquntity(position);
            }
        });

    }
/**
 * This has an effect only when the context is an OrderEditableGcruz. A failed cast, or any
 * exception from the call, is logged and the tap does nothing.
 */
public  void increaseorderquntity(int position)
    {
        try {

            ((OrderEditableGcruz) mcontext).increasequanity(position);
        } catch (Exception e) {
            Log.e("EditableOrder", "increaseorderquntity failed at position " + position, e);
        }

    }

    /**
     * This needs an OrderSummaryGcruz context. A failed cast or any exception during removal is
     * logged.
     */
    public  void  deletegivenentery(int position) {
        try {

            ((OrderSummaryGcruz) mcontext).removeelement(position);

        } catch (Exception e) {
            Log.e("EditableOrder", "deletegivenentery failed at position " + position, e);
        }}

        @Override
    public int getItemCount() {
        // Reads the live list size, so an empty list shows no rows and a null list throws here.
        return moviesList.size();
    }
}
