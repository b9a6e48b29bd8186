/*
 * Edits a device name. initView prefills the field with the current name, and save validates the
 * trimmed text and sends it with the device's sn and id, the reply going to the listener from
 * saveCallback. hasDevice and saveCallback are the hooks TEditDevNameActivity overrides to require
 * its SubDevice and to use its own callback. saveOrUpdateDevice writes the name into the local
 * device record.
 */
package com.lorvelia.smarthome.device.edit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.api.DeviceApi;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.ui.base.TSaveMenuActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;

/**
 * Renames a camera. The caller gets the new name back under "devName".
 */
public class TModifyDevNameActivity extends TSaveMenuActivity {

    EditText editDevName;
    private ImageView clearName;
    TDevice device;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_dev_name);
        // Read before initView, which prefills the field from it.
        device = (TDevice) getIntent().getSerializableExtra("device");
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("设备名称");
        editDevName = (EditText) findViewById(R.id.edit_dev_name);
        clearName = (ImageView) findViewById(R.id.icon_search_delete);
        clearName.setOnClickListener(new ClearNameClickListener(this));
        if (device != null && !TextUtils.isEmpty(device.getDevname())) {
            editDevName.setText(device.getDevname());
            // Places the cursor after the prefilled name.
            editDevName.setSelection(editDevName.getText().length());
        }
    }

    @Override
    protected void save() {
        String name = editDevName.getText().toString().trim();
        // Whitespace-only input trims to empty and is refused like an empty field.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "请输入设备名称");
        } else if (!hasDevice()) {
            ToastUtil.showToast(this, "获取设备信息失败");
        } else {
            showLoadding(getString(R.string.loaddding_message));
            new DeviceApi().updateDevice(device.getSn(), device.getDevid(), name, null, saveCallback());
        }
    }

    /**
     * Whether what the rename needs is known.
     */
    boolean hasDevice() {
        return device != null;
    }

    /**
     * Handles the rename reply.
     */
    ResponseListener<Integer> saveCallback() {
        return new ModifyDevNameCallback(this);
    }

    /**
     * Stores the typed name on the local device record.
     */
    final void saveOrUpdateDevice() {
        // Takes the field's text as it stands, without the trim that save applies, and needs a
        // non-null device.
        device.setDevname(editDevName.getText().toString());
        TApplication.change2ShareDb();
        TApplication.getLiteOrm().update(device);
    }
}
