/*
 * Groups the devices stored in the local database by room for the device list. The presenter holds
 * a view set through attachView, which the constructor calls, and cleared by detachView. Each
 * loadDevicesByRoom call builds a fresh map, returns it, and also keeps it in devicesByRoom.
 */
package com.lorvelia.smarthome.device.newlist.presenter;

import com.litesuits.orm.LiteOrm;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.message.TMessageSetting;
import com.lorvelia.smarthome.net.entity.room.TRoom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceListPresenter {
    private LiteOrm liteOrm;
    private DeviceListContract.DeviceListView deviceListView;
    private Map<Integer, List<TDevice>> devicesByRoom;
    private List<TMessageSetting> messageSettings = new ArrayList<>();

    public DeviceListPresenter(DeviceListContract.DeviceListView deviceListView) {
        attachView(deviceListView);
        liteOrm = TApplication.getLiteOrm();
    }

    public void attachView(DeviceListContract.DeviceListView deviceListView) {
        this.deviceListView = deviceListView;
    }

    public void detachView() {
        deviceListView = null;
    }

    public Map<Integer, List<TDevice>> loadDevicesByRoom(List<TRoom> roomList) {
        // The ORM is fetched again after change2ShareDb so the query reads from the database that
        // call selects.
        TApplication.change2ShareDb();
        liteOrm = TApplication.getLiteOrm();
        devicesByRoom = new HashMap<>();
        List<TDevice> deviceList = liteOrm.query(TDevice.class);
        // For rooms 1 and 2 and visible devices in rooms 1, 1 and 3, the result is {1: two
        // devices, 2: empty list}. The room-3 device is left out, hidden devices are excluded, and
        // an empty room list gives an empty map.
        for (TRoom room : roomList) {
            List<TDevice> devices = new ArrayList<>();
            for (TDevice device : deviceList) {
                if (device.getRoomid() == room.getRid() && device.getHide() == 0) {
                    devices.add(device);
                }
            }
            // Every room gets an entry even with no devices; a room id repeated in roomList keeps
            // only the last list built.
            devicesByRoom.put(room.getRid(), devices);
        }
        return devicesByRoom;
    }
}
