/*
 * Gson TypeToken subclass that records TRouterResult as the Type SetGuestWifiCallback passes to
 * fromJson.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class SetGuestWifiTypeToken extends TypeToken<TRouterResult> {
    final SetGuestWifiCallback owner;

    SetGuestWifiTypeToken(SetGuestWifiCallback owner) {
        super();
        this.owner = owner;
    }
}
