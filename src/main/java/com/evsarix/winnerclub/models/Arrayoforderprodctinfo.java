/*
 * One product line of an order as shown and priced. Ids and quantity are ints; prices, totals,
 * unit counts and litre quantities are strings, so any arithmetic on them needs parsing by the
 * caller. Finalordercost and ProDuctScheme can be set but have no getter here.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Arrayoforderprodctinfo implements Serializable {

    private int ProductID;
    private int Quantity;
    private String Productname;
    private String Finalordercost;
    /**
     * Kept next to Price, but nothing in this class derives one from the other, so callers must
     * keep the two consistent.
     */
    private String Individualitemtotalprice;
    private String Noofunits;
    private String Price;
    /**
     * A discount amount as text; the setter stores it as given, without checking that it parses as
     * a number.
     */
    private String SelectedproductSpecialUnitDiscountInINR;
    /**
     * Qtyinlitre and Unitqtyinlitre are separate strings, and this class computes neither from
     * Quantity.
     */
    private String Qtyinlitre;
    private String Unitqtyinlitre;
    private boolean ProDuctScheme;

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

    public String getProductname() {
        return Productname;
    }

    public void setProductname(String productname) {
        Productname = productname;
    }

    public void setFinalordercost(String finalordercost) {
        Finalordercost = finalordercost;
    }

    public String getIndividualitemtotalprice() {
        return Individualitemtotalprice;
    }

    public void setIndividualitemtotalprice(String individualitemtotalprice) {
        Individualitemtotalprice = individualitemtotalprice;
    }

    public String getNoofunits() {
        return Noofunits;
    }

    public void setNoofunits(String noofunits) {
        Noofunits = noofunits;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getSelectedproductSpecialUnitDiscountInINR() {
        return SelectedproductSpecialUnitDiscountInINR;
    }

    public void setSelectedproductSpecialUnitDiscountInINR(String selectedproductSpecialUnitDiscountInINR) {
        SelectedproductSpecialUnitDiscountInINR = selectedproductSpecialUnitDiscountInINR;
    }

    public String getQtyinlitre() {
        return Qtyinlitre;
    }

    public void setQtyinlitre(String qtyinlitre) {
        Qtyinlitre = qtyinlitre;
    }

    public String getUnitqtyinlitre() {
        return Unitqtyinlitre;
    }

    public void setUnitqtyinlitre(String unitqtyinlitre) {
        Unitqtyinlitre = unitqtyinlitre;
    }

    public void setProDuctScheme(boolean proDuctScheme) {
        ProDuctScheme = proDuctScheme;
    }
}
