/*
 * Serializable order-line record with the same fields as OrderResponsebeforeconfirmation plus a
 * scheme flag and a QtyInlit string. It does not extend that class, so a change to one is not
 * reflected in the other.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class OrderResponsebeforeconfirmationReorder implements Serializable {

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

	public int getQuantity() {
		return Quantity;
	}

	public void setQuantity(int quantity) {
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

	public int getProductID() {
		return ProductID;
	}

	public void setProductID(int productID) {
		ProductID = productID;
	}

	public int getDealerID() {
		return DealerID;
	}

	public void setDealerID(int dealerID) {
		DealerID = dealerID;
	}

	public int getOrderID() {
		return OrderID;
	}

	public void setOrderID(int orderID) {
		OrderID = orderID;
	}


	/**
	 * Because this is a boolean is-getter paired with setProductScheme, JavaBeans introspection
	 * exposes the property as productScheme, not IsProductScheme.
	 */
	public boolean isProductScheme() {
		return IsProductScheme;
	}

	public void setProductScheme(boolean productScheme) {
		IsProductScheme = productScheme;
	}

	private int OrderItemID;
	private String DisplayName;
	private int Quantity;
	private String DealerPrice;
	private String TotalAmount;
	private String GeneratedOn;
	private int ProductID;

	/**
	 * Defaults to false, so a line whose flag was never set reads as not a scheme item.
	 */
	private boolean IsProductScheme;

	public String getQtyInlit() {
		return QtyInlit;
	}

	public void setQtyInlit(String qtyInlit) {
		QtyInlit = qtyInlit;
	}

	/**
	 * QtyInlit is a free string kept beside the int Quantity, and neither setter updates the
	 * other.
	 */
	private String QtyInlit;
	private int DealerID;
	private int OrderID;


}
