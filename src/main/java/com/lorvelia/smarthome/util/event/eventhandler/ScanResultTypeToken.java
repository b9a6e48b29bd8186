/*
 * Gson TypeToken subclass whose generic argument gives getType the TDeviceScanResult type; the
 * stored handler reference plays no part in that.
 */
package com.lorvelia.smarthome.util.event.eventhandler;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.util.event.TDeviceScanResult;

class ScanResultTypeToken extends TypeToken<TDeviceScanResult> {
    final ScanResultHandler scanHandler;
    ScanResultTypeToken(ScanResultHandler scanHandler){
        this.scanHandler = scanHandler;
    }
}
