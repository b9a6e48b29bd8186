/*
 * Gson TypeToken subclass that captures TRouterResult as the runtime Type
 * SetForbiddenDevListCallback gives to fromJson.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class SetForbiddenDevListTypeToken extends TypeToken<TRouterResult> {
    final SetForbiddenDevListCallback owner;

    SetForbiddenDevListTypeToken(SetForbiddenDevListCallback owner) {
        super();
        this.owner = owner;
    }
}
