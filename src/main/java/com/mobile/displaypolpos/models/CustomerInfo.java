/*
 * Holds the customer phone and name read from the customerPhone and customerName JSON keys.
 * Missing keys leave the getters returning null.
 */
package com.mobile.displaypolpos.models;

import com.google.gson.annotations.SerializedName;

public class CustomerInfo {

    @SerializedName("customerPhone")
    private String customerPhone;

    @SerializedName("customerName")
    private String customerName;

    public String getCustomerPhone(){
        return customerPhone;
    }

    public String getCustomerName(){
        return customerName;
    }
}
