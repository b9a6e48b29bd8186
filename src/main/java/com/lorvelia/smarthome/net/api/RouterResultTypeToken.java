/*
 * Captures TRouterResult as a Gson type for RouterResultCallback; getType() supplies the parse
 * target. owner keeps the creating callback.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class RouterResultTypeToken extends TypeToken<TRouterResult> {
    final RouterResultCallback owner;

    RouterResultTypeToken(RouterResultCallback routerresultcallback) {
        super();
        owner = routerresultcallback;
    }
}
