/*
 * Binds order summary entries to rows of three text fields from the offer summary layout. The list
 * is read by reference, so the row count follows the owner's changes. No tap listeners are set
 * while binding, and deletegivenentery forwards a position to removeelement on the context.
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

public class SummayofOffer  extends RecyclerView.Adapter<SummayofOffer.MyViewHolder> {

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

    public SummayofOffer(Context mcontext,List<Listofordersummary> moviesList) {
        this.moviesList = moviesList;
        this.mcontext = mcontext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.offer_summary_recycler, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The position must be within the list, or get throws. All three fields are set on every
        // bind, so a recycled row never keeps another entry's text.
        Listofordersummary movie = moviesList.get(position);
        holder.title.setText(movie.getTitle());
        holder.genre.setText(movie.getGenre());
        holder.year.setText( movie.getYear());
    }

    public void deletegivenentery( int position){

        // A context of any other type makes the cast throw, and the empty catch drops that and any
        // failure inside removeelement, so the call then has no effect.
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
