package com.lorvelia.smarthome.device.camera.play.contract;

import com.lorvelia.smarthome.ui.base.ErrorDisplay;

/**
 * View side of a camera live screen; the presenter is handed in through setPresenter.
 */
public interface CameraPlayView<T> extends ErrorDisplay<T> {
    void showEmpty(String msg, int code);

    void setPresenter(T presenter);

    void showData(T data);
}
