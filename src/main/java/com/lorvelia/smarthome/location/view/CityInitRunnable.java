package com.lorvelia.smarthome.location.view;

import android.os.Handler;

import com.lorvelia.smarthome.net.entity.location.TCity;
import com.lorvelia.smarthome.net.entity.location.TConfigFilterApi;

import java.util.List;

/**
 * Appends every city of the TCity.txt asset, A to Z, after the location and hot rows, then asks
 * the handler to build the letter index.
 */
class CityInitRunnable implements Runnable {
    final TCitySelectActivity activity;
    final Handler handler;

    CityInitRunnable(TCitySelectActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        List<TCity> allCities = TConfigFilterApi.getCitys(activity);
        if (allCities != null) {
            activity.cities.addAll(allCities);
        }
        handler.sendEmptyMessage(0);
    }
}
