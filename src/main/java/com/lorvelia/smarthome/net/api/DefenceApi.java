/*
 * Sends the server requests behind the defence features: shielding and delay, the paged security
 * log, and timed defence scenes. Each method follows the same path. It starts from
 * createPublicParamter(module, action), adds its own fields, picks a Gson type token matching the
 * expected payload, and then executes a GET or POST request. The response goes to the caller's
 * listener. No state is kept between calls, so methods can be called in any order. All four
 * TimeDefend calls share one action and differ only by methodType.
 */
package com.lorvelia.smarthome.net.api;

import com.lorvelia.net.RequestFactory;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.defence.TimingDefenceScene;
import com.lorvelia.smarthome.net.entity.scene.TSceneDiary;
import com.lorvelia.smarthome.util.common.CommonUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class DefenceApi extends RequestFactory {

	public void setShieldAndDelay(int is_shield, int delay, String shareId,
			ResponseListener<Integer> listener) {

		Map<String, String> params = createPublicParamter("Device",
				"OrganizeDefence");

		// -1 is a sentinel: that field is left out of the request, so a caller can send only the
		// shield flag or only the delay.
		if (is_shield != -1)
			params.put("isShielded", is_shield + "");
		if (delay != -1)
			params.put("delay", delay + "");

		CommonUtils.putIfNotEmpty("shareid", shareId, params);

		Type type = new SetShieldDelayType().getType();
		createPostRequest(params, type, listener).execute();
	}

	public void getSecurityLog(int paging, String shareId,
			ResponseListener<List<TSceneDiary>> listener) {

		Map<String, String> params = createPublicParamter("Device",
				"GetSecurityLog");

		params.put("paging", paging + "");
		// The page size is fixed at 15; only the page index comes from the caller.
		params.put("perPage", "15");
		CommonUtils.putIfNotEmpty("shareid", shareId, params);

		Type type = new SecurityLogListType().getType();
		createGetRequest(params, type, listener).execute();
	}

	public void enableTimeDefend(String start, String end,
			ResponseListener<Integer> listener) {

		Map<String, String> params = createPublicParamter("User", "TimeDefend");

		// methodType selects the TimeDefend operation: 1 here, 2 in updateTimeDefendScene, 3 in
		// getTimingDefenceScenes, 4 in setTimeDefendStatus.
		params.put("methodType", "1");
		CommonUtils.putIfNotEmpty("start", start, params);
		CommonUtils.putIfNotEmpty("end", end, params);
		params.put("html", "1");
		// Enabling always sends sceneEnable 1, whereas updateTimeDefendScene passes the caller's
		// value through.
		params.put("sceneEnable", "1");
		// shareid comes from CommonUtils.getUserIdIfChanged rather than from a parameter, as in
		// the other TimeDefend calls except setTimeDefendStatus.
		CommonUtils.putIfNotEmpty("shareid", CommonUtils.getUserIdIfChanged(), params);

		Type type = new TimeDefendEnableType().getType();
		createPostRequest(params, type, listener).execute();
	}

	public void updateTimeDefendScene(String start, String end, int startId,
			int endId, int sceneEnable, ResponseListener<Integer> listener) {

		Map<String, String> params = createPublicParamter("User", "TimeDefend");

		params.put("methodType", "2");
		CommonUtils.putIfNotEmpty("start", start, params);
		CommonUtils.putIfNotEmpty("end", end, params);
		// The start and end ids are sent as plain decimal strings, e.g. 12 becomes "12".
		params.put("startId", startId + "");
		params.put("endId", endId + "");
		params.put("html", "1");
		params.put("sceneEnable", sceneEnable + "");
		CommonUtils.putIfNotEmpty("shareid", CommonUtils.getUserIdIfChanged(), params);

		Type type = new TimeDefendSceneType().getType();
		createPostRequest(params, type, listener).execute();
	}

	public void getTimingDefenceScenes(
			ResponseListener<List<TimingDefenceScene>> listener) {

		Map<String, String> params = createPublicParamter("User", "TimeDefend");

		// The listing call is a GET that sends only methodType and shareid, and it decodes into a
		// list of TimingDefenceScene.
		params.put("methodType", "3");
		CommonUtils.putIfNotEmpty("shareid", CommonUtils.getUserIdIfChanged(), params);

		Type type = new TimingDefenceSceneListType().getType();
		createGetRequest(params, type, listener).execute();
	}

	public void setTimeDefendStatus(int sceneId, int sceneEnable,
			ResponseListener<Integer> listener) {
		// Unlike the other TimeDefend calls, no shareid field is added here.
		Map<String, String> params = createPublicParamter("User", "TimeDefend");

		params.put("methodType", "4");
		params.put("startId", sceneId + "");
		params.put("endId", sceneEnable + "");
		params.put("html", "1");

		Type type = new SetTimeDefendStatusType().getType();
		createPostRequest(params, type, listener).execute();
	}

}
