/*
 * Captures TRouterResult as a Gson type through TypeToken's type argument for
 * QuietRouterResultCallback's parse; owner keeps the creating callback.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class QuietRouterResultTypeToken extends TypeToken<TRouterResult> {
    final QuietRouterResultCallback owner;

    QuietRouterResultTypeToken(QuietRouterResultCallback quietrouterresultcallback) {
        super();
        owner = quietrouterresultcallback;
    }
}
