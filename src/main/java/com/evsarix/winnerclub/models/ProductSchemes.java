/*
 * Carries the attributes of one product scheme as private fields behind plain getters and setters,
 * with no logic tying any field to another. Most values, including IDs, dates, price, points,
 * discount and saving, are kept as Strings, so callers must parse them before any arithmetic or
 * date comparison. The object is Serializable, and a new instance starts with null Strings, false
 * flags and a zero Quantity until the setters fill it.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class ProductSchemes implements Serializable
{
    private String ProductSchemeID;
    private String ProductSchemeName;
    /**
     * Kept as text, and nothing here checks that it holds a number.
     */
    private String QtyInlit;
    /**
     * Start and end dates are unparsed Strings, so nothing here keeps the start before the end.
     */
    private String ProductSchemeStartDate;
    private String ProductSchemeEndDate;
    /**
     * Price, point and discount values are Strings, so they must be parsed before they are summed,
     * because + on Strings joins them and turns 10 and 5 into 105.
     */
    private String ProductSchemePrice;
    private String CashBackpoint;
    private String DDPurchasePoint;
    private String LogisticsDiscount;
    /**
     * For each boolean field the accessors drop the Is prefix, so IsProductScheme is read by
     * isProductScheme() and written by setProductScheme().
     */
    private boolean IsProductScheme;
    private String Saving;
    /**
     * The only int field here, it defaults to 0 and the setter accepts any value, negatives
     * included.
     */
    private int Quantity;
    private boolean IsTimeBound;
    private String ColorCode;
    private String ProductSchemeURL;
    private boolean IsSingleProductScheme;

    public String getProductSchemeID() {
        return ProductSchemeID;
    }

    public void setProductSchemeID(String productSchemeID) {
        ProductSchemeID = productSchemeID;
    }

    public String getProductSchemeName() {
        return ProductSchemeName;
    }

    public void setProductSchemeName(String productSchemeName) {
        ProductSchemeName = productSchemeName;
    }

    public String getQtyInlit() {
        return QtyInlit;
    }

    public void setQtyInlit(String qtyInlit) {
        QtyInlit = qtyInlit;
    }

    public String getProductSchemeStartDate() {
        return ProductSchemeStartDate;
    }

    public void setProductSchemeStartDate(String productSchemeStartDate) {
        ProductSchemeStartDate = productSchemeStartDate;
    }

    public String getProductSchemeEndDate() {
        return ProductSchemeEndDate;
    }

    public void setProductSchemeEndDate(String productSchemeEndDate) {
        ProductSchemeEndDate = productSchemeEndDate;
    }

    public String getProductSchemePrice() {
        return ProductSchemePrice;
    }

    public void setProductSchemePrice(String productSchemePrice) {
        ProductSchemePrice = productSchemePrice;
    }

    public String getCashBackpoint() {
        return CashBackpoint;
    }

    public void setCashBackpoint(String cashBackpoint) {
        CashBackpoint = cashBackpoint;
    }

    public String getDDPurchasePoint() {
        return DDPurchasePoint;
    }

    public void setDDPurchasePoint(String DDPurchasePoint) {
        this.DDPurchasePoint = DDPurchasePoint;
    }

    public String getLogisticsDiscount() {
        return LogisticsDiscount;
    }

    public void setLogisticsDiscount(String logisticsDiscount) {
        LogisticsDiscount = logisticsDiscount;
    }

    public boolean isProductScheme() {
        return IsProductScheme;
    }

    public void setProductScheme(boolean productScheme) {
        IsProductScheme = productScheme;
    }

    public String getSaving() {
        return Saving;
    }

    public void setSaving(String saving) {
        Saving = saving;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public boolean isTimeBound() {
        return IsTimeBound;
    }

    public void setTimeBound(boolean timeBound) {
        IsTimeBound = timeBound;
    }

    public String getColorCode() {
        return ColorCode;
    }

    public void setColorCode(String colorCode) {
        ColorCode = colorCode;
    }

    public String getProductSchemeURL() {
        return ProductSchemeURL;
    }

    public void setProductSchemeURL(String productSchemeURL) {
        ProductSchemeURL = productSchemeURL;
    }

    public boolean isSingleProductScheme() {
        return IsSingleProductScheme;
    }

    public void setSingleProductScheme(boolean singleProductScheme) {
        IsSingleProductScheme = singleProductScheme;
    }
}
