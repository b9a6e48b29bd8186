// Stand-in for the Tencent QQ SDK UiError (com.tencent.tauth.UiError, named d by callers) (not served by any registry): error code, message and detail.
package com.tencent.tauth;

public class d {

    /** errorCode */
    public int a;
    /** errorMessage */
    public String b;
    /** errorDetail */
    public String c;

    public d(int errorCode, String errorMessage, String errorDetail) {
        this.a = errorCode;
        this.b = errorMessage;
        this.c = errorDetail;
    }

    @Override
    public String toString() {
        return "errorCode: " + a + ", errorMsg: " + b + ", errorDetail: " + c;
    }
}
