/*
 * Serializable record of one product subgroup within a product group. It holds the group and
 * subgroup IDs, a name, a detail text, a color code and a key column name, all as plain strings
 * with pass-through accessors.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class OEMCategoryItem implements Serializable {
	/**
	 * IDs here are strings, unlike the int IDs in the offer classes, so comparing them needs
	 * equals rather than ==.
	 */
	private String 	ProductGroupID 	;
	private String ProductSubGroupID 	;
	private String ProductSubGroupName		;
	private String ProductSubGroupDetail 	;
	/**
	 * Held as an unvalidated string: a value in any format is accepted and returned unchanged.
	 */
	private String ColorCode 	;
	private String KeyColumnName 	;

	public String getProductGroupID() {
		return ProductGroupID;
	}

	public void setProductGroupID(String productGroupID) {
		ProductGroupID = productGroupID;
	}

	public String getProductSubGroupID() {
		return ProductSubGroupID;
	}

	public void setProductSubGroupID(String productSubGroupID) {
		ProductSubGroupID = productSubGroupID;
	}

	public String getProductSubGroupName() {
		return ProductSubGroupName;
	}

	public void setProductSubGroupName(String productSubGroupName) {
		ProductSubGroupName = productSubGroupName;
	}

	public String getProductSubGroupDetail() {
		return ProductSubGroupDetail;
	}

	public void setProductSubGroupDetail(String productSubGroupDetail) {
		ProductSubGroupDetail = productSubGroupDetail;
	}

	public String getColorCode() {
		return ColorCode;
	}

	public void setColorCode(String colorCode) {
		ColorCode = colorCode;
	}

	public String getKeyColumnName() {
		return KeyColumnName;
	}

	public void setKeyColumnName(String keyColumnName) {
		KeyColumnName = keyColumnName;
	}

}
