/*
 * Gson type token that decodes timed-defence listings into ApiResponse holding a list of
 * TimingDefenceScene.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.defence.TimingDefenceScene;

import java.util.List;

class TimingDefenceSceneListType extends
		TypeToken<ApiResponse<List<TimingDefenceScene>>> {

}
