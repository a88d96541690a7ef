/*
 * An installment date and amount as strings with getters only. The fields match EwiSchedulemodel,
 * but this is a separate type.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class EwiPaymentresponsefororder implements Serializable {

    private String InstallmentDate;
    private String InstallmentAmount;

    public String getInstallmentDate() {
        return InstallmentDate;
    }

    public String getInstallmentAmount() {
        return InstallmentAmount;
    }
}
