/*
 * Posts the app's version, device and channel data to the update endpoint on a background thread.
 * It parses the "data" object of the JSON reply into a TApkInfo, or leaves it null on a parse
 * failure. The result reaches the caller's Handler as a message whose what is 1. Callers must pass
 * the Handler first and the Context second to execute.
 */
package com.lorvelia.update;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelia.update.net.HttpRequest;
import com.lorvelia.update.util.AppUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步获取更新及下载了信息
 *
 */
public class NativeCheckUpdateAsyncTask extends AsyncTask {

    /**
     * Assigned in doInBackground and read in onPostExecute, which runs after it on the main
     * thread.
     */
    Handler handler;
    // The setting "smarthome.server" (as for OkHttpClientHolder) points the check at another server.
    String URL = System.getProperty("smarthome.server", "https://mobileapi.example") + "/oauth.php";

    @Override
    protected Object doInBackground(Object[] objects) {
        handler = (Handler) objects[0];
        Context context = (Context) objects[1];
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("apkTargetVersionId", AppUtil.getAppVersionCode(context) + "");
        parmas.put("apkTargetVersionName", AppUtil.getAppVersionName(context));
        parmas.put("model", "update");
        parmas.put("action", "android");
        parmas.put("version", "2.5");
        parmas.put("appversion", AppUtil.getAppVersionCode(context) + "");
        parmas.put("systemversion", Build.VERSION.SDK_INT + "");
        parmas.put("imei", AppUtil.getDeviceId(context));
        // Both meta-data lookups share one try, so if the channel lookup throws, appid is also
        // left out and the request is still sent without either.
        try {
            String channelName = AppUtil.getMetaDataValue(context, "UMENG_CHANNEL");
            parmas.put("channelName", channelName);
            String appID = AppUtil.getMetaDataValue(context, "appid");
            parmas.put("appid", appID);
        } catch (Exception e) {
        }
        parmas.put("apkPackageName", context.getPackageName());
        String response = HttpRequest.sendPost(URL, parmas);
        Log.i("osmd", response + "");
        TApkInfo apkInfo = null;
        // A reply that is not JSON or has no "data" object throws JSONException, which leaves
        // apkInfo null; NativeUpdater turns that null into an empty TApkInfo.
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject data = jsonObject.getJSONObject("data");
            apkInfo = new Gson().fromJson(data.toString(), new TypeToken<TApkInfo>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apkInfo;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = o;
        handler.sendMessage(msg);
    }

}
