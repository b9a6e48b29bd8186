/*
 * Handles taps in the room list of the quick-config screen. Every position except the last selects
 * that room and marks it in the adapter. The last position acts as an add-room entry that opens
 * the room creation screen for a result, capped at 20 rooms.
 */
package com.lorvelia.smarthome.device.add.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelia.smarthome.room.channel.AddRomAcitvity;
import com.lorvelia.smarthome.util.common.ToastUtil;

//房间的选择事件
class RoomSelectItemClickListener implements AdapterView.OnItemClickListener {
    final TQuickConfigActivity parent;

    RoomSelectItemClickListener(TQuickConfigActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent1, View view, int position, long id) {

        // The last adapter position is treated as the add entry; for example, with an adapter
        // count of 6, positions 0 to 4 pick a room from roomList and position 5 adds one.
        if (position != parent.adapter.getCount() - 1) {

            parent.roomId = parent.roomList.get(position).getRid();
            parent.roomName = parent.roomList.get(position).getRoomname();
            parent.adapter.setSelectPosition(position);
            parent.adapter.notifyDataSetChanged();

        } else if (position == parent.adapter.getCount() - 1) {
            //选择加号添加房间
            if (parent.roomList.size() >= 20) {
                ToastUtil.showToast(parent, "房间不允许超过20个");
            } else {
                //让页面跳到添加房间并且修改
                Intent intent = new Intent(parent, AddRomAcitvity.class);
                // The CREATE_ROOM request code lets the activity tell this result apart from its
                // other results.
                parent.startActivityForResult(intent, parent.CREATE_ROOM);
            }
        }
    }
}
