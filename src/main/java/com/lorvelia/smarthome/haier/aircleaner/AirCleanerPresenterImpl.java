/*
 * Turns screen actions into device commands and reports their outcome back to the view. Each
 * command method shows the loading message, refills the one shared statusList with name/value
 * TDeviceStatus pairs, raises the view flag and hands the list to operateDevice with a callback
 * that keeps the requested value. The callbacks read this presenter's view field when the reply
 * arrives, so view state changes only after a reply and not after release. init must run before
 * any command, since its ids go into every request.
 */
package com.lorvelia.smarthome.haier.aircleaner;

import com.lorvelia.smarthome.net.api.HaierDeviceApi;
import com.lorvelia.smarthome.net.entity.haier.TAirCleanerInfo;
import com.lorvelia.smarthome.net.entity.haier.TDeviceStatus;
import com.lorvelia.smarthome.util.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AirCleanerPresenterImpl implements AirCleanerContract.AirCleanerPresenter {
    /**
     * Package-visible so the callbacks in this package can read it at reply time; it is null after
     * release or if the constructor was given null.
     */
    AirCleanerContract.AirCleanerView view;

    /**
     * One list is reused by every command; each method clears it before adding, so a request
     * carries only that command's entries.
     */
    private List<TDeviceStatus> statusList;
    private String deviceId;
    private String productId;
    private String deviceKey;

    public AirCleanerPresenterImpl(AirCleanerContract.AirCleanerView view) {
        this.statusList = new ArrayList<>();
        this.attachView(view);
    }

    @Override
    public void init(String deviceId, String productId, String deviceKey) {
        this.deviceId = deviceId;
        this.productId = productId;
        this.deviceKey = deviceKey;
    }

    @Override
    public void turnOn() {
        // The null-view guard turns every command into a no-op after release, which also keeps the
        // nulled statusList from being touched.
        if (view != null) {
            view.showLoaddingMsg();
            // Boolean device properties are sent as the strings "True" and "False".
            TDeviceStatus status = new TDeviceStatus("onOffStatus", "True");
            statusList.clear();
            statusList.add(status);
            view.setFlag(true);
            HaierDeviceApi api = new HaierDeviceApi();
            api.operateDevice(deviceId, productId, deviceKey, statusList, null, new PowerOnCallback(this));
        }
    }

    @Override
    public void turnOff() {
        if (view != null) {
            view.showLoaddingMsg();
            TDeviceStatus status = new TDeviceStatus("onOffStatus", "False");
            statusList.clear();
            statusList.add(status);
            view.setFlag(true);
            HaierDeviceApi api = new HaierDeviceApi();
            api.operateDevice(deviceId, productId, deviceKey, statusList, null, new PowerOffCallback(this));
        }
    }

    @Override
    public void setMode(int mode) {
        if (view != null) {
            view.showLoaddingMsg();
            // Numbers are sent as decimal text, for example mode 3 becomes "3".
            TDeviceStatus statusMode = new TDeviceStatus("mode", mode + "");
            statusList.clear();
            statusList.add(statusMode);
            view.setFlag(true);
            HaierDeviceApi api = new HaierDeviceApi();
            // The callback keeps the requested mode so the view is updated to it only once the
            // device accepts the command.
            api.operateDevice(deviceId, productId, deviceKey, statusList, null, new ModeCallback(this, mode));
        }
    }

    @Override
    public void setAirSpeed(int airSpeed) {
        if (view != null) {
            view.showLoaddingMsg();
            TDeviceStatus statusWindSpeed = new TDeviceStatus("windSpeed", airSpeed + "");
            statusList.clear();
            statusList.add(statusWindSpeed);
            view.setFlag(true);
            HaierDeviceApi api = new HaierDeviceApi();
            api.operateDevice(deviceId, productId, deviceKey, statusList, null, new AirSpeedCallback(this, airSpeed));
        }
    }

    /**
     * Sends a full 15-entry state snapshot rather than only the timer, with mode, speed, power,
     * lock and health copied from info; info and its speciality must be non-null.
     */
    @Override
    public void setTimer(int hours, TAirCleanerInfo info) {
        if (view != null) {
            view.showLoaddingMsg();
            // Only whole hours are set: minutes are always "0", so hours 2 sends HH "2" and MM
            // "0".
            TDeviceStatus statusHC = new TDeviceStatus("timingPowerOffHH", hours + "");
            TDeviceStatus statusMM = new TDeviceStatus("timingPowerOffMM", "" + 0);
            TDeviceStatus statusMode = new TDeviceStatus("mode", info.getMode() + "");
            TDeviceStatus statusWindSpeed = new TDeviceStatus("windSpeed", info.getWindSpeed() + "");
            TDeviceStatus statusFragrance = new TDeviceStatus("fragrance", 0 + "");
            TDeviceStatus statusWindDirection = new TDeviceStatus("windDirection", "1");
            // The timer flag follows hours: 0 sends "False", any other value sends "True".
            TDeviceStatus statusTimingPowerOffStatus = hours == 0 ? new TDeviceStatus("timingPowerOffStatus", "False") : new TDeviceStatus("timingPowerOffStatus", "True");
            TDeviceStatus statusOnOff = info.isOnOff() ? new TDeviceStatus("onOffStatus", "True") : new TDeviceStatus("onOffStatus", "False");
            TDeviceStatus statusHumi = new TDeviceStatus("humidificationStatus", "False");
            TDeviceStatus statusEcho = new TDeviceStatus("echoStatus", "False");
            TDeviceStatus statusPlay = new TDeviceStatus("screenDisplayStatus", "False");
            TDeviceStatus statusLock = info.getSpeciality().isLockStatus() ? new TDeviceStatus("lockStatus", "True") : new TDeviceStatus("lockStatus", "False");
            TDeviceStatus statusIcon = new TDeviceStatus("timingIconDisplayStatus", "True");
            // targetHumidity always carries the same fixed text value, here and in syncStatus.
            TDeviceStatus statusTarget = new TDeviceStatus("targetHumidity", "\u65e0\u6e7f\u5ea6");
            TDeviceStatus statusHealth = info.getSpeciality().isHealthMode() ? new TDeviceStatus("healthMode", "True") : new TDeviceStatus("healthMode", "False");
            statusList.clear();
            statusList.add(statusHC);
            statusList.add(statusMM);
            statusList.add(statusMode);
            statusList.add(statusWindSpeed);
            statusList.add(statusFragrance);
            statusList.add(statusWindDirection);
            statusList.add(statusTimingPowerOffStatus);
            statusList.add(statusOnOff);
            statusList.add(statusHumi);
            statusList.add(statusEcho);
            statusList.add(statusPlay);
            statusList.add(statusLock);
            statusList.add(statusIcon);
            statusList.add(statusTarget);
            statusList.add(statusHealth);
            view.setFlag(true);
            HaierDeviceApi api = new HaierDeviceApi();
            api.operateDevice(deviceId, productId, deviceKey, statusList, null, new TimerCallback(this, hours));
        }
    }

    /**
     * Resends the whole 15-entry state from info, with timer hours and minutes taken from its
     * speciality; the same info goes to HealthCallback, which derives the new health value from
     * it.
     */
    @Override
    public void syncStatus(TAirCleanerInfo info) {
        if (view != null) {
            view.showLoaddingMsg();
            statusList.clear();
            statusList.add(new TDeviceStatus("mode", info.getMode() + ""));
            statusList.add(new TDeviceStatus("windSpeed", info.getWindSpeed() + ""));
            statusList.add(new TDeviceStatus("fragrance", 0 + ""));
            statusList.add(new TDeviceStatus("windDirection", "1"));
            statusList.add(new TDeviceStatus("timingPowerOffHH", info.getSpeciality().getTimingPowerOffHH() + ""));
            statusList.add(new TDeviceStatus("timingPowerOffMM", info.getSpeciality().getTimingPowerOffMM() + ""));
            if (info.isOnOff()) {
                statusList.add(new TDeviceStatus("onOffStatus", "True"));
            } else {
                statusList.add(new TDeviceStatus("onOffStatus", "False"));
            }
            statusList.add(new TDeviceStatus("humidificationStatus", "False"));
            statusList.add(new TDeviceStatus("echoStatus", "False"));
            statusList.add(new TDeviceStatus("screenDisplayStatus", "False"));
            if (info.getSpeciality().isLockStatus()) {
                statusList.add(new TDeviceStatus("lockStatus", "True"));
            } else {
                statusList.add(new TDeviceStatus("lockStatus", "False"));
            }
            statusList.add(new TDeviceStatus("timingIconDisplayStatus", "True"));
            statusList.add(new TDeviceStatus("targetHumidity", "\u65e0\u6e7f\u5ea6"));
            // Unlike setTimer, the timer flag is always "False" here, whatever HH and MM are set
            // to.
            statusList.add(new TDeviceStatus("timingPowerOffStatus", "False"));
            // the health mode is sent inverted, which toggles it on the device
            if (!info.getSpeciality().isHealthMode()) {
                statusList.add(new TDeviceStatus("healthMode", "True"));
            } else {
                statusList.add(new TDeviceStatus("healthMode", "False"));
            }
            // Each entry is written to the log before the request goes out.
            for (TDeviceStatus deviceStatus : statusList) {
                LogUtils.logError(deviceStatus.toString());
            }
            view.setFlag(true);
            HaierDeviceApi api = new HaierDeviceApi();
            api.operateDevice(deviceId, productId, deviceKey, statusList, null, new HealthCallback(this, info));

        }
    }

    @Override
    public void setLock(boolean locked) {
        if (view != null) {
            view.showLoaddingMsg();
            // Only lockStatus is sent; LockCallback stores locked in the view once the device
            // accepts it.
            TDeviceStatus status = locked ? new TDeviceStatus("lockStatus", "True") : new TDeviceStatus("lockStatus", "False");
            statusList.clear();
            statusList.add(status);
            view.setFlag(true);
            HaierDeviceApi api = new HaierDeviceApi();
            api.operateDevice(deviceId, productId, deviceKey, statusList, null, new LockCallback(this, locked));
        }
    }


    /**
     * Replaces the view that commands check and callbacks report to; the constructor calls it.
     */
    public void attachView(AirCleanerContract.AirCleanerView view) {
        this.view = view;
    }

    /**
     * Clears and drops the list and detaches the view; afterwards commands return at their guard
     * and pending callbacks return without touching the view.
     */
    @Override
    public void release() {
        statusList.clear();
        statusList = null;
        this.view = null;
    }
}
