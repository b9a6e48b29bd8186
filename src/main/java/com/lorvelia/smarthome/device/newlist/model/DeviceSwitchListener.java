/*
 * Turns a toggle of a device row's switch into a control command and sends it through the adapter.
 * It reads the on or off TCommand from the row's SubDevice, then builds the URI query from the
 * stored user key, device id and command Mtype. It adapts the payload to the device channel, fills
 * a TControllArgs, and calls TNewDeviceAdapter.sendControlCommand.
 */
package com.lorvelia.smarthome.device.newlist.model;

import android.widget.CompoundButton;

import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TCommand;
import com.lorvelia.smarthome.net.entity.device.TControllArgs;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.util.common.UserUtils;

class DeviceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final TNewDeviceAdapter adapter;
    final SubDevice subDevice;
    final TDevice device;

    DeviceSwitchListener(TNewDeviceAdapter adapter, SubDevice subDevice, TDevice device) {
        this.adapter = adapter;
        this.subDevice = subDevice;
        this.device = device;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {//开启
            TCommand command = subDevice.getCommand().getOn();
            // If the SubDevice defines no on command, nothing is sent and the switch keeps the
            // state the user gave it.
            if (command == null) return;
            // Produces "srcid=<user key>&destid=<devid>&Mtype=<mtype>&utype=1". The same user key
            // is also set as srcid below.
            final String uri_query = "srcid=" + UserUtils.getStoredUserKey() + "&destid=" + device.getDevid() + "&Mtype=" + command.getQuery().getMtype() + "&utype=1";
            // Channel 0 keeps the template payload. For channel 2, for example, every "[1]" in the
            // payload becomes "[2]".
            String payLoad = device.getChannel() == 0 ? command.getPayload() : command.getPayload().replace("[1]", "[" + device.getChannel() + "]");
            TControllArgs controllArgs = new TControllArgs();
            controllArgs.setPayload(payLoad);
            controllArgs.setUri_query(uri_query);
            controllArgs.setUri_path(command.getUrl());
            controllArgs.setDestid(device.getDevid() + "");
            controllArgs.setMtype(command.getQuery().getMtype());
            controllArgs.setSrcid(UserUtils.getStoredUserKey());
            controllArgs.setType(1);
            adapter.sendControlCommand(controllArgs);
        } else {    //关闭
            TCommand command = subDevice.getCommand().getOff();
            // Mirrors the on branch, using the off command; a missing off command sends nothing.
            if (command == null) return;
            final String uri_query = "srcid=" + UserUtils.getStoredUserKey() + "&destid=" + device.getDevid() + "&Mtype=" + command.getQuery().getMtype() + "&utype=1";
            String payLoad = device.getChannel() == 0 ? command.getPayload() : command.getPayload().replace("[1]", "[" + device.getChannel() + "]");
            TControllArgs controllArgs = new TControllArgs();
            controllArgs.setPayload(payLoad);
            controllArgs.setUri_query(uri_query);
            controllArgs.setUri_path(command.getUrl());
            controllArgs.setDestid(device.getDevid() + "");
            controllArgs.setMtype(command.getQuery().getMtype());
            controllArgs.setSrcid(UserUtils.getStoredUserKey());
            controllArgs.setType(1);
            adapter.sendControlCommand(controllArgs);
        }
    }
}
