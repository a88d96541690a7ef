/*
 * Serializable holder of a category as key and data text with its list of subcategories, each
 * again a key and data pair. Fields have package access and no setters.
 */
package com.evsarix.winnerclub.ui.order;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryModal implements Serializable {

    String key;
    String data;
    ArrayList<SubCategoryModal> child;

    public String getKey() {
        return key;
    }

    public String getData() {
        return data;
    }

    public ArrayList<SubCategoryModal> getChild() {
        return child;
    }

    public static class SubCategoryModal implements Serializable {

        String key;
        String data;

        public String getKey() {
            return key;
        }

        public String getData() {
            return data;
        }
    }
}
