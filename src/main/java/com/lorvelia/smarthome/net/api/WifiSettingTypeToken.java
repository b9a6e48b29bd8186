/*
 * Captures TWifiSetting as a Gson type for WifiSettingCallback's parse via getType(); owner keeps
 * the creating callback.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.router.TWifiSetting;

class WifiSettingTypeToken extends TypeToken<TWifiSetting> {
    final WifiSettingCallback owner;

    WifiSettingTypeToken(WifiSettingCallback wifisettingcallback) {
        super();
        owner = wifisettingcallback;
    }
}
