/*
 * Forwards air-conditioner commands to an attached AirConditionView. Each command stores the new
 * value on the view and then asks the view to redraw the matching part of its UI. While no view is
 * attached, every command is skipped, so calls made after detachView do nothing. The timer and
 * health commands also rewrite entries of a caller-supplied TDeviceStatus list in place, and the
 * timer command then hands that list to the view.
 */
package com.lorvelia.smarthome.haier.experiencecenter;

import android.text.TextUtils;

import com.lorvelia.smarthome.net.entity.haier.TDeviceStatus;

import java.util.Iterator;
import java.util.List;

public class AirConditionPresenter {
    /**
     * Holds the attached view despite its name. It is null after detachView, which turns every
     * command into a no-op.
     */
    private AirConditionContract.AirConditionView presenter;


    public AirConditionPresenter(AirConditionContract.AirConditionView view) {
        attachView(view);
    }

    public void turnOn() {
        if (presenter != null) {
            presenter.setPowerStatus("True");
            presenter.showStatus();
        }
    }

    public void turnOff() {
        if (presenter != null) {
            presenter.setPowerStatus("False");
            presenter.showStatus();
        }
    }

    public void setMode(String str) {
        if (presenter != null) {
            presenter.setMode(str);
            // A mode change redraws the air speed display as well as the mode display.
            presenter.updateModeUI();
            presenter.updateAirSpeedUI();
        }
    }

    public void setAirSpeed(String str) {
        if (presenter != null) {
            // Integer.parseInt throws NumberFormatException on a null or non-numeric str before
            // the view is touched.
            presenter.setAirSpeed(Integer.parseInt(str));
            presenter.updateAirSpeedUI();
        }
    }

    /**
     * Sets a power-off timer of whole hours: the hours entry gets value and the minutes entry is
     * forced to "0". For example, value "2" leaves timingPowerOffHH=2 and timingPowerOffMM=0 in
     * the list. The caller's list is mutated in place.
     */
    public void setTimer(String value, List<TDeviceStatus> list) {
        if (presenter != null) {
            boolean hoursFound = false;
            boolean minutesFound = false;
            Iterator iterator = list.iterator();
            // Walks the whole list, so if a name appears more than once, every matching entry is
            // overwritten.
            do {
                if (!iterator.hasNext())
                    break;
                TDeviceStatus deviceStatus = (TDeviceStatus) iterator.next();
                if (TextUtils.equals(deviceStatus.getName(), "timingPowerOffHH")) {
                    deviceStatus.setValue(value);
                    hoursFound = true;
                } else if (TextUtils.equals(deviceStatus.getName(), "timingPowerOffMM")) {
                    deviceStatus.setValue("0");
                    minutesFound = true;
                }
            } while (true);
            // Make sure both timer entries are present in the status list
            if (!hoursFound)
                list.add(new TDeviceStatus("timingPowerOffHH", value));
            if (!minutesFound)
                list.add(new TDeviceStatus("timingPowerOffMM", "0"));
            // value is parsed only after the list has been changed, so a non-numeric value throws
            // NumberFormatException with the list already updated.
            presenter.setTimer(Integer.parseInt(value), list);
            presenter.updateTimerUI();
        }
    }

    /**
     * Overwrites every healthMode entry with value. Unlike setTimer, nothing is appended when the
     * list has no such entry.
     */
    public void setHealth(String value, List<TDeviceStatus> list) {
        if (presenter != null) {
            Iterator iterator = list.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                TDeviceStatus deviceStatus = (TDeviceStatus) iterator.next();
                if (TextUtils.equals(deviceStatus.getName(), "healthMode"))
                    deviceStatus.setValue(value);
            } while (true);
            presenter.setHealth(value);
            presenter.updateHealthUI();
        }
    }

    public void setLock(String str) {
        if (presenter != null) {
            presenter.setLock(str);
            presenter.updateKidLockUI();
        }
    }

    /**
     * Replaces any previous view; the constructor calls this, so a new presenter starts attached.
     */
    public void attachView(AirConditionContract.AirConditionView view) {
        presenter = view;
    }

    public void detachView() {
        presenter = null;
    }
}
