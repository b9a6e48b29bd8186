package com.lorvelia.smarthome.device.edit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.api.DeviceApi;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.List;

/**
 * Renames a device from the device settings screen; SaveDevNameCallback stores the name and posts
 * the device on the bus.
 */
public class TEditDevNameActivity extends TBaseActivity {

    EditText editDevName;
    private ImageView clearName;
    TDevice device;
    SubDevice subDevice;
    LiteOrm liteOrm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_dev_name);
        device = (TDevice) getIntent().getSerializableExtra("device");
        subDevice = (SubDevice) getIntent().getSerializableExtra("subDevice");
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("设备名称");
        TApplication.change2ShareDb();
        liteOrm = TApplication.getLiteOrm();
        if (device == null) {
            ToastUtil.showToast(this, "获取设备信息失败");
            finish();
            return;
        }
        if (subDevice == null) {
            List<SubDevice> list = liteOrm.query(new QueryBuilder<SubDevice>(SubDevice.class).where("sn = ?", device.getSn()));
            if (list != null && list.size() > 0) {
                subDevice = list.get(0);
            }
        }
        editDevName = (EditText) findViewById(R.id.edit_dev_name);
        clearName = (ImageView) findViewById(R.id.icon_search_delete);
        clearName.setOnClickListener(new ClearEditNameListener(this));
        if (!TextUtils.isEmpty(device.getDevname())) {
            editDevName.setText(device.getDevname());
            editDevName.setSelection(editDevName.getText().length());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        String name = editDevName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "请输入设备名称");
        } else if (subDevice == null) {
            ToastUtil.showToast(this, "获取设备信息失败");
        } else {
            showLoadding(getString(R.string.loaddding_message));
            new DeviceApi().updateDevice(device.getSn(), device.getDevid(), name, null, new SaveDevNameCallback(this));
        }
    }
}
