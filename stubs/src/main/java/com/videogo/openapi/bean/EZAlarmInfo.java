// Stand-in for the Ezviz (videogo) open SDK (not served by any registry): one alarm message of a device.
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EZAlarmInfo implements Parcelable {
    private String alarmId;
    private String deviceSerial;
    private int cameraNo;
    private String alarmName;
    private int alarmType;
    private String alarmStartTime;
    private String alarmPicUrl;
    private int isRead;
    private int isEncrypt;

    public EZAlarmInfo() {
    }

    /**
     * alarmType and isEncrypt stay 0 and cameraNo is fixed at 1 here, unlike the SDK, where these
     * come from the cloud's alarm record.
     */
    public EZAlarmInfo(String alarmId, String deviceSerial, String alarmName, String alarmStartTime, String alarmPicUrl, int isRead) {
        this.alarmId = alarmId;
        this.deviceSerial = deviceSerial;
        this.cameraNo = 1;
        this.alarmName = alarmName;
        this.alarmStartTime = alarmStartTime;
        this.alarmPicUrl = alarmPicUrl;
        this.isRead = isRead;
    }

    protected EZAlarmInfo(Parcel in) {
        alarmId = in.readString();
        deviceSerial = in.readString();
        cameraNo = in.readInt();
        alarmName = in.readString();
        alarmType = in.readInt();
        alarmStartTime = in.readString();
        alarmPicUrl = in.readString();
        isRead = in.readInt();
        isEncrypt = in.readInt();
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public String getAlarmStartTime() {
        return alarmStartTime;
    }

    public String getAlarmPicUrl() {
        return alarmPicUrl;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alarmId);
        dest.writeString(deviceSerial);
        dest.writeInt(cameraNo);
        dest.writeString(alarmName);
        dest.writeInt(alarmType);
        dest.writeString(alarmStartTime);
        dest.writeString(alarmPicUrl);
        dest.writeInt(isRead);
        dest.writeInt(isEncrypt);
    }

    public static final Creator<EZAlarmInfo> CREATOR = new Creator<EZAlarmInfo>() {
        @Override
        public EZAlarmInfo createFromParcel(Parcel in) {
            return new EZAlarmInfo(in);
        }

        @Override
        public EZAlarmInfo[] newArray(int size) {
            return new EZAlarmInfo[size];
        }
    };
}
