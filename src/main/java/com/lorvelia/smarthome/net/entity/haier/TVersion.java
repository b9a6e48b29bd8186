/*
 * Holds a protocol version String and a nested TSmartLink; the accessors geteProtocolVer and
 * seteProtocolVer keep the lowercase e of the field name eProtocolVer.
 */
package com.lorvelia.smarthome.net.entity.haier;

public class TVersion {

    private String eProtocolVer;
    private TSmartLink smartlink;

    public void seteProtocolVer(String eProtocolVer) {
        this.eProtocolVer = eProtocolVer;
    }

    public void setSmartlink(TSmartLink smartlink) {
        this.smartlink = smartlink;
    }


    public String geteProtocolVer() {
        return eProtocolVer;
    }

    public TSmartLink getSmartlink() {
        return smartlink;
    }
}
