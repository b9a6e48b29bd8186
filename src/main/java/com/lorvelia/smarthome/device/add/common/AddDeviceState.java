package com.lorvelia.smarthome.device.add.common;

/**
 * State shared by the add-device screens of one add run.
 */
public class AddDeviceState {

    /**
     * Room the add run was started from, or -1 when none; quick config preselects it.
     */
    public static int selectedRoomId = -1;
}
