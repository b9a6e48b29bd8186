/*
 * Obtains one device location through the AMap SDK, turns it into a TLocation, stores it and
 * passes the outcome to registered LocationCallback listeners. startLocation builds a fresh
 * one-shot option and starts the client. The SDK then calls onLocationChanged, which converts the
 * result, saves it through TLocationDAO, notifies listeners and ends with stopLocation, which
 * destroys the client. The last location is held in the location field, filled either by a fix or
 * by loadLocation reading the stored row. Listeners stay registered after an error but are dropped
 * after a success.
 */
package com.lorvelia.smarthome.location.manager;

import android.content.Context;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lorvelia.smarthome.net.entity.location.TLocation;
import com.lorvelia.smarthome.net.entity.location.TLocationDAO;
import com.lorvelia.smarthome.util.common.NetworkUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AMapLocationManager implements AMapLocationListener, LocationManager {

    private static AMapLocationManager instance;
    private Context context;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption clientOption = null;
    private TLocationDAO locationDao;
    private Callback callback;
    private TLocation location;
    private List<LocationCallback> listeners;

    @Override
    public TLocation getLocation() {
        return location;
    }

    /**
     * The Context passed on the first call is kept in the static instance; contexts passed to
     * later calls are ignored here.
     */
    public static AMapLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new AMapLocationManager(context);
        }
        return instance;
    }

    private AMapLocationManager(Context context) {
        this.context = context;
    }


    @Override
    public void startLocation(Context context) {
        // When getNetworkType returns 0, each registered listener gets a network-settings error
        // and no request is made; callback is not told.
        if (NetworkUtils.getNetworkType(context) == 0) {//判断网络
            if (listeners != null)
                for (LocationCallback listener : listeners) {
                    listener.onError("定位失败，请检查网络设置");
                }
        } else {
            // stopLocation nulls the client after every result, so each request after the first
            // creates a new client here.
            if (null == locationClient) {
                locationClient = new AMapLocationClient(context);
            }
            clientOption = new AMapLocationClientOption();
            //设置低功耗定位模式
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            locationClient.setLocationListener(this);
            // One-shot mode means the SDK delivers a single result, which is why onLocationChanged
            // stops the client afterwards.
            clientOption.setOnceLocation(true);
            clientOption.setGpsFirst(false);
            clientOption.setInterval((long) 2000);
            // Address data is requested because onLocationChanged reads the province, city and
            // district, and the "desc" extra.
            clientOption.setNeedAddress(true);
            locationClient.setLocationOption(clientOption);
            locationClient.startLocation();
        }

    }

    public void stopLocation() {
        if (null != locationClient) {// 销毁定位客户端，同时销毁本地定位服务。
            locationClient.onDestroy();
            // Nulling both fields makes the next startLocation build a new client and option.
            locationClient = null;
            clientOption = null;
        }
    }

    @Override
    public void loadLocation(Context context) {
        if (locationDao == null)
            locationDao = new TLocationDAO(context);
        // saveLocation keeps at most one row, so the first row is the last saved location; with no
        // rows the current field is left as it is.
        List<TLocation> ls = locationDao.queryAll();
        if (ls != null && ls.size() > 0)
            location = ls.get(0);
    }

    public void saveLocation(TLocation location) {
        if (location != null) {
            if (locationDao == null)
                locationDao = new TLocationDAO(context);
            // Clearing before saving leaves a single stored location for loadLocation to read
            // back.
            locationDao.deleteAll();
            locationDao.save(location);
        }
    }

    @Override
    public void addListener(LocationCallback callback) {
        if (listeners == null)
            listeners = new ArrayList<>();
        // Duplicate registrations are ignored, so a listener is notified at most once per result.
        if (!listeners.contains(callback))
            listeners.add(callback);
    }

    @Override
    public void removeListener(LocationCallback callback) {
        if (listeners != null && listeners.contains(callback))
            listeners.remove(callback);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 is the success path; a null result falls into the generic failure branch
        // below.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            if (callback != null)
                callback.onLocationReceived(aMapLocation);
            location = new TLocation();
            location.setLatitude(aMapLocation.getLatitude() + "");
            location.setLongitude(aMapLocation.getLongitude() + "");
            location.setProvince(aMapLocation.getProvince());
            String city = aMapLocation.getCity();
            // Drops one trailing 市 from the city name, e.g. "北京市" becomes "北京"; a null or empty
            // city is stored unchanged.
            if (city != null && !city.equals("") && city.endsWith("市"))
                city = city.substring(0, city.length() - 1);
            location.setCity(city);
            location.setCityId(aMapLocation.getCityCode());
            location.setDistrict(aMapLocation.getDistrict());
            Bundle locBundle = aMapLocation.getExtras();
            if (locBundle != null) {
                stripCitySuffix(location.getCity());
                String desc = locBundle.getString("desc");
                location.setAddress(desc);
                String[] split = desc.split(" ");
                // temp counts how many of province, city and district are non-empty. That many
                // leading space-separated tokens of desc are skipped and the rest are joined
                // without spaces, e.g. desc "P C D Road 5" with all three present gives street
                // "Road5".
                int temp = 0;
                if (aMapLocation.getProvince() != null && !aMapLocation.getProvince().equals("")) {
                    temp++;
                }

                if (aMapLocation.getCity() != null && !aMapLocation.getCity().equals("")) {
                    temp++;
                }
                if (aMapLocation.getDistrict() != null && !aMapLocation.getDistrict().equals("")) {
                    temp++;
                }
                StringBuilder sb = new StringBuilder();
                for (int i = temp; i < split.length; i++) {
                    sb.append(split[i]);
                }
                location.setStreet(sb.toString());
            }
            // Uses the SDK city with its suffix, not the trimmed value stored in the city field.
            location.setFormatAddress(aMapLocation.getCity() + location.getDistrict() + location.getStreet());
            saveLocation(location);
            if (listeners != null)
                // 遍历副本，回调中会移除监听
                for (LocationCallback listener : new ArrayList<>(listeners)) {
                    // Each listener is removed right after its success callback, so a registration
                    // lasts for one successful fix.
                    listener.onSuccess(location);
                    removeListener(listener);
                }
        } else {
            // Error code 8 gets a message asking for location permission; any other code, or a
            // null result, gets the generic retry message. Listeners stay registered on both
            // failure paths.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 8) {
                if (listeners != null)
                    for (LocationCallback listener : listeners) {
                        listener.onError("请允许本应用访问您当前的位置信息...");
                    }
                if (callback != null)
                    callback.onLocationFailed("请允许本应用访问您当前的位置信息...");
            } else {
                if (listeners != null)
                    for (LocationCallback listener : listeners) {
                        listener.onError("获取位置信息失败，请稍候重试...");
                    }
                if (callback != null)
                    callback.onLocationFailed("获取位置信息失败，请稍候重试...");
            }
        }
        stopLocation();//定位结束后停止定位
    }

    public void stripCitySuffix(String city) {
        Set<String> citySet = new HashSet<>();
        if (city.contains("市")) {
            city = city.replace("市", "");
        }

        citySet.add(city);
    }

    /**
     * Single receiver that gets the AMapLocation before conversion on success, or the failure
     * message on error.
     */
    public interface Callback {
        void onLocationReceived(AMapLocation amapLocation);

        void onLocationFailed(String errMsg);
    }
}
