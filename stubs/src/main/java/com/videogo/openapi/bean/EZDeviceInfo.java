// Stand-in for the Ezviz (videogo) open SDK (not served by any registry): one device of the account.
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.EZConstants;

import java.util.ArrayList;
import java.util.List;

public class EZDeviceInfo implements Parcelable {
    private String deviceSerial;
    private String deviceName;
    private String deviceVersion;
    /** 1 online, 2 offline. */
    private int status = 2;
    private int defence;
    private int isEncrypt;
    private boolean supportTalk;
    private boolean supportPTZ;
    private boolean supportDefence;
    private List<EZCameraInfo> cameraInfoList = new ArrayList<EZCameraInfo>();

    public EZDeviceInfo() {
    }

    /** A device of the account with one camera channel; talk and PTZ supported. */
    public EZDeviceInfo(String deviceSerial, String deviceName, String deviceVersion, int status, int defence, EZCameraInfo camera) {
        this.deviceSerial = deviceSerial;
        this.deviceName = deviceName;
        this.deviceVersion = deviceVersion;
        this.status = status;
        this.defence = defence;
        // Talk, PTZ and defence support are set true for every device, and isEncrypt stays 0,
        // whereas the SDK reports each device's own capabilities.
        this.supportTalk = true;
        this.supportPTZ = true;
        this.supportDefence = true;
        cameraInfoList.add(camera);
    }

    protected EZDeviceInfo(Parcel in) {
        deviceSerial = in.readString();
        deviceName = in.readString();
        deviceVersion = in.readString();
        status = in.readInt();
        defence = in.readInt();
        isEncrypt = in.readInt();
        supportTalk = in.readInt() == 1;
        supportPTZ = in.readInt() == 1;
        supportDefence = in.readInt() == 1;
        in.readTypedList(cameraInfoList, EZCameraInfo.CREATOR);
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public int getStatus() {
        return status;
    }

    public int getDefence() {
        return defence;
    }

    public void setDefence(int defence) {
        this.defence = defence;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public EZConstants.EZTalkbackCapability isSupportTalk() {
        // Never gives EZTalkbackHalfDuplex, which the SDK returns for half-duplex devices.
        return supportTalk ? EZConstants.EZTalkbackCapability.EZTalkbackFullDuplex : EZConstants.EZTalkbackCapability.EZTalkbackNoSupport;
    }

    public boolean isSupportPTZ() {
        return supportPTZ;
    }

    public boolean isSupportDefence() {
        return supportDefence;
    }

    public int getCameraNum() {
        return cameraInfoList.size();
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeString(deviceName);
        dest.writeString(deviceVersion);
        dest.writeInt(status);
        dest.writeInt(defence);
        dest.writeInt(isEncrypt);
        dest.writeInt(supportTalk ? 1 : 0);
        dest.writeInt(supportPTZ ? 1 : 0);
        dest.writeInt(supportDefence ? 1 : 0);
        dest.writeTypedList(cameraInfoList);
    }

    public static final Creator<EZDeviceInfo> CREATOR = new Creator<EZDeviceInfo>() {
        @Override
        public EZDeviceInfo createFromParcel(Parcel in) {
            return new EZDeviceInfo(in);
        }

        @Override
        public EZDeviceInfo[] newArray(int size) {
            return new EZDeviceInfo[size];
        }
    };
}
