/*
 * Gson type token that decodes security-log replies into ApiResponse holding a TSceneDiary list.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.scene.TSceneDiary;

import java.util.List;

class SecurityLogListType extends
		TypeToken<ApiResponse<List<TSceneDiary>>> {

}
