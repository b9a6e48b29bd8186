/*
 * Gson TypeToken subclass capturing TRouterInfo as the runtime Type that RouterInfoCallback hands
 * to fromJson.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.router.TRouterInfo;

class RouterInfoTypeToken extends TypeToken<TRouterInfo> {
    final RouterInfoCallback owner;

    RouterInfoTypeToken(RouterInfoCallback owner) {
        super();
        this.owner = owner;
    }
}
