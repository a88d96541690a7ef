/*
 * Serializable order payload that bundles a RegisterDealer, a list of Arrayfororderproduct items,
 * an int order ID, a cancelled flag, a payment-type ID and a points count to redeem. Every
 * accessor passes its value straight through.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;
import java.util.ArrayList;

public class NewSaveDealerOrders implements Serializable {

	private RegisterDealer dealer;
	/**
	 * The getter returns the stored list itself, so adding to it changes this order's items. The
	 * field is null until setOrderItem runs.
	 */
	private ArrayList<Arrayfororderproduct> orderItem;
	/**
	 * Unset ints read 0 and the flag reads false, so an order never given an ID looks like order 0
	 * and is never marked cancelled.
	 */
	private int OrderID;
	private boolean OrderCancelled;

	public int getOrderPaymentTypeID() {
		return OrderPaymentTypeID;
	}

	public void setOrderPaymentTypeID(int orderPaymentTypeID) {
		OrderPaymentTypeID = orderPaymentTypeID;
	}

	private int OrderPaymentTypeID;

	public int getDDProductPurchasePointToBeRedeemed() {
		return DDProductPurchasePointToBeRedeemed;
	}

	public void setDDProductPurchasePointToBeRedeemed(
			int dDProductPurchasePointToBeRedeemed) {
		DDProductPurchasePointToBeRedeemed = dDProductPurchasePointToBeRedeemed;
	}

	private int DDProductPurchasePointToBeRedeemed;

	public RegisterDealer getDealer() {
		return dealer;
	}

	public void setDealer(RegisterDealer dealer) {
		this.dealer = dealer;
	}

	public ArrayList<Arrayfororderproduct> getOrderItem() {
		return orderItem;
	}

	public void setOrderItem(ArrayList<Arrayfororderproduct> orderItem) {
		this.orderItem = orderItem;
	}

	public int getOrderID() {
		return OrderID;
	}

	public void setOrderID(int orderID) {
		OrderID = orderID;
	}

	public boolean isOrderCancelled() {
		return OrderCancelled;
	}

	public void setOrderCancelled(boolean orderCancelled) {
		OrderCancelled = orderCancelled;
	}

}
