/*
 * Holds a list of AlarmMessageInfo entries together with a nextAlarmId string. Both are stored and
 * returned exactly as given, with no copying or null handling.
 */
package com.lorvelia.smarthome.net.entity.camera.lc;

import java.util.List;

public class TLCMessage {
    private List<AlarmMessageInfo> infoList;
    private String nextAlarmId;

    public List<AlarmMessageInfo> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<AlarmMessageInfo> infoList) {
        this.infoList = infoList;
    }

    public String getNextAlarmId() {
        return nextAlarmId;
    }

    public void setNextAlarmId(String nextAlarmId) {
        this.nextAlarmId = nextAlarmId;
    }
}
