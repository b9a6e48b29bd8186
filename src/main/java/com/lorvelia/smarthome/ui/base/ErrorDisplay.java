/*
 * Receives an error to show, as message text and a numeric code.
 */
package com.lorvelia.smarthome.ui.base;

public interface ErrorDisplay<T> {
    void showError(String msg, int code);
}
