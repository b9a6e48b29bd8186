/*
 * Contract the city picker uses to start a request, load a stored location and register callbacks
 * for the result.
 */
package com.lorvelia.smarthome.location.manager;

import android.content.Context;

import com.lorvelia.smarthome.net.entity.location.TLocation;

public interface LocationManager {

    void startLocation(Context context);

    void loadLocation(Context context);

    // 异步定位回调监听
    void addListener(LocationCallback callback);

    //移除指定监听
    void removeListener(LocationCallback callback);

    TLocation getLocation();
}
