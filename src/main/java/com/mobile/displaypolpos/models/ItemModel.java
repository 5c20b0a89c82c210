/*
 * Exposes an item name, an integer quantity and an untyped price and total, through getters only.
 * With no setters or constructor, a new instance holds nulls and a zero quantity.
 */
package com.mobile.displaypolpos.models;

public class ItemModel {

    private String itemName;

    private int quantity;

    private Object pricePerUnit;

    private Object total;

    public String getItemName() {
        return itemName;
    }

    public Object getTotal() {
        return total;
    }

    public int getQuantity() {
        return quantity;
    }

    public Object getPricePerUnit() {
        return pricePerUnit;
    }
}
