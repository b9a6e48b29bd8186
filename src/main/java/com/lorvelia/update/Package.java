/*
 * Reads the file currentupdate.json under documentDirectory and parses its text into an UpdateInfo
 * with Gson. The path is joined with UpdateUtil.appendPathComponent. getCurrentPackageInfo returns
 * null when UpdateUtil.file2String yields null.
 */
package com.lorvelia.update;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class Package {

	public final String CURRENT_UPDATE_JSON = "currentupdate.json";
	private String documentDirectory;

	public Package() {

	}

	public String getDocumentDirectory() {
		return documentDirectory;
	}

	public UpdateInfo getCurrentPackageInfo() {
		UpdateUtil.appendPathComponent(this.getDocumentDirectory(),
				CURRENT_UPDATE_JSON);
		String jsonPath = getCurrentPackageInfoFilePath();
		String json = UpdateUtil.file2String(jsonPath);
		if (json != null) {
			UpdateInfo packageInfo = new Gson().fromJson(json,
					new TypeToken<UpdateInfo>() {
					}.getType());
			return packageInfo;
		} else {
			return null;
		}
	}

	public String getCurrentPackageInfoFilePath() {
		return UpdateUtil.appendPathComponent(this.getDocumentDirectory(),
				CURRENT_UPDATE_JSON);
	}
}
