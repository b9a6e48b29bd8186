/*
 * Named TypeToken subclass whose getType() gives TriggerDevice for Gson parsing.
 */
package com.lorvelia.smarthome.web.action;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.scene.build.TriggerDevice;

class SelectTriggerTypeToken extends TypeToken<TriggerDevice> {
}
