/*
 * Serializable event describing a room list change: the list, an index, and whether an item was
 * clicked or the list changed. Everything is stored by reference as given, with no range or type
 * checks.
 */
package com.lorvelia.smarthome.util.event;

import com.lorvelia.smarthome.net.entity.room.TRoom;

import java.io.Serializable;
import java.util.List;

public class RoomChangeEvent implements Serializable {


    /**
     * Type codes for the type field; the constructor and setType accept any int, not just these
     * two.
     */
    public static final int TYPE_CLICK_ITEM = 1;
    public static final int TYPE_CHANGE_ITEM = 2;

    /**
     * Public and also exposed through setters, so holders of the event can swap the list it refers
     * to.
     */
    public List<TRoom> roomList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Index into roomList; nothing ties it to the list's size.
     */
    private int position;   // 点击项 下标
    private int type;       // 变化类型  TYPE_CLICK_ITEM  TYPE_CHANGE_ITEM

    public RoomChangeEvent(List<TRoom> roomList, int position, int type) {
        this.roomList = roomList;
        this.position = position;
        this.type = type;
    }
    public List<TRoom> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<TRoom> roomList) {
        this.roomList = roomList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


}
