package com.lorvelia.smarthome.device.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.room.TRoom;

import java.util.List;

/**
 * Room grid for picking a device's room. One entry per room, then a last "add room" entry, so
 * getCount() is one more than the room count.
 */
public class TSelectRoomAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private final int itemLayout;
    protected final List<TRoom> roomList;
    protected int selectPosition = -1;

    public TSelectRoomAdapter(Context context, List<TRoom> roomList) {
        this(context, roomList, R.layout.item_select_room);
    }

    /**
     * itemLayout holds the TextView R.id.txt_room_name.
     */
    protected TSelectRoomAdapter(Context context, List<TRoom> roomList, int itemLayout) {
        inflater = LayoutInflater.from(context);
        this.roomList = roomList;
        this.itemLayout = itemLayout;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        return roomList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < roomList.size() ? roomList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemLayout, parent, false);
        }
        TextView txtRoomName = (TextView) convertView.findViewById(R.id.txt_room_name);
        if (position < roomList.size()) {
            txtRoomName.setText(roomList.get(position).getRoomname());
            txtRoomName.setSelected(position == selectPosition);
        } else {
            txtRoomName.setText("+ 添加房间");
            txtRoomName.setSelected(false);
        }
        return convertView;
    }
}
