/*
 * Builds and runs a GET request from the public parameters for "Device" and "Catlist". The reply
 * is parsed as an ApiResponse holding a list of DeviceCat.
 */
package com.lorvelia.smarthome.device.category;

import com.lorvelia.net.RequestFactory;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.device.DeviceCat;

import java.util.List;

/**
 * 获取一级品类
 *
 */
public class DevCatListRequest extends RequestFactory {

    public void fetchCatList(ResponseListener<List<DeviceCat>> listener) {
        // A new DevCatListType supplies the full generic type for parsing, and execute starts the
        // request with the given listener.
        createGetRequest(createPublicParamter("Device", "Catlist"), new DevCatListType(this).getType(), listener).execute();
    }

}
