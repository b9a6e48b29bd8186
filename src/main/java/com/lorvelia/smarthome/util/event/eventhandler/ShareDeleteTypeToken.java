/*
 * TypeToken subclass supplying TShareDeleteInfo as the Gson target type; the handler reference
 * does not affect getType.
 */
package com.lorvelia.smarthome.util.event.eventhandler;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.share.TShareDeleteInfo;

class ShareDeleteTypeToken extends TypeToken<TShareDeleteInfo> {
    final ShareDeleteHandler shareDeleteHandler;
    ShareDeleteTypeToken(ShareDeleteHandler shareDeleteHandler){
        this.shareDeleteHandler = shareDeleteHandler;
    }
}
