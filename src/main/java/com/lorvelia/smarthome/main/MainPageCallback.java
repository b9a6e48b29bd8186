/*
 * Syncs the main page's device and gateway lists from the server into the presenter's liteOrm
 * database, then passes the payload to the presenter's view. Each device first takes its zigbee
 * type and category name from the stored SubDevice with the same sn. When a table already has
 * rows, each incoming item copies the top flag and time of the stored row with the same devid, and
 * then the table is cleared and rewritten. Errors show the server's message, or a fixed text when
 * that message is empty.
 */
package com.lorvelia.smarthome.main;

import android.text.TextUtils;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.device.TGateWay;
import com.lorvelia.smarthome.net.entity.main.TMainPageData;

import java.util.List;

class MainPageCallback implements ResponseListener<TMainPageData> {

    final MainPresenter presenter;

    MainPageCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResponse<TMainPageData> response) {

        if (response.getData() != null) {

            List<TDevice> devices = response.getData().getDevices();

            List<TGateWay> gateWays = response.getData().getGateways();

            // A null or empty device list skips the sub-device fill and the merge and goes to
            // liteOrm.delete(TDevice.class) instead.
            if (devices != null && devices.size() != 0) {

                // fill zigbee type and category name from the stored sub device with the same sn
                for (TDevice device : devices
                        ) {

                    QueryBuilder subDeviceQuery = new QueryBuilder<>
                            (SubDevice.class).where("sn = ?", device.getSn());

                    // Only the first matching row is used; with no match the device keeps the
                    // zigbee type and category name it arrived with.
                    List<SubDevice> subDevices = presenter.liteOrm.query(subDeviceQuery);

                    if (subDevices != null && subDevices.size() > 0) {
                        SubDevice subDevice = subDevices.get(0);
                        device.setZigbee_type(subDevice.getZigbee_type());

                        device.setCatName(subDevice.getCatname());
                    }
                }


                // An empty table has no local values to keep, so the list is saved as it arrived.
                if (presenter.liteOrm.queryCount(TDevice.class) == 0) {

                    presenter.liteOrm.save(devices);
                } else {

                    List<TDevice> storedDevices = presenter
                            .liteOrm.query(TDevice.class);

                    // keep the locally stored top flag and time of each device
                    for (TDevice device : devices
                            ) {
                        for (TDevice stored : storedDevices) {
                            // When several stored rows share a devid, the last match in stored
                            // order decides the copied values.
                            if (device.getDevid() == stored.getDevid()) {
                                device.setTop(stored.getTop());
                                device.setTime(stored.getTime());
                            }
                        }
                    }

                    // Clearing before saving makes the table hold exactly the server's list, so a
                    // device missing from the response also disappears locally.
                    presenter.liteOrm.deleteAll(TDevice.class);
                    presenter.liteOrm.save(devices);
                }
            } else {
                presenter.liteOrm.delete(TDevice.class);
            }

            if (gateWays != null && gateWays.size() != 0) {
                // Gateways follow the same rule as devices: an empty table is written directly;
                // otherwise top and time are merged by devid and the table is rewritten.
                if (presenter.liteOrm.queryCount(TGateWay.class) == 0) {
                    presenter.liteOrm.save(gateWays);
                } else {
                    List<TGateWay> storedGateways = presenter
                            .liteOrm.query(TGateWay.class);

                    for (TGateWay w : gateWays
                            ) {
                        for (TGateWay storedGateway : storedGateways) {
                            if (w.getDevid() == storedGateway.getDevid()) {
                                w.setTop(storedGateway.getTop());
                                w.setTime(storedGateway.getTime());
                            }
                        }
                    }

                    presenter.liteOrm.deleteAll(TGateWay.class);
                    presenter.liteOrm.save(gateWays);
                }
            } else {
                presenter.liteOrm.delete(TGateWay.class);
            }

            // The lists are cleared only after getDevUpdate returns and only when a view is
            // attached; with no view they are left as they are.
            if (presenter.view != null) {
                presenter.view.getDevUpdate(response.getData());
                if (devices != null) {
                    devices.clear();
                }
                if (gateWays != null) {
                    gateWays.clear();
                }
            }

        } else {
            // A null payload makes the same liteOrm.deleteAll calls that run before the lists are
            // reinserted above, for both tables.
            presenter.liteOrm.deleteAll(TDevice.class);
            presenter.liteOrm.deleteAll(TGateWay.class);
        }
    }

    @Override
    public void onError(RequestError error) {
        if (this.presenter.view != null) {
            // A null or empty message falls back to a fixed text, so the view never receives a
            // blank error.
            if (!TextUtils.isEmpty(error.getMessage())) {
                this.presenter.view.showError(error.getMessage(), 0);

            } else {
                this.presenter.view.showError("获取设备列表失败", 0);
            }
        }
    }

    @Override
    public void onFinish() {

    }
}
