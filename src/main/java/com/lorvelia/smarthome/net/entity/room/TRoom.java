package com.lorvelia.smarthome.net.entity.room;

import java.io.Serializable;

/**
 * A room of the account: rid is its id, roomname its name.
 */
public class TRoom implements Serializable {
    private int rid;
    private String roomname;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }
}
