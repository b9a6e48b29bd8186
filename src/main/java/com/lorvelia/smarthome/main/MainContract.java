package com.lorvelia.smarthome.main;

import com.lorvelia.smarthome.net.entity.main.TMainPageData;
import com.lorvelia.smarthome.ui.base.ErrorDisplay;

import java.util.List;

/**
 * Contract between MainActivity (and the share screens) and MainPresenter.
 */
public interface MainContract {
    interface MainContractPresenter {
        void loadRooms();

        void loadSharedRooms();

        void loadDeviceCategories();

        void loadBaseData();

        void loadHaierDevices();

        void loadGateways();

        void loadThirdPartyDevices();

        /**
         * After this call, responses that are still in flight no longer reach the view.
         */
        void release();
    }

    interface MainContractView extends ErrorDisplay<MainContractPresenter> {
        void getRoomUpdate(List roomList);

        void getDevUpdate(TMainPageData mainPageData);

        void getShareUpdate();
    }
}
