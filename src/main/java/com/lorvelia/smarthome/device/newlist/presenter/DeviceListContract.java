/*
 * Declares the view contract for the device list presenter.
 */
package com.lorvelia.smarthome.device.newlist.presenter;

import com.lorvelia.smarthome.ui.base.ErrorDisplay;

public interface DeviceListContract {
    interface DeviceListView<T> extends ErrorDisplay<Object> {

    }
}
