/*
 * Declares the view side of the category list screen: it receives the category list, an empty
 * notice and its presenter, besides the inherited error display.
 */
package com.lorvelia.smarthome.device.category;

import com.lorvelia.smarthome.net.entity.device.DeviceCat;
import com.lorvelia.smarthome.ui.base.ErrorDisplay;

import java.util.List;

/**
 * 设备广场契约接口
 *
 */
public interface DevCatListContract {

    interface DevCatListView<T> extends ErrorDisplay<Object> {
        void showData(List<DeviceCat> data);

        void showEmpty(String msg, int code);

        void setPresenter(T presenter);
    }

}
