/*
 * Holds one item's unit, image reference, name, code, price, subtotal, quantity and grand total.
 * Each is read from a lowercase JSON key and kept as a string.
 */
package com.mobile.displaypolpos.models;

import com.google.gson.annotations.SerializedName;

public class SingleItemModel {

    @SerializedName("unit")
    private String unit;

    @SerializedName("img")
    private String img;

    @SerializedName("itemname")
    private String itemname;

    @SerializedName("itemcode")
    private String itemcode;

    @SerializedName("price")
    private String price;

    @SerializedName("subtotal")
    private String subtotal;

    /**
     * The quantity and the amount fields are strings, so they must be parsed before any
     * arithmetic. A missing key leaves the matching getter returning null.
     */
    @SerializedName("qty")
    private String qty;

    @SerializedName("grandtotal")
    private String grandtotal;

    public String getUnit() {
        return unit;
    }

    public String getImg() {
        return img;
    }

    public String getItemname() {
        return itemname;
    }

    public String getItemcode() {
        return itemcode;
    }

    public String getPrice() {
        return price;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getQty() {
        return qty;
    }

    public String getGrandtotal() {
        return grandtotal;
    }


}
