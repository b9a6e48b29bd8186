/*
 * Gson TypeToken subclass capturing TLinkInfo as the Type LinkInfoCallback passes to fromJson.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.router.TLinkInfo;

class LinkInfoTypeToken extends TypeToken<TLinkInfo> {
    final LinkInfoCallback owner;

    LinkInfoTypeToken(LinkInfoCallback owner) {
        super();
        this.owner = owner;
    }
}
