/*
 * Guava type token capturing String, holding the TLogApi instance it was created for.
 */
package com.lorvelia.smarthome.net.api;

import com.google.common.reflect.TypeToken;

class TLogApi$1 extends TypeToken<String> {
    final TLogApi api;

    TLogApi$1(final TLogApi tLogApi) {
        super();
        this.api = tLogApi;
    }
}
