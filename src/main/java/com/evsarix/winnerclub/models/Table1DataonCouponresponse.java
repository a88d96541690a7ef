/*
 * Holds one item's check result: a reference number, status and comment, points, unit price,
 * tracking and product IDs, and a container flag, each passed through a getter and setter
 * unchanged. Seven values are text and read null until set; only IsContainer is typed, reading
 * false by default.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Table1DataonCouponresponse implements Serializable {

    private String ReferenceNo;
    private String CheckedStatus;
    private String CheckedComment;
    /**
     * PointEarned and UnitPrice are Strings, so summing points or prices across items requires
     * parsing each one first.
     */
    private String PointEarned;
    private String UnitPrice;
    private String UnitTrackingID;
    private String ProductId;
    /**
     * Bean introspection names this property container, from isContainer and setContainer, not
     * IsContainer.
     */
    private boolean IsContainer;

    public String getUnitTrackingID() {
        return UnitTrackingID;
    }

    public void setUnitTrackingID(String unitTrackingID) {
        UnitTrackingID = unitTrackingID;
    }

    public String getReferenceNo() {
        return ReferenceNo;
    }

    public void setReferenceNo(String ReferenceNo) {
        this.ReferenceNo = ReferenceNo;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public boolean isContainer() {
        return IsContainer;
    }

    public void setContainer(boolean container) {
        IsContainer = container;
    }

    public String getCheckedStatus() {
        return CheckedStatus;
    }

    public void setCheckedStatus(String CheckedStatus) {
        this.CheckedStatus = CheckedStatus;
    }

    public String getCheckedComment() {
        return CheckedComment;
    }

    public void setCheckedComment(String CheckedComment) {
        this.CheckedComment = CheckedComment;
    }

    public String getPointEarned() {
        return PointEarned;
    }

    public void setPointEarned(String PointEarned) {
        this.PointEarned = PointEarned;
    }

    public String getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(String UnitPrice) {
        this.UnitPrice = UnitPrice;
    }
}
