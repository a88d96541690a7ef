/*
 * A list row's label with a checked flag, both public and mutable.
 */
package com.evsarix.winnerclub.adapters;

public class DataModel {

    public String name;
    public boolean checked;

    public DataModel(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }
}
