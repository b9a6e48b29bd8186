/*
 * Generic envelope that Gson fills from a server reply: a typed data payload of type T plus a
 * message, a success flag, a total row count, an error code and a version string.
 * ResponseListener.onSuccess receives the filled object.
 */
package com.lorvelia.net;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    @SerializedName("data")
    private T data;

    /**
     * No annotation here, so Gson matches this by its field name, as with success below.
     */
    private String message;

    @SerializedName("allRows")
    private int allRows;

    private boolean success;


    @SerializedName("errorCode")
    private int errorCode;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @SerializedName("version")
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getAllRows() {
        return allRows;
    }


    // Time the network call took, set by the Volley request; not part of the JSON.
    private transient long responseInfo;

    public void setResponseInfo(long responseInfo) {
        this.responseInfo = responseInfo;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
