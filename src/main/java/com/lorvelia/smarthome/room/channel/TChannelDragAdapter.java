/*
 * Builds on TSelectRoomAdapter's roomList and selectPosition and adds what TDragGridView needs:
 * hiding the dragged cell, moving a room within the list and removing one. Each of these keeps
 * selectPosition on the same room and redraws. Positions at or past the room count are invalid, so
 * the add cell can be neither dragged nor used as a drop target.
 */
package com.lorvelia.smarthome.room.channel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.edit.TSelectRoomAdapter;
import com.lorvelia.smarthome.net.entity.room.TRoom;

import java.util.List;

/**
 * The room cells of TChannelActivity plus a last "添加房间" cell; the selected room is marked, and the
 * drag grid reorders the shared room list through DragCallback.
 */
public class TChannelDragAdapter extends TSelectRoomAdapter implements DragCallback {

    /**
     * This cell is drawn invisible while its picture follows the finger; -1 hides none.
     */
    private int hidePosition = -1;

    public TChannelDragAdapter(Context context, List<TRoom> rooms, int selectPosition) {
        super(context, rooms, R.layout.item_channel_room);
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public void setSelectPosition(int selectPosition) {
        super.setSelectPosition(selectPosition);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        // Every cell is set explicitly, because recycled views would otherwise keep an old
        // invisible state.
        convertView.setVisibility(position == hidePosition ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    @Override
    public void removeItem(int position) {
        if (position >= 0 && position < roomList.size()) {
            roomList.remove(position);
            // Removing the selected room clears the selection, and removing a room before it
            // shifts it back; with 3 selected, removing 1 gives 2.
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
        TRoom moved = roomList.remove(originalPosition);
        roomList.add(newPosition, moved);
        // Example with rooms A B C D and C selected at 2: moving 0 to 3 gives B C D A and the
        // selection becomes 1, while moving 3 to 1 gives A D B C and the selection becomes 3.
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
        return position < 0 || position >= roomList.size();
    }
}
