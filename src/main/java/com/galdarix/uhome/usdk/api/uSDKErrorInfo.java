package com.galdarix.uhome.usdk.api;

/**
 * An error constant with its secondary error id.
 */
public class uSDKErrorInfo {
    public uSDKErrorConst errorConst;
    public int error_info_id;
}
