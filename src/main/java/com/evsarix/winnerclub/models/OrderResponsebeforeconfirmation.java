/*
 * Serializable order-line record with int item, product, dealer and order IDs and an int quantity,
 * but with price, total and generation time as strings. The accessors pass values through, and
 * every field is declared after them.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class OrderResponsebeforeconfirmation implements Serializable {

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

	private int OrderItemID;
	private String DisplayName;
	/**
	 * Quantity is an int here but a string in OrderItemsafterorderplace, so moving data between
	 * the two needs conversion.
	 */
	private int Quantity;
	/**
	 * DealerPrice and TotalAmount stay strings, and TotalAmount is not recomputed when Quantity
	 * changes.
	 */
	private String DealerPrice;
	private String TotalAmount;
	private String GeneratedOn;
	private int ProductID;
	private int DealerID;
	private int OrderID;

}
