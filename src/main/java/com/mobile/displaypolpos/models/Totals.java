/*
 * Bill totals read from JSON: the payment method as a string and five amounts typed as Object.
 */
package com.mobile.displaypolpos.models;

import com.google.gson.annotations.SerializedName;

public class Totals {

    @SerializedName("paymentMethod")
    private String paymentMethod;

    /**
     * Typed as Object so the JSON value may be a number or text. Gson yields a Double for numbers,
     * a String for text, or null, so callers must check the type before formatting.
     */
    @SerializedName("tax")
    private Object tax;

    @SerializedName("subTotal")
    private Object subTotal;

    @SerializedName("discount")
    private Object discount;

    @SerializedName("amountPaid")
    private Object amountPaid;

    @SerializedName("totalAmount")
    private Object totalAmount;

    public Object getTotalAmount() {
        return totalAmount;
    }

    public Object getAmountPaid() {
        return amountPaid;
    }

    public Object getDiscount() {
        return discount;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public Object getTax() {
        return tax;
    }

    public Object getSubTotal() {
        return subTotal;
    }
}
