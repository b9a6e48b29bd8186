package com.lorvelia.smarthome.device.edit;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.GridView;

import com.litesuits.orm.LiteOrm;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.data.ServiceHolder;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.room.TRoom;
import com.lorvelia.smarthome.ui.base.TSaveMenuActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that picks the room of the "device" extra in the grid R.id.grid_room. The grid's last
 * entry adds a room (request CREATE_ROOM). Fields are public for the pickers' listeners and
 * callbacks in other packages.
 */
public abstract class TRoomPickerActivity extends TSaveMenuActivity {

    public static final int CREATE_ROOM = 103;

    public List<TRoom> roomList = new ArrayList<>();
    public TSelectRoomAdapter adapter;
    public int roomId = -1;
    public String roomName;
    public TDevice device;
    public LiteOrm liteOrm;

    /**
     * The task that adds the room the add-room screen answered with to roomList.
     */
    protected abstract Runnable roomAdded(Intent data);

    /**
     * Sets up the toolbar and the shared database. Without a device it says so, finishes and
     * returns false.
     */
    protected boolean initDevice(String title) {
        setToolbar();
        setPageTitle(title);
        TApplication.change2ShareDb();
        liteOrm = TApplication.getLiteOrm();
        if (device == null) {
            ToastUtil.showToast(this, "获取设备信息失败");
            finish();
            return false;
        }
        return true;
    }

    /**
     * Shows the stored rooms; the room whose id is preselect starts selected.
     */
    protected void showRooms(int preselect, AdapterView.OnItemClickListener listener) {
        List<TRoom> rooms = ServiceHolder.getRoomManager().loadRooms(this, UserUtils.getStoredUserKey());
        if (rooms != null) {
            roomList.addAll(rooms);
        }
        GridView gridRoom = (GridView) findViewById(R.id.grid_room);
        adapter = new TSelectRoomAdapter(this, roomList);
        for (int i = 0; i < roomList.size(); i++) {
            if (roomList.get(i).getRid() == preselect) {
                roomId = roomList.get(i).getRid();
                roomName = roomList.get(i).getRoomname();
                adapter.setSelectPosition(i);
                break;
            }
        }
        gridRoom.setAdapter(adapter);
        gridRoom.setOnItemClickListener(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add-room screen answers with its own result code; a missing RoomId is ignored by the
        // task.
        if (requestCode == CREATE_ROOM && data != null) {
            runOnUiThread(roomAdded(data));
        }
    }
}
