/*
 * Serializable holder for one string, arrayproduct, returned exactly as set and null before that.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class OrderItem implements Serializable {
	private String arrayproduct;

	public String getArrayproduct() {
		return arrayproduct;
	}

	public void setArrayproduct(String arrayproduct) {
		this.arrayproduct = arrayproduct;
	}

}
