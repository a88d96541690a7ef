/*
 * Holds one login record of ids, name parts, phone numbers, email, image path and an approval
 * flag, each behind a plain getter and setter that stores values unchanged. Unlike the other
 * models in this package it does not implement Serializable, so writing an instance with Java
 * serialization throws NotSerializableException. The static id belongs to the class rather than to
 * any one record.
 */
package com.evsarix.winnerclub.models;

public class LoginVo {

    /**
     * Public and static, so a single value is shared by all instances and threads and can be
     * written from anywhere; it stays null until assigned and is not reset when a new LoginVo is
     * created.
     */
    public static  String id;

    /**
     * CPMgrID is an int while PMgrID is a String; they are separate fields, and nothing here keeps
     * them consistent.
     */
    private int CPMgrID;
    private String PMgrID;
    private String PMgrUID;
    private String PMgrFName;
    private String PMgrMName;
    private String PMgrLName;
    private String PMgrInfo;
    private String PMgrPhone1;
    private String PMgrPhone2;
    private String PMgrEmail;
    private String PMgrImagePath;
    /**
     * Approval is held as an int rather than a boolean, so callers test its number; it reads 0
     * until set.
     */
    private int IsFBApproved;

    public String getPMgrID() {
        return PMgrID;
    }

    public void setPMgrID(String PMgrID) {
        this.PMgrID = PMgrID;
    }

    public String getPMgrUID() {
        return PMgrUID;
    }

    public void setPMgrUID(String PMgrUID) {
        this.PMgrUID = PMgrUID;
    }

    public String getPMgrFName() {
        return PMgrFName;
    }

    public void setPMgrFName(String PMgrFName) {
        this.PMgrFName = PMgrFName;
    }

    public String getPMgrMName() {
        return PMgrMName;
    }

    public void setPMgrMName(String PMgrMName) {
        this.PMgrMName = PMgrMName;
    }

    public String getPMgrLName() {
        return PMgrLName;
    }

    public void setPMgrLName(String PMgrLName) {
        this.PMgrLName = PMgrLName;
    }

    public String getPMgrInfo() {
        return PMgrInfo;
    }

    public void setPMgrInfo(String PMgrInfo) {
        this.PMgrInfo = PMgrInfo;
    }

    public String getPMgrPhone1() {
        return PMgrPhone1;
    }

    public void setPMgrPhone1(String PMgrPhone1) {
        this.PMgrPhone1 = PMgrPhone1;
    }

    public String getPMgrPhone2() {
        return PMgrPhone2;
    }

    public void setPMgrPhone2(String PMgrPhone2) {
        this.PMgrPhone2 = PMgrPhone2;
    }

    public String getPMgrEmail() {
        return PMgrEmail;
    }

    public void setPMgrEmail(String PMgrEmail) {
        this.PMgrEmail = PMgrEmail;
    }

    public String getPMgrImagePath() {
        return PMgrImagePath;
    }

    public void setPMgrImagePath(String PMgrImagePath) {
        this.PMgrImagePath = PMgrImagePath;
    }

    public int getCPMgrID() {
        return CPMgrID;
    }

    public void setCPMgrID(int CPMgrID) {
        this.CPMgrID = CPMgrID;
    }

    public int getIsFBApproved() {
        return IsFBApproved;
    }

    public void setIsFBApproved(int isFBApproved) {
        IsFBApproved = isFBApproved;
    }
}
