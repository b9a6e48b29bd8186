/*
 * The grid shows showDataList, which is first loaded from ServiceHolder.getRoomManager() for the
 * stored user key; the intent's "position" extra marks the selected room and is -1 when absent.
 * Drags, edits and deletions all end in roomsChanged, which hands the list back to that cache,
 * saves it under the same key, redraws and posts a TYPE_CHANGE_ITEM event. Picking a room posts
 * TYPE_CLICK_ITEM and closes the screen. A newly added room comes back through onActivityResult
 * and is handled by AddRoomTask on the handler.
 */
package com.lorvelia.smarthome.room.channel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.data.ServiceHolder;
import com.lorvelia.smarthome.net.entity.room.TRoom;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.lorvelia.smarthome.util.event.RoomChangeEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间管理: the user's rooms as a grid. A tap selects a room for the device list (or, in edit mode,
 * opens it for editing), a long press drags it to a new place, the last cell adds a room. Every change
 * is saved locally and announced with a RoomChangeEvent.
 */
public class TChannelActivity extends TBaseActivity implements AdapterView.OnItemClickListener,
        TDragGridView.OnItemMovedListener, View.OnClickListener {

    private static final int REQUEST_ADD_ROOM = 103;
    private static final int REQUEST_EDIT_ROOM = 104;
    /**
     * The room limit; when the list holds this many rooms, tapping the add cell shows a toast
     * instead of opening AddRomAcitvity.
     */
    private static final int MAX_ROOMS = 20;

    /**
     * The list that the adapter and the events are built from; because it is final, it is only
     * ever changed in place.
     */
    final List<TRoom> showDataList = new ArrayList<>();
    TChannelDragAdapter showDragAdapter;
    private TDragGridView gridView;
    private TextView editText;
    /**
     * Flipped by the edit/done text. While it is true, a tap opens the room editor instead of
     * selecting the room.
     */
    private boolean editMode;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setTitle("房间管理");
        gridView = (TDragGridView) findViewById(R.id.drag_grid_room);
        editText = (TextView) findViewById(R.id.txt_edit);
        editText.setOnClickListener(this);
        // loadRooms also makes the cache hold the user's stored rooms. addAll puts those rooms
        // into this screen's own list.
        showDataList.addAll(ServiceHolder.getRoomManager().loadRooms(this, UserUtils.getStoredUserKey()));
        showDragAdapter = new TChannelDragAdapter(this, showDataList, getIntent().getIntExtra("position", -1));
        gridView.setAdapter(showDragAdapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemMovedListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_edit) {
            editMode = !editMode;
            editText.setText(editMode ? "完成" : "编辑");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to the room count is the extra add cell after the last room. With 20
        // rooms, a tap at position 20 only shows the limit toast.
        if (position >= showDataList.size()) {
            if (showDataList.size() >= MAX_ROOMS) {
                ToastUtil.showToast(this, "房间不允许超过20个");
            } else {
                startActivityForResult(new Intent(this, AddRomAcitvity.class), REQUEST_ADD_ROOM);
            }
        } else if (editMode) {
            Intent intent = new Intent(this, TEditRoomActivity.class);
            intent.putExtra("room", showDataList.get(position));
            startActivityForResult(intent, REQUEST_EDIT_ROOM);
        } else {
            // Marks the room, posts the whole list with the chosen index, then closes; the event
            // carries showDataList itself.
            showDragAdapter.setSelectPosition(position);
            MainThreadBus.getInstance().postEvent(
                    new RoomChangeEvent(showDataList, position, RoomChangeEvent.TYPE_CLICK_ITEM));
            finish();
        }
    }

    /**
     * The adapter has already reordered the rooms during the drag, so saving and announcing are
     * all that remain.
     */
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        roomsChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that finishes without result data leaves the list unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_ADD_ROOM) {
            // Posting instead of running here makes AddRoomTask run on the main thread after this
            // callback returns.
            handler.post(new AddRoomTask(this, data));
        } else if (requestCode == REQUEST_EDIT_ROOM) {
            TRoom room = (TRoom) data.getSerializableExtra("room");
            // Rooms are matched by rid, and a returned room no longer in the list is ignored.
            int index = indexOf(room);
            if (index < 0) {
                return;
            }
            // resultCode 1 replaces the entry with the returned room. resultCode 2 removes it
            // through the adapter, so the selected index is adjusted with it.
            if (resultCode == 1) {
                showDataList.set(index, room);
                roomsChanged();
            } else if (resultCode == 2) {
                showDragAdapter.removeItem(index);
                roomsChanged();
            }
        }
    }

    private int indexOf(TRoom room) {
        if (room != null) {
            for (int i = 0; i < showDataList.size(); i++) {
                if (showDataList.get(i).getRid() == room.getRid()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Runs in this order: cache, storage, screen, then event. The event carries the adapter's
     * selection, already adjusted for moves and deletions.
     */
    private void roomsChanged() {
        ServiceHolder.getRoomManager().setRooms(showDataList);
        ServiceHolder.getRoomManager().saveRooms(this, UserUtils.getStoredUserKey());
        showDragAdapter.notifyDataSetChanged();
        MainThreadBus.getInstance().postEvent(
                new RoomChangeEvent(showDataList, showDragAdapter.getSelectPosition(), RoomChangeEvent.TYPE_CHANGE_ITEM));
    }
}
