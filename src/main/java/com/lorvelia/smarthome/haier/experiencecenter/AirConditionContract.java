package com.lorvelia.smarthome.haier.experiencecenter;

import com.lorvelia.smarthome.net.entity.haier.TDeviceStatus;
import com.lorvelia.smarthome.ui.base.ErrorDisplay;

import java.util.List;

/**
 * Contract between the experience-center air cleaner screen and AirConditionPresenter. The
 * presenter calls a setter and then the matching update method. On/off values are the strings
 * "True" and "False".
 */
public interface AirConditionContract {

    interface AirConditionView extends ErrorDisplay<AirConditionPresenter> {
        void showStatus();

        void updateKidLockUI();

        void updateHealthUI();

        void updateTimerUI();

        void updateModeUI();

        void updateAirSpeedUI();

        void setMode(String mode);

        void setPowerStatus(String powerStatus);

        void setAirSpeed(int airSpeed);

        void setTimer(int timer, List<TDeviceStatus> list);

        void setHealth(String health);

        void setLock(String lock);
    }
}
