// Stand-in for the Ezviz (videogo) open SDK (not served by any registry): camera record of the old web API.
package com.videogo.openapi.bean.resp;

public class CameraInfo {
    private String deviceSerial;
    private int channelNo;
    private String cameraName;
    private int status;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getCameraName() {
        return cameraName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
