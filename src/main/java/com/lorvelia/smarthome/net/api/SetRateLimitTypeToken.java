/*
 * Gson TypeToken subclass that captures TRouterResult as the Type SetRateLimitCallback hands to
 * fromJson.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class SetRateLimitTypeToken extends TypeToken<TRouterResult> {
    final SetRateLimitCallback owner;

    SetRateLimitTypeToken(SetRateLimitCallback owner) {
        super();
        this.owner = owner;
    }
}
