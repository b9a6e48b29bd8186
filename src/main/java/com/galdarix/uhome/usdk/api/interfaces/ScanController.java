/*
 * Starts and stops Wi-Fi scanning for soft-AP devices, and sets the listener that receives what
 * the scan finds.
 */
package com.galdarix.uhome.usdk.api.interfaces;

import android.content.Context;

import com.galdarix.uhome.usdk.api.uSDKErrorConst;

public interface ScanController {
    uSDKErrorConst startScan(Context context);

    void setDeviceScanListener(IDeviceScanListener listener);

    void stopScan();
}
