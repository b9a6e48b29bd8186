/*
 * Handles a pick in the scene device list, where row 0 is the timer entry and the other rows are
 * devices. The timer path switches the scene to timed mode and opens the time setup screen. The
 * device path switches to device-trigger mode and opens the device's web page, along with any
 * conditions already chosen for that device. Both paths come back to the activity through
 * startActivityForResult, with request codes 3 and 1 respectively.
 */
package com.lorvelia.smarthome.scene;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.scene.build.TriggerDevice;
import com.lorvelia.smarthome.scene.newscene.TDeviceNotifiTimeSetingActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.web.TWebActivity;

import java.util.List;

class DeviceSelectListener implements TSceneSelectDeviceAdapter.OnItemClickListener {
    private final TAddSceneSelectDeviceActivity activity;

    DeviceSelectListener(TAddSceneSelectDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, TDevice device) {
        // Row 0 is the timer entry, not a device.
        if (position == 0) {
            // 设备触发模式下不能选择定时
            if (activity.sceneType == 0) {
                ToastUtil.showToast(activity, "设备触发模式，不允许选择定时");

            } else {
                // Mode 2 is timed. The adapter is refreshed so the rows reflect the new mode
                // before the time screen opens.
                activity.sceneType = 2;
                activity.adapter.setSceneType(activity.sceneType);
                activity.adapter.notifyDataSetChanged();
                Intent intent = new Intent(activity, TDeviceNotifiTimeSetingActivity.class);
                intent.putExtra("scenetype", 2);
                // Passes an existing time setting on, so the time screen receives it.
                if(activity.getIntent().hasExtra("triggerdevice_time")){
                    intent.putExtra("triggerdevice_time", activity.getIntent().getSerializableExtra("triggerdevice_time"));
                }
                activity.startActivityForResult(intent, 3);
            }

        } else {
            activity.sceneType = 0;
            Intent intent = new Intent(activity, TWebActivity.class);
            String url = device.getUrl();
            String selecturl;
            // Sub devices sharing this device's sn supply a fallback page when the device has no
            // url of its own.
            List<SubDevice> subDevices = TApplication.getLiteOrm().query(new QueryBuilder(SubDevice.class).where("sn=?", device.getSn()));
            // Example: an empty url with two sub devices found gives the first sub device's
            // selecturl, while a non-empty url is used as is.
            if (TextUtils.isEmpty(url) && subDevices != null && subDevices.size() > 0) {
                selecturl = subDevices.get(0).getSelecturl();
            } else {
                selecturl = url;
            }

            String data = null;
            if (activity.triggerDevices != null && activity.triggerDevices.size() > 0) {

                // The first trigger device with the same id supplies its condition list as JSON.
                // Without a match data stays null and appears in the URL as the text null.
                for (TriggerDevice triggerDevice : activity.triggerDevices) {
                    if (triggerDevice.getDevId() == device.getDevid()) {
                        data = new Gson().toJson(triggerDevice.getConditionList());
                        break;
                    }
                }
            }

            // The URL takes the shape selecturl&html=1&type=1&data=<json>&devid=<id>. Request code
            // 1 keeps this result apart from the timer screen's code 3.
            intent.putExtra("url", selecturl + "&html=1&type=1&data=" + data + "&devid=" + device.getDevid());
            activity.startActivityForResult(intent, 1);
        }
    }
}
