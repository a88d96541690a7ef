/*
 * Two contact numbers, the marketing representative's and the distributor's, as strings with
 * getters only.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class DealerDetails implements Serializable {

    private String MarketingRep1PhoneNo;
    private String DistributorPhoneNo;

    public String getMarketingRep1PhoneNo() {
        return MarketingRep1PhoneNo;
    }

    public String getDistributorPhoneNo() {
        return DistributorPhoneNo;
    }
}
