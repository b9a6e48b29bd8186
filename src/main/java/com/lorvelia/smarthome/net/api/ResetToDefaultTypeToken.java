/*
 * Gson TypeToken subclass that captures TRouterResult as the runtime Type ResetToDefaultCallback
 * gives to fromJson.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class ResetToDefaultTypeToken extends TypeToken<TRouterResult> {
    final ResetToDefaultCallback owner;

    ResetToDefaultTypeToken(ResetToDefaultCallback owner) {
        super();
        this.owner = owner;
    }
}
