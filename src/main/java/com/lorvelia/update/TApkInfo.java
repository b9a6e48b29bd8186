/*
 * Holds one APK update record as plain string fields plus a has-update flag, filled through
 * setters or by Gson from JSON and read back through getters. It is Serializable, so a whole
 * instance can be passed where Java serialization is used. It has no logic and no validation:
 * every getter returns exactly what was last set or parsed, null included.
 */
package com.lorvelia.update;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TApkInfo implements Serializable {

    /**
     * Free-form type marker; no set of allowed values is defined or checked in this class.
     */
    private String apkUpdateType;
    private String apkName;
    private String apkUpdateToVersionName;
    /**
     * The target version id is kept as text, so comparing it with an installed version number
     * needs parsing first.
     */
    private String apkUpdateToVersionId;
    private String apkUpdateInfo;
    private String apkDownloadUrl;
    private String apkPackageName;
    private String apkMD5;
    private String platform;
    /**
     * Gson reads and writes this field under the JSON key channelName, not apkChannel; the other
     * fields use their own names as keys unless the Gson instance sets a naming policy.
     */
    @SerializedName("channelName")
    private String apkChannel;
    private String addtime;
    /**
     * Primitive, so it reads false when the JSON omits the key or sends null, while the String
     * fields stay null in those cases.
     */
    private boolean hasupdate;

    public boolean isHasupdate() {
        return hasupdate;
    }

    public void setHasupdate(boolean hasupdate) {
        this.hasupdate = hasupdate;
    }

    public String getApkUpdateType() {
        return apkUpdateType;
    }

    public void setApkUpdateType(String apkUpdateType) {
        this.apkUpdateType = apkUpdateType;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getApkUpdateToVersionName() {
        return apkUpdateToVersionName;
    }

    public void setApkUpdateToVersionName(String apkUpdateToVersionName) {
        this.apkUpdateToVersionName = apkUpdateToVersionName;
    }

    public String getApkUpdateToVersionId() {
        return apkUpdateToVersionId;
    }

    public void setApkUpdateToVersionId(String apkUpdateToVersionId) {
        this.apkUpdateToVersionId = apkUpdateToVersionId;
    }

    public String getApkUpdateInfo() {
        return apkUpdateInfo;
    }

    public void setApkUpdateInfo(String apkUpdateInfo) {
        this.apkUpdateInfo = apkUpdateInfo;
    }

    public String getApkDownloadUrl() {
        return apkDownloadUrl;
    }

    public void setApkDownloadUrl(String apkDownloadUrl) {
        this.apkDownloadUrl = apkDownloadUrl;
    }

    public String getApkPackageName() {
        return apkPackageName;
    }

    public void setApkPackageName(String apkPackageName) {
        this.apkPackageName = apkPackageName;
    }

    public String getApkMD5() {
        return apkMD5;
    }

    public void setApkMD5(String apkMD5) {
        this.apkMD5 = apkMD5;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getApkChannel() {
        return apkChannel;
    }

    public void setApkChannel(String apkChannel) {
        this.apkChannel = apkChannel;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    @Override
    public String toString() {
        // Lists every field except hasupdate, so this output does not show whether an update is
        // available; null fields print as 'null' inside the quotes.
        return "TApkInfo{" +
                "apkUpdateType='" + apkUpdateType + '\'' +
                ", apkName='" + apkName + '\'' +
                ", apkUpdateToVersionName='" + apkUpdateToVersionName + '\'' +
                ", apkUpdateToVersionId='" + apkUpdateToVersionId + '\'' +
                ", apkUpdateInfo='" + apkUpdateInfo + '\'' +
                ", apkDownloadUrl='" + apkDownloadUrl + '\'' +
                ", apkPackageName='" + apkPackageName + '\'' +
                ", apkMD5='" + apkMD5 + '\'' +
                ", platform='" + platform + '\'' +
                ", apkChannel='" + apkChannel + '\'' +
                ", addtime='" + addtime + '\'' +
                '}';
    }
}
