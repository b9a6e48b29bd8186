package com.galdarix.uhome.usdk.api;

/**
 * Outcome of a SmartLink/SmartConfig run: the error (RET_USDK_OK until one is recorded) and the
 * device found.
 */
public class APSmartConfigResult {
    private uSDKErrorConst result_error = uSDKErrorConst.RET_USDK_OK;
    private uSDKDevice device;

    public uSDKErrorConst getResult_error() {
        return result_error;
    }

    protected void setResult_error(uSDKErrorConst result_error) {
        this.result_error = result_error;
    }

    public uSDKDevice getDevice() {
        return device;
    }

    protected void setDevice(uSDKDevice device) {
        this.device = device;
    }
}
