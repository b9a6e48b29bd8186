/*
 * Gson TypeToken subclass recording TAdInfo as the Type that SetAdBlockCallback passes to
 * fromJson.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.router.TAdInfo;

class SetAdBlockTypeToken extends TypeToken<TAdInfo> {
    final SetAdBlockCallback owner;

    SetAdBlockTypeToken(SetAdBlockCallback owner) {
        super();
        this.owner = owner;
    }
}
