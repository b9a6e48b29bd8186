// Stand-in for the Ezviz (videogo) open SDK (not served by any registry): error raised inside the SDK (file, codec).
package com.videogo.exception;

public class InnerException extends BaseException {
    public InnerException(String message, int errorCode) {
        super(message, errorCode);
    }
}
