/*
 * Gson TypeToken subclass that captures TForbiddenDevList as a runtime Type for
 * ForbiddenDevListCallback to hand to fromJson.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.router.TForbiddenDevList;

class ForbiddenDevListTypeToken extends TypeToken<TForbiddenDevList> {
    final ForbiddenDevListCallback owner;

    ForbiddenDevListTypeToken(ForbiddenDevListCallback owner) {
        super();
        this.owner = owner;
    }
}
