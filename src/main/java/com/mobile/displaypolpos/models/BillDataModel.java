/*
 * Maps a bill JSON object onto nested store, customer, bill, item, totals and footer objects,
 * using Gson field names. The fields have getters only and no constructor sets them, so they hold
 * whatever deserialization filled in. Any key absent from the JSON leaves its getter returning
 * null.
 */
package com.mobile.displaypolpos.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillDataModel {

    @SerializedName("billInfo")
    private BillInfo billInfo;

    @SerializedName("customerInfo")
    private CustomerInfo customerInfo;

    @SerializedName("footer")
    private Footer footer;

    @SerializedName("items")
    private List<ItemsItem> items;

    @SerializedName("storeInfo")
    private StoreInfo storeInfo;

    @SerializedName("totals")
    private Totals totals;

    public BillInfo getBillInfo() {
        return billInfo;
    }

    public Footer getFooter() {
        return footer;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public Totals getTotals() {
        return totals;
    }

    public List<ItemsItem> getItems() {
        return items;
    }
}
