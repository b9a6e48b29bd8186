/*
 * Contract for a view that can show an empty page or an error page, each with a message and a
 * state code.
 */
package com.lorvelia.smarthome.device.camera;

public interface PageStateView<T extends Object> {

    /**
     * 空页面
     */
    public void showEmpty(String message, int state);

    /**
     * 错误页面
     */
    public void showError(String message, int state);

}
