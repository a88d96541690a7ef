// Stand-in for com.app.feng.fixtablelayout.inter.IDataAdapter (FixTableLayout library), written from this app's callers.
package com.app.feng.fixtablelayout.inter;

import android.widget.TextView;

import java.util.List;

/**
 * Feeds a table with a frozen title row and a frozen left column.
 */
public interface IDataAdapter {

    String getTitleAt(int index);

    int getTitleCount();

    int getItemCount();

    /**
     * Fills the cells of row index, one TextView per title.
     */
    void convertData(int index, List<TextView> rowViews);

    /**
     * Fills the frozen left cell of row index.
     */
    void convertLeftData(int index, TextView leftView);
}
