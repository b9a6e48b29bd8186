package com.lorvelia.smarthome.device.camera.play.contract;

/**
 * Camera work behind the buttons of a live screen.
 */
public interface CameraPlayPresenter {
    void screenshot();

    void talk();

    void record();

    void warning();

    void change();

    void turn();
}
