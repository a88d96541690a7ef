/*
 * A contract's name and its duration in days, both strings with getters only, so the duration
 * needs parsing.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class GetContractInfoo implements Serializable {

    private String ContractName;
    private String ContractDurationInDays;

    public String getContractName() {
        return ContractName;
    }

    public String getContractDurationInDays() {
        return ContractDurationInDays;
    }
}
