/*
 * On save, the typed name is checked with CommonUtils.checkRoomName, a loading dialog is shown,
 * and the name is sent through RoomApi.addRoom. A positive id in the reply closes the screen with
 * RESULT_OK and the name and id as extras. A missing or non-positive id, or a request error, keeps
 * the screen open and shows a toast.
 */
package com.lorvelia.smarthome.room.channel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.room.RoomApi;
import com.lorvelia.smarthome.ui.base.TSaveMenuActivity;
import com.lorvelia.smarthome.util.common.CommonUtils;

/**
 * 添加房间: creates a room on the server and returns its "RoomName" and "RoomId" to the caller.
 */
public class AddRomAcitvity extends TSaveMenuActivity {

    EditText editRoomName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_room);
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setTitle("添加房间");
        editRoomName = (EditText) findViewById(R.id.edit_room_name);
    }

    @Override
    protected void save() {
        // checkRoomName receives the EditText itself; a false result stops the save before any
        // request is made.
        if (!CommonUtils.checkRoomName(editRoomName, context)) {
            return;
        }
        // The trimmed name is both sent and returned, so "  Kitchen " is saved as "Kitchen".
        final String name = editRoomName.getText().toString().trim();
        showLoadding(getString(R.string.loaddding_message));
        new RoomApi().addRoom(name, new ResponseListener<Integer>() {
            @Override
            public void onSuccess(ApiResponse<Integer> response) {
                dismissLoadding();
                // A null reply, null data, or an id of 0 or below is treated as failure; only a
                // positive id is taken as the new room.
                if (response != null && response.getData() != null && response.getData() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("RoomName", name);
                    // intValue unboxes the Integer, so the extra is an int that the caller reads
                    // with getIntExtra.
                    intent.putExtra("RoomId", response.getData().intValue());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(AddRomAcitvity.this, "服务器数据异常，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(RequestError error) {
                dismissLoadding();
                // Shows the server's error message when there is one, and a fixed failure text
                // otherwise.
                Toast.makeText(AddRomAcitvity.this, TextUtils.isEmpty(error.getMessage()) ? "添加房间失败" : error.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }

            // Nothing is left to do here, because both outcomes already dismiss the loading
            // dialog.
            @Override
            public void onFinish() {
            }
        });
    }
}
