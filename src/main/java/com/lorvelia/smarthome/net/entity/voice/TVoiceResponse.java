package com.lorvelia.smarthome.net.entity.voice;

import com.lorvelia.smarthome.net.entity.device.TDevice;
import java.io.Serializable;
import java.util.List;

/**
 * Reply to a voice order: text to speak, the operation code found and the devices it applies to.
 */
public class TVoiceResponse implements Serializable {
    private String responseContent;
    private int operation;
    private List<TDevice> devList;

    public String getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(String responseContent) {
        this.responseContent = responseContent;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public List<TDevice> getDevList() {
        return devList;
    }

    public void setDevList(List<TDevice> devList) {
        this.devList = devList;
    }
}
