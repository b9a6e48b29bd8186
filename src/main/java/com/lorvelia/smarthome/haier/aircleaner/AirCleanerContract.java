/*
 * Declares the view and presenter pair for the air cleaner screen: presenter commands send device
 * requests, and the view's setters and update methods are called only once a reply arrives.
 */
package com.lorvelia.smarthome.haier.aircleaner;

import com.lorvelia.smarthome.net.entity.haier.TAirCleanerInfo;
import com.lorvelia.smarthome.ui.base.ErrorDisplay;

public interface AirCleanerContract{
    interface AirCleanerView<T> extends ErrorDisplay<AirCleanerPresenter>{
        void showLoaddingMsg();
        void dissmissLoaddingMsg();
        void setFlag(boolean result);
        void showHintMsg(String hintMsg);
        void showStatus();
        void updateKidLockUI();
        void updateHealthUI();
        void updateTimerUI();
        void updateModeUI();
        void updateAirSpeedUI();
        void setMode(int mode);
        void setPowerStatus(boolean powerStatus);
        void setAirSpeed(int airSpeed);
        void setTimer(int timer);
        void setHealth(boolean health);
        void setLock(boolean lockStatus);
    }

    interface AirCleanerPresenter{
        /**
         * Stores the ids sent with every later command, so call it before any command method;
         * until then null ids are passed along.
         */
        void init(String deviceId,String productId,String deviceKey);
        void turnOn();
        void turnOff();
        void setMode(int mode);
        void setAirSpeed(int airSpeed);
        void setTimer(int hours, TAirCleanerInfo info);
        void syncStatus(TAirCleanerInfo info);
        void setLock(boolean locked);
        void release();
    }
}
