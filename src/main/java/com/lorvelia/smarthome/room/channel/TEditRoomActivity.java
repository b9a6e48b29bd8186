package com.lorvelia.smarthome.room.channel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.room.TRoom;
import com.lorvelia.smarthome.room.RoomApi;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

/**
 * 编辑房间: rename (through TEditRoomNameAcitvity), delete, or go back with the room (result 1);
 * a deletion returns result 2.
 */
public class TEditRoomActivity extends TBaseActivity implements View.OnClickListener {

    private static final int REQUEST_EDIT_NAME = 1;

    TRoom room;
    Intent intent;
    private TextView roomName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_room);
        room = (TRoom) getIntent().getSerializableExtra("room");
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setTitle("编辑房间");
        roomName = (TextView) findViewById(R.id.txt_room_name);
        if (room != null) {
            roomName.setText(room.getRoomname());
        }
        findViewById(R.id.layout_room_name).setOnClickListener(this);
        findViewById(R.id.btn_delete_room).setOnClickListener(this);
        findViewById(R.id.btn_save_room).setOnClickListener(new SaveRoomClickListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_room_name) {
            Intent nameIntent = new Intent(this, TEditRoomNameAcitvity.class);
            nameIntent.putExtra("room", room);
            startActivityForResult(nameIntent, REQUEST_EDIT_NAME);
        } else if (id == R.id.btn_delete_room) {
            new AlertDialog.Builder(this)
                    .setMessage("确定删除该房间吗？")
                    .setPositiveButton("删除", new DeleteRoomClickListener(this))
                    .setNegativeButton("取消", new CancelDialogClickListener(this))
                    .create().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT_NAME && resultCode == 1 && data != null) {
            room = (TRoom) data.getSerializableExtra("room");
            roomName.setText(room.getRoomname());
        }
    }

    final void deleteRoom(TRoom room) {
        if (room == null) {
            return;
        }
        showLoadding(getString(R.string.loaddding_message));
        new RoomApi().deleteRoom(room.getRid(), new RoomDeleteCallback(this, room));
    }
}
