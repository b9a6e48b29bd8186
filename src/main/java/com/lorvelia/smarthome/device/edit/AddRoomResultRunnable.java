/*
 * Runs once a new room comes back from another screen. It reads the room name and id from the
 * intent, adds a new room to the select-room activity's list, stores that list through the room
 * manager, saves it for the stored user key, and refreshes the list adapter.
 */
package com.lorvelia.smarthome.device.edit;

import android.content.Intent;

import com.lorvelia.smarthome.data.ServiceHolder;
import com.lorvelia.smarthome.net.entity.room.TRoom;
import com.lorvelia.smarthome.util.common.UserUtils;

class AddRoomResultRunnable implements Runnable {
    final TSelectRoomAcitvity activity;
    final Intent intent;

    AddRoomResultRunnable(TSelectRoomAcitvity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        String roomName = intent.getStringExtra("RoomName");
        int roomId = intent.getIntExtra("RoomId", -1);
        // -1 is the default when the "RoomId" extra is absent, so an intent without that extra
        // adds no room.
        if (roomId != -1) {
            TRoom room = new TRoom();
            room.setRid(roomId);
            room.setRoomname(roomName);
            activity.roomList.add(room);
            // The list is handed to the manager before saveRooms runs, so saving comes after the
            // new room has been appended.
            ServiceHolder.getRoomManager().setRoomList(activity.roomList);
            ServiceHolder.getRoomManager().saveRooms(activity, UserUtils.getStoredUserKey());
            activity.adapter.notifyDataSetChanged();
        }
    }
}
