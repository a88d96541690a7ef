/*
 * Wraps a single phone-number string in a Serializable bean; it stays null until setPhoneNo is
 * called.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class PhoneNomech implements Serializable {

    private String PhoneNo;

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }


}
