/*
 * Carries an int key ID, a String key and paging values (page number and records per page) in a
 * Serializable bean. The setters accept any int, so zero or negative paging values pass through
 * unchecked, and every int starts at 0.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Requesttogetdealerid implements Serializable {
    private int KeyID;
    private int PageNo;
    private int RecordPerPage;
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
