/*
 * Common result code and message of account responses; RespModel extends it with the payload
 * fields.
 */
package com.galdarix.uhome.uAccount.model;

/**
 * Result code and message of an account response.
 */
public class RespCommonModel {
    private String retCode;
    private String retInfo;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetInfo() {
        return retInfo;
    }

    public void setRetInfo(String retInfo) {
        this.retInfo = retInfo;
    }
}
