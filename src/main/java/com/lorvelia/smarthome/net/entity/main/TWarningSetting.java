/*
 * Gson-mapped warning preferences for one user: several integer switches, a delay and a WeChat id,
 * each with a getter and setter. The field names double as JSON keys, except wechatId, which reads
 * the weixinOpenid key.
 */
package com.lorvelia.smarthome.net.entity.main;

import com.google.gson.annotations.SerializedName;

public class TWarningSetting {

    /**
     * uid : 0
     * appWarning : 1
     * wechatWarning : 1
     * isShielded : 1
     * sceneExecutedWarning : 1
     * delay : 10
     * weixinOpenid : 0
     * energySavingRemind : 1
     */

    private int uid;
    /**
     * These un-annotated field names are the JSON keys themselves, so renaming one stops that key
     * from being read.
     */
    private int appWarning;
    private int wechatWarning;
    /**
     * The sample above shows 1 for the switches, but no range is checked here, so any int passes
     * through unchanged.
     */
    private int isShielded;
    private int sceneExecutedWarning;
    /**
     * Stored as given; the sample value 10 carries no unit in this class.
     */
    private int delay;
    /**
     * The sample shows weixinOpenid as the number 0 while the field is a String; Gson reads a JSON
     * number into a String field as its text.
     */
    @SerializedName("weixinOpenid")
    private String wechatId;
    private int energySavingRemind;

    public int getAppWarning() {
        return appWarning;
    }

    public void setAppWarning(int appWarning) {
        this.appWarning = appWarning;
    }

    public int getWechatWarning() {
        return wechatWarning;
    }

    public void setWechatWarning(int wechatWarning) {
        this.wechatWarning = wechatWarning;
    }

    public int getIsShielded() {
        return isShielded;
    }

    public void setIsShielded(int isShielded) {
        this.isShielded = isShielded;
    }

    public int getSceneExecutedWarning() {
        return sceneExecutedWarning;
    }

    public void setSceneExecutedWarning(int sceneExecutedWarning) {
        this.sceneExecutedWarning = sceneExecutedWarning;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public int getEnergySavingRemind() {
        return energySavingRemind;
    }

    public void setEnergySavingRemind(int energySavingRemind) {
        this.energySavingRemind = energySavingRemind;
    }
}
