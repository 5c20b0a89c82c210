/*
 * One bill line read from JSON: name, quantity, unit price and total, all kept as strings. Callers
 * must parse the quantity and amounts before doing any arithmetic. A missing key yields null.
 */
package com.mobile.displaypolpos.models;

import com.google.gson.annotations.SerializedName;

public class ItemsItem {

    @SerializedName("itemName")
    private String itemName;

    @SerializedName("total")
    private String total;

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("pricePerUnit")
    private String pricePerUnit;

    public String getItemName() {
        return itemName;
    }

    public String getTotal() {
        return total;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPricePerUnit() {
        return pricePerUnit;
    }
}
