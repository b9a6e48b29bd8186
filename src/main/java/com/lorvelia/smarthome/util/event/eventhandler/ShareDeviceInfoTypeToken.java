/*
 * TypeToken subclass supplying TShareDeviceInfo as the Gson target type for share.add pushes; the
 * stored handler is not used by getType.
 */
package com.lorvelia.smarthome.util.event.eventhandler;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.util.event.TShareDeviceInfo;

class ShareDeviceInfoTypeToken extends TypeToken<TShareDeviceInfo> {
    final TShareDeviceChildrenHandler shareDeviceHandler;
    ShareDeviceInfoTypeToken(TShareDeviceChildrenHandler shareDeviceHandler){
        this.shareDeviceHandler = shareDeviceHandler;
    }
}
