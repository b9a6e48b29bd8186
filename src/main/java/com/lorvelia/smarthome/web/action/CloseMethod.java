/*
 * Handler that ends the hosting screen with RESULT_OK and no result intent. The context must be an
 * Activity, or the cast throws ClassCastException.
 */
package com.lorvelia.smarthome.web.action;

import android.app.Activity;
import android.content.Context;

import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.web.bridge.TWebMethod;

import org.json.JSONObject;

/**
 * 关闭当前界面并返回结果
 */
public class CloseMethod implements TWebMethod {

    @Override
    public void execute(Context context, JSONObject data) {
        LogUtils.logError("执行啦");
        Activity activity = (Activity) context;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
