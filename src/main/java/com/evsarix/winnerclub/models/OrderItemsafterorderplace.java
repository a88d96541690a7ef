/*
 * Serializable record of one placed order line: item ID, generation time, display name, ordered
 * and supplied quantities, dealer price, totals with and without GST, GST and GSTAmount, product,
 * dealer and order IDs, and two purchase-point values. Every field except OrderItemID is a string,
 * so numbers arrive and leave as text, and nothing here parses, totals or cross-checks them.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class OrderItemsafterorderplace implements Serializable {

	private int OrderItemID;
	private String GeneratedOn;
	private String DisplayName;
	/**
	 * Quantity and SuppliedQuantity are separate fields. Setting one never changes the other, so
	 * the two can differ.
	 */
	private String Quantity;
	private String DealerPrice;
	private String TotalAmount;
	private String ProductID;
	private String DealerID;
	private String OrderID;
	private String GSTAmount;
	/**
	 * Stored as given, not derived. With TotalAmount "100" and GSTAmount "18", TotalAmountWGST
	 * stays null unless setTotalAmountWGST runs.
	 */
	private String TotalAmountWGST;
	private String GST;

	public String getSuppliedQuantity() {
		return SuppliedQuantity;
	}

	public void setSuppliedQuantity(String suppliedQuantity) {
		SuppliedQuantity = suppliedQuantity;
	}
	public String getDDProductPurchasePoint() {
		return DDProductPurchasePoint;
	}

	public void setDDProductPurchasePoint(String dDProductPurchasePoint) {
		DDProductPurchasePoint = dDProductPurchasePoint;
	}

	public String getDDItemsPurchasePoint() {
		return DDItemsPurchasePoint;
	}

	public void setDDItemsPurchasePoint(String dDItemsPurchasePoint) {
		DDItemsPurchasePoint = dDItemsPurchasePoint;
	}
	/**
	 * These three fields are declared after the accessors that use them, which is allowed because
	 * Java resolves fields regardless of where they sit in the class.
	 */
	private String SuppliedQuantity;
	private String DDProductPurchasePoint;
	private String DDItemsPurchasePoint;
	public int getOrderItemID() {
		return OrderItemID;
	}

	public void setOrderItemID(int orderItemID) {
		OrderItemID = orderItemID;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}

	public String getQuantity() {
		return Quantity;
	}

	public void setQuantity(String quantity) {
		Quantity = quantity;
	}

	public String getDealerPrice() {
		return DealerPrice;
	}

	public void setDealerPrice(String dealerPrice) {
		DealerPrice = dealerPrice;
	}

	public String getTotalAmount() {
		return TotalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		TotalAmount = totalAmount;
	}

	public String getGeneratedOn() {
		return GeneratedOn;
	}

	public void setGeneratedOn(String generatedOn) {
		GeneratedOn = generatedOn;
	}

	public String getProductID() {
		return ProductID;
	}

	public void setProductID(String productID) {
		ProductID = productID;
	}

	public String getDealerID() {
		return DealerID;
	}

	public void setDealerID(String dealerID) {
		DealerID = dealerID;
	}

	public String getOrderID() {
		return OrderID;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
	}

	public String getGST() {
		return GST;
	}

	public void setGST(String gst) {
		GST = gst;
	}

	public String getGSTAmount() {
		return GSTAmount;
	}

	public void setGSTAmount(String gstAmount) {
		GSTAmount = gstAmount;
	}

	public String getTotalAmountWGST() {
		return TotalAmountWGST;
	}

	public void setTotalAmountWGST(String totalAmountWGST) {
		TotalAmountWGST = totalAmountWGST;
	}

}
