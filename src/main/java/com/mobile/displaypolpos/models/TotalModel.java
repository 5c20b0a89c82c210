/*
 * Getters-only holder for an image reference and the total, grand total, tax and saving-discount
 * amounts, all as strings. No constructor or setter assigns them, so a new instance returns null
 * from each getter.
 */
package com.mobile.displaypolpos.models;

public class TotalModel {

    private String img;

    private String totalamount;
    private String grandtotal;
    private String taxamount;
    private String savingdiscount;

    public String getImg() {
        return img;
    }

    public String getTotalamount() {
        return totalamount;
    }

    public String getGrandtotal() {
        return grandtotal;
    }

    public String getTaxamount() {
        return taxamount;
    }

    public String getSavingdiscount() {
        return savingdiscount;
    }
}
