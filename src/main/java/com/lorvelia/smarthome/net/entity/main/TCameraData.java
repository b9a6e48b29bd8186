/*
 * Gson target for a camera status record holding an online flag, a device id read from the JSON
 * key dev_id, and a message.
 */
package com.lorvelia.smarthome.net.entity.main;

import com.google.gson.annotations.SerializedName;

public class TCameraData {


    /**
     * online : 1
     * dev_id : 833
     * message : 设备在线
     */

    private int online;
    @SerializedName("dev_id")
    private int devId;
    private String message;

}
