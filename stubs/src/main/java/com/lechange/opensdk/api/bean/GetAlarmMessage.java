// Stand-in for the Lechange open SDK (not served by any registry): the answer of OpenAPI call "getAlarmMessage".
package com.lechange.opensdk.api.bean;

import java.util.ArrayList;
import java.util.List;

public class GetAlarmMessage {

    public static class Response {
        public ResponseData data = new ResponseData();
    }

    public static class ResponseData {
        /** The alarms, newest first. */
        public List<AlarmsElement> alarms = new ArrayList<AlarmsElement>();
        public String nextAlarmId = "-1";
    }

    public static class AlarmsElement {
        public String alarmId;
        public String name;
        /** The kind of alarm: 1 a picture change (motion detection). */
        public int type;
        public String deviceId;
        public String channelId;
        /** "yyyy-MM-dd HH:mm:ss". */
        public String localDate;
    }
}
