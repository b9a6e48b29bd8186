/*
 * Adds a newly created room, taken from the intent's "RoomName" and "RoomId" extras, to the
 * activity's room list. It then hands the whole list to ServiceHolder's saveRooms and syncRooms,
 * refreshes the drag adapter and posts a RoomChangeEvent with the list and the current selection.
 */
package com.lorvelia.smarthome.room.channel;

import android.content.Intent;

import com.lorvelia.smarthome.data.ServiceHolder;
import com.lorvelia.smarthome.net.entity.room.TRoom;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.lorvelia.smarthome.util.event.RoomChangeEvent;

class AddRoomTask implements Runnable {

    final TChannelActivity activity;
    final Intent intent;

    AddRoomTask(TChannelActivity acitvity, Intent intent) {
        this.activity = acitvity;
        this.intent = intent;
    }

    @Override
    public void run() {
        String name = intent.getStringExtra("RoomName");
        int rid = intent.getIntExtra("RoomId", -1);
        // An intent without a "RoomId" extra gives -1, so nothing is added, saved, synced or
        // posted.
        if (rid != -1) {
            TRoom room = new TRoom();
            room.setRoomname(name);
            room.setRid(rid);
            activity.showDataList.add(room);
            // The list is saved before the sync is started, so the sync is given the list that
            // already holds the new room.
            ServiceHolder.getInstance().saveRooms(
                    activity.showDataList);
            ServiceHolder.getInstance().syncRooms(
                    activity, UserUtils.getStoredUserKey());
            activity.showDragAdapter.notifyDataSetChanged();
            MainThreadBus.getInstance().postEvent(
                    new RoomChangeEvent(activity.showDataList, activity.showDragAdapter.getSelectPosition(), 2));
        }
    }
}
