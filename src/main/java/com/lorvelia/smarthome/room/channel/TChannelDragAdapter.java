package com.lorvelia.smarthome.room.channel;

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
 * The room cells of TChannelActivity plus a last "添加房间" cell; the selected room is marked, and the
 * drag grid reorders the shared room list through DragCallback.
 */
public class TChannelDragAdapter extends BaseAdapter implements DragCallback {

    private final Context context;
    private final List<TRoom> rooms;
    private int selectPosition;
    private int hidePosition = -1;

    public TChannelDragAdapter(Context context, List<TRoom> rooms, int selectPosition) {
        this.context = context;
        this.rooms = rooms;
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rooms.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < rooms.size() ? rooms.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_channel_room, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.txt_room_name);
        if (position < rooms.size()) {
            name.setText(rooms.get(position).getRoomname());
            name.setSelected(position == selectPosition);
        } else {
            name.setText("+ 添加房间");
            name.setSelected(false);
        }
        convertView.setVisibility(position == hidePosition ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    @Override
    public void removeItem(int position) {
        if (position >= 0 && position < rooms.size()) {
            rooms.remove(position);
            if (selectPosition == position) {
                selectPosition = -1;
            } else if (selectPosition > position) {
                selectPosition--;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void reorderItems(int originalPosition, int newPosition) {
        if (isInvalidPosition(originalPosition) || isInvalidPosition(newPosition)) {
            return;
        }
        TRoom moved = rooms.remove(originalPosition);
        rooms.add(newPosition, moved);
        if (selectPosition == originalPosition) {
            selectPosition = newPosition;
        } else if (originalPosition < selectPosition && newPosition >= selectPosition) {
            selectPosition--;
        } else if (originalPosition > selectPosition && newPosition <= selectPosition) {
            selectPosition++;
        }
        notifyDataSetChanged();
    }

    @Override
    public void setHideItem(int hidePosition) {
        this.hidePosition = hidePosition;
        notifyDataSetChanged();
    }

    @Override
    public boolean isInvalidPosition(int position) {
        return position < 0 || position >= rooms.size();
    }
}
