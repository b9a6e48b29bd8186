package com.lorvelia.smarthome.room.channel;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.forget.FormValidator;
import com.lorvelia.smarthome.net.entity.room.TRoom;
import com.lorvelia.smarthome.room.RoomApi;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.mobsandgeeks.saripaar.annotation.Required;

/**
 * 修改房间名称: the "room" extra is renamed on the server and handed back with result 1.
 */
public class TEditRoomNameAcitvity extends TBaseActivity {

    @Required(order = 1, message = "请输入房间名称")
    EditText editTextRom;
    ImageView clearText;
    TRoom room;
    private FormValidator validationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_room_name);
        room = (TRoom) getIntent().getSerializableExtra("room");
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setTitle("房间名称");
        editTextRom = (EditText) findViewById(R.id.edit_room_name);
        clearText = (ImageView) findViewById(R.id.icon_search_delete);
        if (room != null && room.getRoomname() != null) {
            editTextRom.setText(room.getRoomname());
            editTextRom.setSelection(editTextRom.getText().length());
        }
        clearText.setOnClickListener(new ClearTextClickListener(this));
        validationHelper = new FormValidator(this);
        validationHelper.setValidationCallback(new SaveConfirmCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            validationHelper.validate();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    final void save() {
        if (room == null || !CommonUtils.checkRoomName(editTextRom, context)) {
            return;
        }
        String name = editTextRom.getText().toString().trim();
        showLoadding(getString(R.string.loaddding_message));
        new RoomApi().editRoomName(room.getRid(), name, new EditRoomNameCallback(this, name));
    }
}
