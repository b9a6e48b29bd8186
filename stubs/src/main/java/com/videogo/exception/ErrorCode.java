// Stand-in for the Ezviz (videogo) open SDK (not served by any registry): error codes the stand-in reports.
package com.videogo.exception;

public final class ErrorCode {
    /** 设备不存在. */
    public static final int ERROR_WEB_DEVICE_NOT_EXIT = 120002;
    public static final int ERROR_WEB_ALARM_NOT_EXIST = 10001;
    public static final int ERROR_INNER_FILE = 400002;
    public static final int ERROR_WEB_PARAM_ERROR = 10001;
    public static final int ERROR_WEB_SESSION_ERROR = 10002;
    public static final int ERROR_WEB_DEVICE_NOT_ADD = 20018;
    public static final int ERROR_WEB_VERIFY_CODE_ERROR = 120010;
    public static final int ERROR_TRANSF_DEVICE_OFFLINE = 380121;
    /** Live view: the camera cannot be reached (offline). */
    public static final int ERROR_REALPLAY_CONNECT_DEVICE = 400034;
    public static final int ERROR_REALPLAY_DEVICE_NOT_EXIST = 400901;

    private ErrorCode() {
    }
}
