/*
 * Handles taps in the room list of TModifyDeviceRoomActivity, where the adapter's last position
 * serves as an add-room entry rather than a room.
 */
package com.lorvelia.smarthome.router;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelia.smarthome.net.entity.room.TRoom;
import com.lorvelia.smarthome.room.channel.AddRomAcitvity;
import com.lorvelia.smarthome.util.common.ToastUtil;

/**
 * 房间切换的点击事件
 */
class RoomItemClickListener implements AdapterView.OnItemClickListener {
    final TModifyDeviceRoomActivity activity;
    RoomItemClickListener(TModifyDeviceRoomActivity activity) { this.activity = activity; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any other row selects that room: its id and name stay on the activity for the later
        // save, and the adapter redraws with the new selected position.
        if (position != activity.adapter.getCount() - 1) {
            activity.roomId = activity.roomList.get(position).getRid();
            activity.roomName = activity.roomList.get(position).getRoomname();
            activity.adapter.setSelectPosition(position);
            activity.adapter.notifyDataSetChanged();
        } else if (position == activity.adapter.getCount() - 1) {
            // With 20 or more rooms already in roomList the add screen is not opened; otherwise it
            // starts with request code 103, which comes back to the activity with the add screen's
            // result.
            if (activity.roomList.size() >= 20) {
                ToastUtil.showToast(activity, "房间不允许超过20个");
            } else {
                Intent addroomintent = new Intent(activity, AddRomAcitvity.class);
                activity.startActivityForResult(addroomintent, 103);
            }
        }
    }
}
