/*
 * Plain Gson data holder, filled once through its constructor. The SerializedName keys fix the
 * JSON field names, with "sdkVersion" sent as a number and the rest as text.
 */
package com.mobile.displaypolpos.models;

import com.google.gson.annotations.SerializedName;

/**
 * Device details sent to the display server inside LoginData.
 */
public class DeviceInfoModel {

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("model")
    private String model;

    @SerializedName("osVersion")
    private String osVersion;

    @SerializedName("sdkVersion")
    private int sdkVersion;

    /**
     * Filled from Apputils.getIpAddress, so it holds "" on a device with no non-loopback IPv4
     * address.
     */
    @SerializedName("ipAddress")
    private String ipAddress;

    public DeviceInfoModel(String manufacturer, String model, String osVersion, int sdkVersion, String ipAddress) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.osVersion = osVersion;
        this.sdkVersion = sdkVersion;
        this.ipAddress = ipAddress;
    }
}
