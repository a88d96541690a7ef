/*
 * One order line to send: a product id, a quantity, and whether the product is part of a scheme.
 * The scheme flag has a setter but no getter.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Arrayfororderproduct implements Serializable {

    private int ProductID;
    private int Quantity;
    private boolean IsProductScheme;

    public int getProductID() {
        return ProductID;
    }

    public void setProductID(int productID) {
        ProductID = productID;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public void setProductScheme(boolean productScheme) {
        IsProductScheme = productScheme;
    }
}
