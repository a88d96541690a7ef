/*
 * Holds one in-memory cart for the whole process, as a map from product ID strings to CartItem,
 * reached through getInstanceOfCart(), which creates the cart on first use. Adding an item whose
 * ID is already present replaces the stored item, so the same call both adds and updates. Screens
 * read the map directly and make their own copies of its values.
 */
package com.evsarix.winnerclub.ui.order;

import java.io.Serializable;
import java.util.HashMap;

public class CartModal implements Serializable {


    /**
     * Keys are the product ID converted to a string. Callers must pass IDs in that same form, for
     * example "42", for lookups and removals to match.
     */
    private HashMap<String, CartItem> cartDataMap = new HashMap<String, CartItem>();

    public HashMap<String, CartItem> getCartDataMap() {
        return cartDataMap;
    }

    public void setCartDataMap(HashMap<String, CartItem> cartDataMap) {
        // Replaces the whole map object, so callers still holding the old map by reference no
        // longer see cart changes.
        this.cartDataMap = cartDataMap;
    }

/**
 * Kept for the life of the process. The private constructor leaves getInstanceOfCart() as the only
 * way to obtain a cart.
 */
private static CartModal cartModal;
    private CartModal() {
    }

    public   void addUpdaterItemInCart(CartItem cartItem) {
        // Example: adding an item with product ID 42 stores it under "42"; adding another with ID
        // 42 overwrites the first and leaves the size unchanged.
        cartDataMap.put(""+cartItem.getProductID(), cartItem);
    }

    public void removeItemFromCart(String id) {
        // An ID that is not present leaves the map unchanged.
        cartDataMap.remove(id);
    }

    public void removeAllFromCart() {
        cartDataMap.clear();
    }

    public boolean isExistInCart(String id) {
        return cartDataMap.containsKey(id);
    }

    public static  CartModal getInstanceOfCart()
    {
        if(cartModal==null)
            cartModal = new CartModal();
        return cartModal;
    }

    public int getCartSize() {
        return cartDataMap.size();
    }

    public CartItem getCartItem(String id) {
        // Returns null when no item is stored under the ID.
        return cartDataMap.get(id);
    }

    /**
     * A non-static inner class, so each item is created through a cart instance and keeps a
     * reference to that cart.
     */
    public class CartItem implements Serializable
    {
        private String ProductSize;
        private String ProductImage;
        private String cartID;
        /**
         * A rank discount for the item, 0 unless it is set. CartListActivity adds the summed
         * discounts to the net amount it sends to payment.
         */
        private int rankDis=0;

        public String getProductSize() {
            return ProductSize;
        }

        public void setProductSize(String productSize) {
            ProductSize = productSize;
        }

        public String getProductImage() {
            return ProductImage;
        }

        public void setProductImage(String productImage) {
            ProductImage = productImage;
        }

        public String getCartID() {
            return cartID;
        }

        public void setCartID(String cartID) {
            this.cartID = cartID;
        }

        public int getRankDis() {
            return rankDis;
        }

        public void setRankDis(int rankDis) {
            this.rankDis = rankDis;
        }

        private int savePrice;
        private String ProductName;

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public int getNoOFUnits() {
            return noOFUnits;
        }

        public void setNoOFUnits(int noOFUnits) {
            this.noOFUnits = noOFUnits;
        }

        private int noOFUnits;



        /**
         * Whole-number amounts; CartListActivity sums totalPrice and savePrice across the cart.
         */
        private int totalPrice;

        /**
         * Shown as the first factor of the unit line in a cart row, apart from Quantity, which the
         * row shows on its own.
         */
        private int QuantityShow;

        public int getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getSavePrice() {
            return savePrice;
        }

        public void setSavePrice(int savePrice) {
            this.savePrice = savePrice;
        }

        public int getQuantityShow() {
            return QuantityShow;
        }

        public void setQuantityShow(int quantityShow) {
            QuantityShow = quantityShow;
        }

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

        public boolean isProductScheme() {
            return IsProductScheme;
        }

        public void setProductScheme(boolean productScheme) {
            IsProductScheme = productScheme;
        }


    }
}
