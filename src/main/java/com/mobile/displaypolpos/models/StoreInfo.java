/*
 * Store phone, address, gstin and name, read from JSON keys spelled like the fields. The class has
 * getters only, so each value is what Gson filled in, or null when the key is absent.
 */
package com.mobile.displaypolpos.models;

import com.google.gson.annotations.SerializedName;

public class StoreInfo {

    @SerializedName("phone")
    private String phone;

    @SerializedName("address")
    private String address;

    @SerializedName("gstin")
    private String gstin;

    @SerializedName("storeName")
    private String storeName;

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getGstin() {
        return gstin;
    }
}
