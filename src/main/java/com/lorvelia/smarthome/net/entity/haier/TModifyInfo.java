/*
 * Holds just a retCode and retInfo pair with setters and getters; retCode is a String, compared
 * with THaierParams.SUCCESS through equals.
 */
package com.lorvelia.smarthome.net.entity.haier;

public class TModifyInfo {
    private String retCode;
    private String retInfo;

    public void setRetInfo(String retInfo) {
        this.retInfo = retInfo;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetInfo() {

        return retInfo;
    }

    public String getRetCode() {

        return retCode;
    }

}
