// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by any registry): an SDK error with code and description.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    /** The speech engine is not available on this device (no iFlytek SDK). */
    public static final int ERROR_ENGINE_NOT_AVAILABLE = 21001;

    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return description;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? description + "(错误码:" + errorCode + ")" : description;
    }
}
