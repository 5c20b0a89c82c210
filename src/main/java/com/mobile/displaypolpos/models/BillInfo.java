package com.mobile.displaypolpos.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the bill header; fields stay null when not sent.
 */
public class BillInfo {

    /**
     * Gson fills these fields by reflection. There are no setters, and any key missing from the
     * message leaves its field null.
     */
    @SerializedName("billNo")
    private String billNo;

    @SerializedName("cashier")
    private String cashier;

    @SerializedName("date")
    private String date;

    @SerializedName("time")
    private String time;

    public String getBillNo() {
        return billNo;
    }

    public String getCashier() {
        return cashier;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
