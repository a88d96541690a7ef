/*
 * Holds one product's catalogue and pricing data as plain state: identity and naming, size and
 * colour, several price variants, points and discounts, and flags for schemes, special prices,
 * containers and whether it can be ordered. Each method reads or assigns a single private field
 * with no checks, so values are stored exactly as supplied. Nearly every price, discount and point
 * value is a String and GST alone is a double, so callers doing arithmetic must parse the strings
 * and handle null, the default for any String never set.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class GetProductDetails implements Serializable {

    /**
     * ColorCode and Colour are separate strings; nothing here keeps them in agreement.
     */
    private String DDRankDiscountPercentage,ProductImageURL,ColorCode,ProductDetail;
    /**
     * The flag fields IsProductScheme, IsSpecialPrice and IsContainer are exposed as the bean
     * properties productScheme, specialPrice and container, so field-name mapping and
     * property-name mapping see different names.
     */
    private boolean IsProductScheme,IsSpecialPrice;
    /**
     * DLP and CashBackpoint are text; parsing either throws if it is null or not a number.
     */
    private String DLP,CashBackpoint;
    private int ProductID;
    private String DisplayName,ProductSize,Colour;
    private String ProductCode;
    private boolean IsContainer;
    /**
     * A plain int that is 0 until set; nothing stops a negative count being stored.
     */
    private int NoOfUnits;
    private String DealerPrice,SpecialUnitDiscountInINR,QtyInlit,DDProductPurchasePoint;
    /**
     * Several price variants sit side by side as text; this class does not choose among Price,
     * DealerPrice, DirectDealerPrice and UnitPrice, so the caller decides which one applies.
     */
    private String ProductName,Price,DirectDealerPrice,DDPurchasePoint,LogisticsDiscount,ProductSchemeCount;
    private String UnitPrice;
    private boolean CanOrder;
    /**
     * The only floating-point field; it reads 0.0 when unset, which cannot be told apart from a
     * real zero value here.
     */
    private double GST;
    private boolean IsSchemeAvailable;

    /**
     * IsSchemeAvailable and ProductSchemeCount are set independently, so nothing keeps the flag
     * consistent with the count string.
     */
    public boolean isSchemeAvailable() {
        return IsSchemeAvailable;
    }

    public void setSchemeAvailable(boolean schemeAvailable) {
        IsSchemeAvailable = schemeAvailable;
    }

    public double getGST() {
        return GST;
    }

    public void setGST(double GST) {
        this.GST = GST;
    }

    /**
     * Returns the same field as getCanOrder; two accessors exist over one flag.
     */
    public boolean isCanOrder() {
        return CanOrder;
    }

    public String getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        UnitPrice = unitPrice;
    }

    public boolean getCanOrder() {
        return CanOrder;
    }

    public void setCanOrder(boolean canOrder) {
        CanOrder = canOrder;
    }

    public String getColorCode() {
        return ColorCode;
    }

    public void setColorCode(String colorCode) {
        ColorCode = colorCode;
    }

    public String getDDRankDiscountPercentage() {
        return DDRankDiscountPercentage;
    }

    public void setDDRankDiscountPercentage(String DDRankDiscountPercentage) {
        this.DDRankDiscountPercentage = DDRankDiscountPercentage;
    }

    public String getProductImageURL() {
        return ProductImageURL;
    }

    public void setProductImageURL(String productImageURL) {
        ProductImageURL = productImageURL;
    }

    public String getProductDetail() {
        return ProductDetail;
    }

    public void setProductDetail(String productDetail) {
        ProductDetail = productDetail;
    }

    public boolean isProductScheme() {
        return IsProductScheme;
    }

    public void setProductScheme(boolean productScheme) {
        IsProductScheme = productScheme;
    }

    public boolean isSpecialPrice() {
        return IsSpecialPrice;
    }

    public void setSpecialPrice(boolean specialPrice) {
        IsSpecialPrice = specialPrice;
    }

    public String getDLP() {
        return DLP;
    }

    public void setDLP(String DLP) {
        this.DLP = DLP;
    }

    public String getCashBackpoint() {
        return CashBackpoint;
    }

    public void setCashBackpoint(String cashBackpoint) {
        CashBackpoint = cashBackpoint;
    }

    public int getProductID() {
        return ProductID;
    }

    public void setProductID(int productID) {
        ProductID = productID;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getProductSize() {
        return ProductSize;
    }

    public void setProductSize(String productSize) {
        ProductSize = productSize;
    }

    public String getColour() {
        return Colour;
    }

    public void setColour(String colour) {
        Colour = colour;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public boolean isContainer() {
        return IsContainer;
    }

    public void setContainer(boolean container) {
        IsContainer = container;
    }

    public int getNoOfUnits() {
        return NoOfUnits;
    }

    public void setNoOfUnits(int noOfUnits) {
        NoOfUnits = noOfUnits;
    }

    public String getDealerPrice() {
        return DealerPrice;
    }

    public void setDealerPrice(String dealerPrice) {
        DealerPrice = dealerPrice;
    }

    public String getSpecialUnitDiscountInINR() {
        return SpecialUnitDiscountInINR;
    }

    public void setSpecialUnitDiscountInINR(String specialUnitDiscountInINR) {
        SpecialUnitDiscountInINR = specialUnitDiscountInINR;
    }

    public String getQtyInlit() {
        return QtyInlit;
    }

    public void setQtyInlit(String qtyInlit) {
        QtyInlit = qtyInlit;
    }

    public String getDDProductPurchasePoint() {
        return DDProductPurchasePoint;
    }

    public void setDDProductPurchasePoint(String DDProductPurchasePoint) {
        this.DDProductPurchasePoint = DDProductPurchasePoint;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getDirectDealerPrice() {
        return DirectDealerPrice;
    }

    public void setDirectDealerPrice(String directDealerPrice) {
        DirectDealerPrice = directDealerPrice;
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

    public String getProductSchemeCount() {
        return ProductSchemeCount;
    }

    public void setProductSchemeCount(String productSchemeCount) {
        ProductSchemeCount = productSchemeCount;
    }
}
