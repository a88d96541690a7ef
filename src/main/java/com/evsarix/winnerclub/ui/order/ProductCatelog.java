/*
 * Holds one product group's fields as a Serializable bean, so instances can pass through Java
 * serialization, for example as Intent extras.
 */
package com.evsarix.winnerclub.ui.order;

import java.io.Serializable;

public class ProductCatelog implements Serializable {
     /**
      * Field names keep their capitalized form as they stand, and the getters and setters read and
      * write them directly.
      */
     String ProductGroupName;
     String ProductGroupID;
     String ProductUseTypeName;
     String ProductCategoryTypeName;
     /**
      * PCount and SortOrder are held as strings, so callers that need numbers must parse them.
      */
     String PCount;
     String KeyColumnName;
    String SortOrder;
     /**
      * Its accessors are named isSubGroupExists and setSubGroupExists, dropping the Is prefix of
      * the field.
      */
     boolean IsSubGroupExists;

    public boolean isSubGroupExists() {
        return IsSubGroupExists;
    }

    public void setSubGroupExists(boolean subGroupExists) {
        IsSubGroupExists = subGroupExists;
    }

    public String getProductGroupName() {
        return ProductGroupName;
    }

    public void setProductGroupName(String productGroupName) {
        ProductGroupName = productGroupName;
    }

    public String getProductGroupID() {
        return ProductGroupID;
    }

    public void setProductGroupID(String productGroupID) {
        ProductGroupID = productGroupID;
    }

    public String getProductUseTypeName() {
        return ProductUseTypeName;
    }

    public void setProductUseTypeName(String productUseTypeName) {
        ProductUseTypeName = productUseTypeName;
    }

    public String getProductCategoryTypeName() {
        return ProductCategoryTypeName;
    }

    public void setProductCategoryTypeName(String productCategoryTypeName) {
        ProductCategoryTypeName = productCategoryTypeName;
    }

    public String getPCount() {
        return PCount;
    }

    public void setPCount(String PCount) {
        this.PCount = PCount;
    }

    public String getKeyColumnName() {
        return KeyColumnName;
    }

    public void setKeyColumnName(String keyColumnName) {
        KeyColumnName = keyColumnName;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }
}
