/*
 * Captures TRouterStatus as a Gson type for RouterStatusCallback's parse via getType(); owner
 * keeps the creating callback.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.router.TRouterStatus;

class RouterStatusTypeToken extends TypeToken<TRouterStatus> {
    final RouterStatusCallback owner;

    RouterStatusTypeToken(RouterStatusCallback routerstatuscallback) {
        super();
        owner = routerstatuscallback;
    }
}
