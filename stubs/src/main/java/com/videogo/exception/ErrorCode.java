// Stand-in for the Ezviz (videogo) open SDK (not served by any registry): error codes the stand-in reports.
package com.videogo.exception;

public final class ErrorCode {
    /** 设备不存在: no camera is reachable through this stand-in. */
    public static final int ERROR_WEB_DEVICE_NOT_EXIT = 120002;
    public static final int ERROR_INNER_FILE = 400002;

    private ErrorCode() {
    }
}
