/*
 * Static helpers for the keep-alive code. They check through ActivityManager whether a service
 * class is running, read the SDK level, and classify the active network as none, wifi or mobile
 * data.
 */
package com.lorvelia.smarthome.connect.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import java.util.List;

public class ConnectUtils {


    /**
     * 检查后台服务是否还在运行
     */
    public static boolean isServiceRunning(String serviceName, Context context) {
        long current = System.currentTimeMillis();
        Log.i("odms", "检查");
        boolean isRun = false;
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for up to 1000 running services and compares each class name with serviceName, so
        // the caller must pass the full class name as from Class.getName(). From Android O on,
        // this list holds only the caller's own services.
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(1000);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString()
                    .equals(serviceName)) {
                isRun = true;
                break;
            }
        }
        return isRun;
    }


    /**
     * 获取SDK版本
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 判断当前使用中的网络连接类型。
     *
     * @return 0：网络未打开，1：正在使用wifi（context 为 null 时也返回 1），2：正在使用网络数据
     */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return 1;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo_wifi = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Wifi is checked first, so when both wifi and mobile report connected the result is 1.
        if (networkInfo_wifi != null && networkInfo_wifi.isConnected()) {
            return 1;
        }
        NetworkInfo networkInfo_mobile = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo_mobile != null && networkInfo_mobile.isConnected()) {
            return 2;
        }
        // Returns 0 when neither type is connected, and also when the device reports no info for
        // either type.
        return 0;
    }


}
