/*
 * Captures TRouterResult as a Gson type through TypeToken's type argument for
 * PlainRouterResultCallback's parse; owner keeps the creating callback.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class PlainRouterResultTypeToken extends TypeToken<TRouterResult> {
    final PlainRouterResultCallback owner;

    PlainRouterResultTypeToken(PlainRouterResultCallback plainrouterresultcallback) {
        super();
        owner = plainrouterresultcallback;
    }
}
