/*
 * Groups seven values: a payload, a uri path and query, destination and source ids, an Mtype
 * string and an int type. It is only a data carrier with getters, setters and a toString listing
 * all seven fields. Unlike TCommands or TDevice, it is not Serializable.
 */
package com.lorvelia.smarthome.net.entity.device;

public class TControllArgs {

    private String payload;

    private String uri_path;

    private String uri_query;

    private String destid;

    /**
     * The field name begins with a capital M, so setMtype assigns it without this. because its
     * parameter name differs only in case.
     */
    private String Mtype;

    private String srcid;

    private int type;

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getUri_path() {
        return uri_path;
    }

    public void setUri_path(String uri_path) {
        this.uri_path = uri_path;
    }

    public String getUri_query() {
        return uri_query;
    }

    public void setUri_query(String uri_query) {
        this.uri_query = uri_query;
    }

    public String getDestid() {
        return destid;
    }

    public void setDestid(String destid) {
        this.destid = destid;
    }

    public String getMtype() {
        return Mtype;
    }

    public void setMtype(String mtype) {
        Mtype = mtype;
    }

    public String getSrcid() {
        return srcid;
    }

    public void setSrcid(String srcid) {
        this.srcid = srcid;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "TControllArgs{" +
                "payload='" + payload + '\'' +
                ", uri_path='" + uri_path + '\'' +
                ", uri_query='" + uri_query + '\'' +
                ", destid='" + destid + '\'' +
                ", Mtype='" + Mtype + '\'' +
                ", srcid='" + srcid + '\'' +
                ", type=" + type +
                '}';
    }
}
