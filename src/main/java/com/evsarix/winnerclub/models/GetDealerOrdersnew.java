/*
 * The same paging query as GetDealerOrders, except that Key is a string. Nothing here checks that
 * the page values are positive.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class GetDealerOrdersnew implements Serializable {

    private int KeyID;
    private int PageNo;
    private int RecordPerPage;
    private String Key;

    public void setKeyID(int keyID) {
        KeyID = keyID;
    }

    public void setPageNo(int pageNo) {
        PageNo = pageNo;
    }

    public void setRecordPerPage(int recordPerPage) {
        RecordPerPage = recordPerPage;
    }

    public void setKey(String key) {
        Key = key;
    }
}
