/*
 * Applies a room created on the add-room screen to TModifyDeviceRoomActivity. It reads the name
 * and id from the returned intent and appends a new TRoom to roomList. It then saves the whole
 * list through RoomCache under the stored user key and refreshes the adapter.
 */
package com.lorvelia.smarthome.router;

import android.content.Intent;

import com.lorvelia.smarthome.net.entity.room.TRoom;
import com.lorvelia.smarthome.room.RoomCache;
import com.lorvelia.smarthome.util.common.UserUtils;

/**
 * 添加房间后回调
 */
class RoomAddRunnable implements Runnable {
    final TModifyDeviceRoomActivity activity;
    final Intent intent;
    RoomAddRunnable(TModifyDeviceRoomActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }
    @Override
    public void run() {
        // 获取房间名称
        String RoomName = intent.getStringExtra("RoomName");
        // 获取房间id
        int RoomId = intent.getIntExtra("RoomId", -1);
        // -1 is the default when the intent has no RoomId, so a missing id adds nothing and leaves
        // the list and cache unchanged.
        if (RoomId != -1) {
            TRoom room = new TRoom();
            room.setRoomname(RoomName);
            room.setRid(RoomId);
            activity.roomList.add(room);
            RoomCache roomCache = new RoomCache();
            roomCache.setRooms(activity.roomList);
            roomCache.saveRooms(activity, UserUtils.getStoredUserKey());
            activity.adapter.notifyDataSetChanged();
        }
    }
}
