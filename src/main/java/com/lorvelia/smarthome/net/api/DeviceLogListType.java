/*
 * Gson type token that decodes an ApiResponse holding a TSceneDiary list for device logs.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.scene.TSceneDiary;

import java.util.List;

class DeviceLogListType extends
		TypeToken<ApiResponse<List<TSceneDiary>>> {

}
