/*
 * Describes one product option as a Serializable bean: name, size, detail text, display name,
 * several quantity figures, and edit and selection flags. Accessors store and return values
 * unchanged, and no method links the quantities or enforces the flags.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class OwnSchemeProduct implements Serializable {

    /**
     * These fields have no access modifier, so any class in this package can read or change them
     * directly, bypassing the setters.
     */
    String ProductName;
    int ProductID;
    int DefaultQty;
    /**
     * No setter consults CanEditable, so changing quantities on a non-editable product succeeds
     * unless the caller checks this flag first.
     */
    boolean CanEditable;
    int QtyInlit;
    String ProductSize;
    String ProductDetail;
    /**
     * The field is named isSelected, yet its accessors are isSelected and setSelected, so bean
     * introspection calls the property selected.
     */
    boolean isSelected;
    /**
     * selectQnty, DefaultQty, QtyInlit and Quantity are independent ints, all 0 until set. None is
     * derived from another, and no upper or lower bound is applied.
     */
    int selectQnty;
    String DisplayName;
    int Quantity;

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductSize() {
        return ProductSize;
    }

    public void setProductSize(String productSize) {
        ProductSize = productSize;
    }

    public String getProductDetail() {
        return ProductDetail;
    }

    public void setProductDetail(String productDetail) {
        ProductDetail = productDetail;
    }

    public int getQtyInlit() {
        return QtyInlit;
    }

    public void setQtyInlit(int qtyInlit) {
        QtyInlit = qtyInlit;
    }

    public int getProductID() {
        return ProductID;
    }

    public void setProductID(int productID) {
        ProductID = productID;
    }

    public int getDefaultQty() {
        return DefaultQty;
    }

    public void setDefaultQty(int defaultQty) {
        DefaultQty = defaultQty;
    }

    public boolean isCanEditable() {
        return CanEditable;
    }

    public void setCanEditable(boolean canEditable) {
        CanEditable = canEditable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getSelectQnty() {
        return selectQnty;
    }

    public void setSelectQnty(int selectQnty) {
        this.selectQnty = selectQnty;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }
}
