/*
 * Handles taps in the select-room activity's room list. The adapter's last position acts as an
 * add-room entry. Any other position selects that room: its id and name are stored on the activity
 * and the adapter highlights it.
 */
package com.lorvelia.smarthome.device.edit;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelia.smarthome.room.channel.AddRomAcitvity;
import com.lorvelia.smarthome.util.common.ToastUtil;

class RoomItemClickListener implements AdapterView.OnItemClickListener {
    final TSelectRoomAcitvity activity;

    RoomItemClickListener(TSelectRoomAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions before the last one index roomList directly, so each of them must have a
        // matching room in the list.
        if (position != activity.adapter.getCount() - 1) {
            activity.roomId = activity.roomList.get(position).getRid();
            activity.roomName = activity.roomList.get(position).getRoomname();
            activity.adapter.setSelectPosition(position);
            activity.adapter.notifyDataSetChanged();
        } else if (position == activity.adapter.getCount() - 1) {
            // With 20 or more rooms already in the list, adding a room is refused. Otherwise the
            // add-room screen opens for a result under request code 103.
            if (activity.roomList.size() >= 20) {
                ToastUtil.showToast(activity, "房间不允许超过20个");
            } else {
                Intent intent = new Intent(activity, AddRomAcitvity.class);
                activity.startActivityForResult(intent, 103);
            }
        }
    }
}
