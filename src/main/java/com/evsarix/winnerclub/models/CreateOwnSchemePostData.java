/*
 * Request body for a chosen scheme definition: the definition id, the dealer id, and a list of
 * product-quantity pairs, all set through setters only.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;
import java.util.ArrayList;

public class CreateOwnSchemePostData implements Serializable {

    private int ProductSchemeDefinitionID;
    private String DealerID;
    private ArrayList<ProductScheme> ProductQuantity;

    public void setProductSchemeDefinitionID(int productSchemeDefinitionID) {
        ProductSchemeDefinitionID = productSchemeDefinitionID;
    }

    public void setDealerID(String dealerID) {
        DealerID = dealerID;
    }

    public void setProductQuantity(ArrayList<ProductScheme> productQuantity) {
        ProductQuantity = productQuantity;
    }

    /**
     * A non-static inner class, so each instance must be created through an outer instance, as in
     * outer.new ProductScheme().
     */
    public class ProductScheme implements Serializable {

        private int ProductID;
        private int Quantity;

        public void setProductID(int productID) {
            ProductID = productID;
        }

        public void setQuantity(int quantity) {
            Quantity = quantity;
        }
    }
}
