/*
 * Holds one int point count to redeem, set through its setter and never read back by this class.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Directdealerpppointstoberedemmed implements Serializable {

    private int DDProductPurchasePointToBeRedeemed;

    public void setDDProductPurchasePointToBeRedeemed(int dDProductPurchasePointToBeRedeemed) {
        DDProductPurchasePointToBeRedeemed = dDProductPurchasePointToBeRedeemed;
    }
}
