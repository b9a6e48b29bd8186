/*
 * Maps one gateway record between JSON and a LiteOrm table: the class annotation names the table
 * and devid is its key. Fields whose names match the JSON keys need no annotation, while roomName
 * is renamed from its key. The accessors only read and write the fields, so unset ints read as 0
 * and strings as null.
 */
package com.lorvelia.smarthome.net.entity.device;

import com.google.gson.annotations.SerializedName;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;

/**
 * A gateway of the account, as listed with the main page data and stored in table gatewaylist.
 * devid is the key; the remaining fields mirror the same-named TDevice fields.
 */
@Table("gatewaylist")
public class TGateWay implements Serializable {
    /**
     * With AssignType.BY_MYSELF, LiteOrm takes the key as the app assigns it rather than
     * generating one, so devid must already hold the server's id before the object is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private int devid;
    private String devname;
    private String sn;
    private int roomid;
    /**
     * The JSON key stays roomname whatever the Java field is called, so the field can be renamed
     * without breaking parsing.
     */
    @SerializedName("roomname")
    private String roomName;
    private int status;
    private int online;
    private String cover;
    /**
     * Time is a long, so values beyond the int range fit.
     */
    private long time;
    private int top;
    /**
     * The field keeps the snake_case JSON key as its name because it carries no SerializedName,
     * while its accessors use camel case; renaming the field would stop it being filled.
     */
    private int no_disturb;
    private String url;
    private String version;

    public int getDevid() {
        return devid;
    }

    public void setDevid(int devid) {
        this.devid = devid;
    }

    public String getDevname() {
        return devname;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getNoDisturb() {
        return no_disturb;
    }

    public void setNoDisturb(int no_disturb) {
        this.no_disturb = no_disturb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
