/*
 * Holds a list of its own type, so instances can nest to any depth, and the list starts as null.
 */
package com.evsarix.winnerclub.models;

import java.util.ArrayList;

public class Registertypevo {
    private ArrayList<Registertypevo> assets;

    public ArrayList<Registertypevo> getAssets ()
    {
        return assets;
    }

    public void setAssets (ArrayList<Registertypevo> assets)
    {
        this.assets = assets;
    }

}
