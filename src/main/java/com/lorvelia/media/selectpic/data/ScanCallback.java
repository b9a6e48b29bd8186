/*
 * Callback pair a scan invokes on the handler's thread: start, then complete.
 */
package com.lorvelia.media.selectpic.data;

/**
 *  扫描任务的回调
 *
 */

public interface ScanCallback {
    void start();

    void complete();
}
