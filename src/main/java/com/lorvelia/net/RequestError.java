/*
 * Plain data holder describing a failed request for ResponseListener.onError: status code, URL,
 * message, detail text and a retryable flag; setters fill it, and getters exist only for code and
 * message.
 */
package com.lorvelia.net;

public class RequestError {
    private int code;
    private String url;
    private String message;
    private String detail;
    private boolean retryable;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }
}
