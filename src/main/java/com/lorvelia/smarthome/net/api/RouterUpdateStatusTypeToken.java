/*
 * Captures TRouterUpdateStatus as a Gson type through TypeToken's type argument for
 * RouterUpdateStatusCallback; owner keeps the creating callback.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.router.TRouterUpdateStatus;

class RouterUpdateStatusTypeToken extends TypeToken<TRouterUpdateStatus> {
    final RouterUpdateStatusCallback owner;

    RouterUpdateStatusTypeToken(RouterUpdateStatusCallback routerupdatestatuscallback) {
        super();
        owner = routerupdatestatuscallback;
    }
}
