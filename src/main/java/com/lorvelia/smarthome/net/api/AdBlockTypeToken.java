/*
 * Gson TypeToken subclass whose generic superclass records TAdInfo, so AdBlockCallback can pass
 * that Type to fromJson.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.router.TAdInfo;

class AdBlockTypeToken extends TypeToken<TAdInfo> {
    final AdBlockCallback owner;

    AdBlockTypeToken(AdBlockCallback owner) {
        super();
        this.owner = owner;
    }
}
