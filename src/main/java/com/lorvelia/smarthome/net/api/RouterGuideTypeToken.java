/*
 * Gson TypeToken subclass that records TRouterGuideStatus as the Type RouterGuideCallback gives to
 * fromJson.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.router.TRouterGuideStatus;

class RouterGuideTypeToken extends TypeToken<TRouterGuideStatus> {
    final RouterGuideCallback owner;

    RouterGuideTypeToken(RouterGuideCallback owner) {
        super();
        this.owner = owner;
    }
}
