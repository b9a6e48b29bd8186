package com.lorvelia.smarthome.device.edit;

import com.litesuits.orm.LiteOrm;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.util.common.ToastUtil;

/**
 * Renames a device from the device settings screen (extras "device" and "subDevice");
 * SaveDevNameCallback stores the name and posts the device on the bus.
 */
public class TEditDevNameActivity extends TModifyDevNameActivity {

    SubDevice subDevice;
    LiteOrm liteOrm;

    @Override
    protected void initView() {
        super.initView();
        TApplication.change2ShareDb();
        liteOrm = TApplication.getLiteOrm();
        if (device == null) {
            ToastUtil.showToast(this, "获取设备信息失败");
            finish();
            return;
        }
        subDevice = (SubDevice) getIntent().getSerializableExtra("subDevice");
        if (subDevice == null) {
            subDevice = TEditDeviceActivity.findSubDevice(liteOrm, device.getSn());
        }
    }

    @Override
    boolean hasDevice() {
        return subDevice != null;
    }

    @Override
    ResponseListener<Integer> saveCallback() {
        return new SaveDevNameCallback(this);
    }
}
