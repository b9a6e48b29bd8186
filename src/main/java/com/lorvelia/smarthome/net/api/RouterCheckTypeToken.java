/*
 * Gson TypeToken subclass that captures TRouterCheckResult as the Type RouterCheckCallback passes
 * to fromJson.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.router.TRouterCheckResult;

class RouterCheckTypeToken extends TypeToken<TRouterCheckResult> {
    final RouterCheckCallback owner;

    RouterCheckTypeToken(RouterCheckCallback owner) {
        super();
        this.owner = owner;
    }
}
