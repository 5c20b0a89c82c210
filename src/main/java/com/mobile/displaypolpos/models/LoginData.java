/*
 * Mutable holder for six strings and a DeviceInfoModel. All are set by the single constructor, and
 * each can be replaced through a matching setter.
 */
package com.mobile.displaypolpos.models;

public class LoginData {
    /**
     * Field names are capitalized, so the lowercase constructor and setter parameters do not
     * shadow them and can be assigned without this.
     */
    private String Action, MerchantName, Key, PosName, Msg, SerialNo;
    private DeviceInfoModel deviceInfo;

    public LoginData(String action, String merchantName, String key, String posName, String msg,
                     String SerialNo, DeviceInfoModel deviceInfo) {
        Action = action;
        MerchantName = merchantName;
        Key = key;
        PosName = posName;
        Msg = msg;
        // SerialNo is the exception: its constructor parameter shares the field's name, so this.
        // is required, and without it the field would stay null.
        this.SerialNo = SerialNo;
        this.deviceInfo = deviceInfo;

    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getMerchantName() {
        return MerchantName;
    }

    public void setMerchantName(String merchantName) {
        MerchantName = merchantName;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getPosName() {
        return PosName;
    }

    public void setPosName(String posName) {
        PosName = posName;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    public DeviceInfoModel getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfoModel deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
