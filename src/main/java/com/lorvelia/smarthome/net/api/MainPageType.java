/*
 * Gson type token that decodes main-page replies into ApiResponse of TMainPageData.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.smarthome.net.entity.main.TMainPageData;

class MainPageType extends TypeToken<ApiResponse<TMainPageData>> {

}
