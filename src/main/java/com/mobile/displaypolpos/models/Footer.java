/*
 * Read-only holder for a bill footer's website and message strings, filled from JSON keys of the
 * same names.
 */
package com.mobile.displaypolpos.models;

import com.google.gson.annotations.SerializedName;

public class Footer {

    @SerializedName("website")
    private String website;

    @SerializedName("message")
    private String message;

    public String getWebsite() {
        return website;
    }

    public String getMessage() {
        return message;
    }
}
