/*
 * Serializable pair of mechanic ID and device ID strings, held by MechanicSubmitinfo; both stay
 * null until their setters run.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Mechcouponinfo implements Serializable {
	private String MechanicID;
	private String DeviceID;

	public String getMechanicID() {
		return MechanicID;
	}

	public void setMechanicID(String mechanicID) {
		MechanicID = mechanicID;
	}

	public String getDeviceID() {
		return DeviceID;
	}

	public void setDeviceID(String deviceID) {
		DeviceID = deviceID;
	}

}
