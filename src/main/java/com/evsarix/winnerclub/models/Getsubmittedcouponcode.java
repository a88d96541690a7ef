/*
 * Carries a Key string with its int KeyID and two ints named PageNo and RecordPerPage, each behind
 * a plain getter and setter; nothing checks ranges, so zero or negative values are stored
 * unchanged.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Getsubmittedcouponcode implements Serializable {

    private int KeyID,PageNo,RecordPerPage;
    private String Key;

    public int getKeyID() {
        return KeyID;
    }

    public void setKeyID(int keyID) {
        KeyID = keyID;
    }

    public int getPageNo() {
        return PageNo;
    }

    public void setPageNo(int pageNo) {
        PageNo = pageNo;
    }

    public int getRecordPerPage() {
        return RecordPerPage;
    }

    public void setRecordPerPage(int recordPerPage) {
        RecordPerPage = recordPerPage;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }
}
