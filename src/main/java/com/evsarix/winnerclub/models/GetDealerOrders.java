/*
 * Paging query of key id, page number, records per page and an int key, all set through setters.
 * GetDealerOrdersnew takes the key as a string instead.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class GetDealerOrders implements Serializable {

    private int KeyID;
    private int PageNo;
    private int RecordPerPage;
    private int Key;

    public void setKeyID(int keyID) {
        KeyID = keyID;
    }

    public void setPageNo(int pageNo) {
        PageNo = pageNo;
    }

    public void setRecordPerPage(int recordPerPage) {
        RecordPerPage = recordPerPage;
    }

    public void setKey(int key) {
        Key = key;
    }
}
