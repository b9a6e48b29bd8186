/*
 * Captures TConnectDevList as a Gson type through TypeToken's type argument, so
 * ConnectDevListCallback can parse with getType(); owner keeps the creating callback.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.router.TConnectDevList;

class ConnectDevListTypeToken extends TypeToken<TConnectDevList> {
    final ConnectDevListCallback owner;

    ConnectDevListTypeToken(ConnectDevListCallback connectdevlistcallback) {
        super();
        owner = connectdevlistcallback;
    }
}
