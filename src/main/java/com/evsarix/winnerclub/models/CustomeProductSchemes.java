/*
 * One scheme definition as read: its id, name and total unit count. It has getters only, so the
 * values come from outside, and the ints stay 0 until filled.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class CustomeProductSchemes implements Serializable {

    private int ProductSchemeDefinitionID;
    private String ProductSchemeDefinitionName;
    private int ProductSchemeDefinitionTotalUnitCount;

    public int getProductSchemeDefinitionID() {
        return ProductSchemeDefinitionID;
    }

    public String getProductSchemeDefinitionName() {
        return ProductSchemeDefinitionName;
    }

    public int getProductSchemeDefinitionTotalUnitCount() {
        return ProductSchemeDefinitionTotalUnitCount;
    }
}
