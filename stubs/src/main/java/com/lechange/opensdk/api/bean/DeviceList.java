// Stand-in for the Lechange open SDK (not served by any registry): OpenAPI call "deviceList", the devices of the account with their channels.
package com.lechange.opensdk.api.bean;

import com.lechange.opensdk.api.client.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class DeviceList extends BaseRequest {

    public DeviceList(String token) {
        super("deviceList");
        put("token", token);
    }

    @Override
    public Object createResponse() {
        return new Response();
    }

    public static class Response {
        public ResponseData data = new ResponseData();
    }

    public static class ResponseData {
        public List<DeviceListElement> devices = new ArrayList<DeviceListElement>();
    }

    public static class DeviceListElement {
        public String deviceId;
        public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
    }

    public static class ChannelsElement {
        public int channelId;
        public String channelName;
        public boolean channelOnline;
        /** Abilities as the cloud names them, e.g. "PTZ,AudioTalk". */
        public String channelAbility;
    }
}
