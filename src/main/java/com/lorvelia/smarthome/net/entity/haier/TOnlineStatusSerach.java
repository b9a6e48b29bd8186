/*
 * Holds an online flag with a retCode and retInfo pair; the field is named isOnline while its
 * accessors are setOnline and isOnline, so field-based and bean-based mapping see different names.
 */
package com.lorvelia.smarthome.net.entity.haier;

public class TOnlineStatusSerach {

    private boolean isOnline;
    private String retCode;
    private String retInfo;

    public void setRetInfo(String retInfo) {
        this.retInfo = retInfo;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetInfo() {

        return retInfo;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public String getRetCode() {
        return retCode;
    }

}
