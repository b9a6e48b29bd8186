/*
 * Replaces the stored device categories and their sub-devices with the server's list, or shows a
 * toast when the payload is null. Request errors go to the presenter's view when one is attached.
 * Writes go to the shared database: the callback switches to it and then assigns it to the
 * presenter's liteOrm field, so later presenter queries also use that database.
 */
package com.lorvelia.smarthome.main;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.DeviceCat;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.List;

class DeviceCatCallback implements ResponseListener<List<DeviceCat>> {

    final MainPresenter presenter;

    DeviceCatCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResponse<List<DeviceCat>> response) {
        if (response.getData() != null) {

            // The switch has to come before getLiteOrm so that both tables are cleared and
            // rewritten in the shared database.
            TApplication.change2ShareDb();
            presenter.liteOrm = TApplication.getLiteOrm();
            presenter.liteOrm.deleteAll(DeviceCat.class);
            presenter.liteOrm.deleteAll(SubDevice.class);

            presenter.liteOrm.save(response.getData());

            for (DeviceCat cat : response.getData()
                    ) {
                for (SubDevice device : cat.getSub()
                        ) {
                    // Each sub-device takes its parent category's id before it is saved; for
                    // example, category 5 with two sub-devices stores both rows with category_id
                    // 5.
                    device.setCategory_id(cat.getId());
                    presenter.liteOrm.save(device);
                }
            }
        } else {
            ToastUtil.showToast(presenter.context, "获取设备分类信息失败！");
        }
    }

    @Override
    public void onError(RequestError error) {
        if (this.presenter.view != null) {
            this.presenter.view.showError(error.getMessage(), 0);

        }
    }

    @Override
    public void onFinish() {

    }
}
