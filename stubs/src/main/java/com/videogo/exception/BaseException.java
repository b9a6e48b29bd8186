// Stand-in for the Ezviz (videogo) open SDK (not served by any registry): checked SDK error with an ErrorInfo.
package com.videogo.exception;

import com.videogo.errorlayer.ErrorInfo;

public class BaseException extends Exception {
    private final int errorCode;
    private final ErrorInfo errorInfo;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
        this.errorInfo = new ErrorInfo(errorCode, message);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getObject() {
        return errorInfo;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
