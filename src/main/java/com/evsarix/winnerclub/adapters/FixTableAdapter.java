/*
 * Feeds a list of user statement records to a fixed-header table view. The titles array gives the
 * header cells, and each record fills one row plus a frozen left cell. setData only replaces the
 * list reference and triggers no refresh itself.
 */
package com.evsarix.winnerclub.adapters;

import android.widget.TextView;

import com.app.feng.fixtablelayout.inter.IDataAdapter;
import com.evsarix.winnerclub.models.UserStatement;

import java.util.List;

public class FixTableAdapter implements IDataAdapter {
    public String [] titles;
    public List<UserStatement> data;

    public FixTableAdapter(String[] titles, List<UserStatement> data) {
        this.titles = titles;
        this.data = data;
    }

    public void  setData( List<UserStatement>  data)
    {
        this.data=data;

    }

    @Override
    public String getTitleAt(int index) {
        return  titles[index];
    }

    @Override
    public int getTitleCount() {
        return titles.length;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void convertData(int index, List<TextView> rowViews) {
        // Cells are filled by index: cell 0 gets points redeemed, cell 1 the transaction date and
        // cell 2 points earned. rowViews therefore needs at least three entries.
        UserStatement indexData=data.get(index);
        rowViews.get(0).setText( indexData.getPointRedeemed());
        rowViews.get(1).setText(indexData.getTrxnDate());
        rowViews.get(2).setText(indexData.getPointsEarned());
    }

    @Override
    public void convertLeftData(int index, TextView leftView) {

        // The frozen left column repeats the transaction date of the same record.
        leftView.setText( data.get(index).getTrxnDate());
    }
}
