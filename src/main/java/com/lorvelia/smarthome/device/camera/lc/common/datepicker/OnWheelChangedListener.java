package com.lorvelia.smarthome.device.camera.lc.common.datepicker;

/**
 * Told when the current item of a wheel changes.
 */
public interface OnWheelChangedListener {
    void onValueChanged(AbstractWheel wheel, int oldValue, int newValue);
}
