/*
 * Gson TypeToken subclass that records TGuestWifiResponse as the Type GuestWifiCallback gives to
 * fromJson.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.router.TGuestWifiResponse;

class GuestWifiTypeToken extends TypeToken<TGuestWifiResponse> {
    final GuestWifiCallback owner;

    GuestWifiTypeToken(GuestWifiCallback owner) {
        super();
        this.owner = owner;
    }
}
