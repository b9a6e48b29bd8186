package com.galdarix.uhome.uAccount.model;

import java.util.List;
import java.util.Map;

/**
 * Full account response body: the common code and message plus whichever payload the call returns.
 */
public class RespModel extends RespCommonModel {
    private Map<String, Object> userBase;
    private List<Object> devices;
    private List<String> failedIds;
    private String accessToken;
    private String openId;

    public Map<String, Object> getUserBase() {
        return userBase;
    }

    public List<Object> getDevices() {
        return devices;
    }

    public List<String> getFailedIds() {
        return failedIds;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }
}
