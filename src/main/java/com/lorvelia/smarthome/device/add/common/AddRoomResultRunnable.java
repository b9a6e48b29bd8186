/*
 * Appends a room returned in an Intent to the quick-config activity's room list. It then stores
 * the updated list through the room manager under the stored user key and refreshes the room
 * adapter so the new room appears.
 */
package com.lorvelia.smarthome.device.add.common;

import android.content.Intent;

import com.lorvelia.smarthome.data.ServiceHolder;
import com.lorvelia.smarthome.net.entity.room.TRoom;
import com.lorvelia.smarthome.util.common.UserUtils;

//返回房间信息
class AddRoomResultRunnable implements Runnable {
    final TQuickConfigActivity parent;
    final Intent intent;

    AddRoomResultRunnable(TQuickConfigActivity parent, Intent intent) {
        this.parent = parent;
        this.intent = intent;
    }

    @Override
    public void run() {
        String roomName = intent.getStringExtra("RoomName");
        int roomId = intent.getIntExtra("RoomId", -1);
        // RoomId defaults to -1 when the extra is absent, so a missing id skips the whole update
        // and the list stays as it was.
        if (roomId != -1) {
            TRoom room = new TRoom();
            room.setRoomname(roomName);
            room.setRid(roomId);
            parent.roomList.add(room);
            ServiceHolder.getRoomManager().setRoomList(parent.roomList);
            ServiceHolder.getRoomManager().saveRoomList(parent, UserUtils.getStoredUserKey());
            parent.adapter.notifyDataSetChanged();
        }
    }
}
