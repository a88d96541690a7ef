/*
 * Serializable submission holder that pairs a dealer ID and a payment-mode string with an array of
 * unique IDs and a nested Mechcouponinfo.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class MechanicSubmitinfo implements Serializable {
	private String DealerID;
	/**
	 * Elements are typed Object, so Java serialization succeeds only if each element is itself
	 * serializable. The getter hands back this same array, so edits through it change this object.
	 */
	private Object[] UniqueID;
	private String mechanicPaymentMode;
	private Mechcouponinfo mechanic;

	public String getDealerID() {
		return DealerID;
	}

	public void setDealerID(String dealerID) {
		DealerID = dealerID;
	}

	public Object[] getUniqueID() {
		return UniqueID;
	}

	public void setUniqueID(Object[] uniqueID) {
		UniqueID = uniqueID;
	}

	public String getMechanicPaymentMode() {
		return mechanicPaymentMode;
	}

	public void setMechanicPaymentMode(String mechanicPaymentMode) {
		this.mechanicPaymentMode = mechanicPaymentMode;
	}

	public Mechcouponinfo getMechanic() {
		return mechanic;
	}

	public void setMechanic(Mechcouponinfo mechanic) {
		this.mechanic = mechanic;
	}

}
