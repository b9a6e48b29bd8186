/*
 * Gson type token for a bare TDns, not wrapped in ApiResponse, which DnsCallback uses to parse the
 * body.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.router.TDns;

class DnsResultType extends TypeToken<TDns> {
    final DnsCallback this$1;

    DnsResultType(final DnsCallback dnsCallback) {

        super();
        this.this$1 = dnsCallback;
    }
}
