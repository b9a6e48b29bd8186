/*
 * Scans for configurable devices with the Android Wi-Fi service and reports them to a registered
 * IDeviceScanListener. startScan checks its inputs, turns Wi-Fi on, claims the scanning flag and
 * starts a worker thread. That thread checks location permissions and then runs scanLoop, which
 * every 5 seconds diffs the latest scan results against configurableDevices and posts added and
 * removed devices to the main thread. The map is guarded by the instance monitor that
 * diffScanResults and stopScan share. stopScan ends the loop and reports every known device as
 * removed.
 */
package com.galdarix.uhome.usdk.api;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.common.trace.TraceLogger;
import com.galdarix.library.common.util.ListUtil;
import com.galdarix.library.common.util.permissions.PermissionChecker;
import com.galdarix.library.common.util.permissions.PermissionResult;
import com.galdarix.uhome.usdk.api.interfaces.IDeviceScanListener;
import com.galdarix.uhome.usdk.api.interfaces.ScanController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 通过安卓SDK扫描wifi, 包装为 ConfigurableDevice
 */
public class DeviceScanner implements ScanController {
    /**
     * 扫描wifi需要获取的权限
     */
    static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * 扫描标志
     */
    private AtomicBoolean scanning = new AtomicBoolean(false);

    /**
     * 扫描到的配置设备
     */
    private HashMap<String, ConfigurableDevice> configurableDevices = new HashMap<>();

    /**
     * Set by enableWifi, so scanLoop and diffScanResults depend on startScan having run first.
     */
    private WifiManager wifiManager;

    private ScanHandler handler = new ScanHandler();

    /**
     * The thread currently running the scan loop.
     */
    private volatile Thread scanThread;

    /**
     * 设备扫描通知回调
     */
    IDeviceScanListener deviceScanListener;

    protected DeviceScanner() {
    }

    /**
     * 确保wifi开启
     */
    private boolean enableWifi(Context context) {
        // setWifiEnabled returns false when the request to turn Wi-Fi on fails, which makes
        // startScan return ERR_USDK_WIFI_NOT_ENABLE.
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        boolean isWifiOpen = true;
        if (!wifiManager.isWifiEnabled()) {
            isWifiOpen = wifiManager.setWifiEnabled(true);
        }
        return isWifiOpen;
    }

    /**
     * @see com.galdarix.uhome.usdk.api.interfaces.ScanController#startScan(Context)
     */
    @Override
    public uSDKErrorConst startScan(final Context context) {

        // Invalid param
        if (null == context) {
            Logger.warn("context should not be null when start scan device");
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }

        // Listener not register
        if (null == deviceScanListener) {
            Logger.warn("Did not register device scan listener");
            return uSDKErrorConst.ERR_USDK_DEVICE_SCANNER_LISTENER_NOT_REGIST;
        }

        // Wifi not enable
        if (!enableWifi(context)) {
            Logger.warn("Wifi could not enable,so stop scan device");
            return uSDKErrorConst.ERR_USDK_WIFI_NOT_ENABLE;
        }

        // Scanning
        synchronized (this) {
            // Check and set happen under the monitor, so two concurrent startScan calls cannot
            // both start a thread; the second gets ERR_USDK_DEVICE_SCANNING.
            if (scanning.get()) return uSDKErrorConst.ERR_USDK_DEVICE_SCANNING;
            scanning.set(true);
        }

        // Begin scan configurable device
        Thread thread = new Thread() {
            @Override
            public void run() {
                Logger.info("start scan configurable device");
                try {
                    PermissionResult permissionResult = PermissionChecker.getInstance().check(context, LOCATION_PERMISSIONS);
                    if (!permissionResult.granted) {
                        // Not have permissions required
                        Logger.warn("No permissions to scan configurable device,so stop scan");
                        notifyPermissionDenied(permissionResult.permissions, permissionResult.deniedPermissions);
                    }else{
                        //循环扫描
                        scanLoop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Unless a newer scan has taken over, runs whether the loop ended by stopScan,
                    // by permission denial or by an exception: it clears the flag and reports every
                    // known device as removed.
                    if (DeviceScanner.this.scanThread == this) {
                        stopScan();
                    }
                }
            }
        };
        // Recorded before start so the thread sees itself as the current scan. Suppose stopScan
        // and then startScan run while an older thread is sleeping: this replaces it, the old loop
        // exits on its next check, and its finally skips stopScan, leaving the new scan's devices
        // alone.
        scanThread = thread;
        thread.start();

        return uSDKErrorConst.RET_USDK_OK;
    }

    @Override
    public void setDeviceScanListener(IDeviceScanListener deviceScanListener) {
        this.deviceScanListener = deviceScanListener;
    }

    @Override
    public void stopScan() {
        Logger.info("stop scan configurable device");
        // The flag is cleared first so the loop stops at its next check. The report and clear run
        // under the same monitor as diffScanResults, so they never interleave with a diff. When
        // the worker later calls stopScan from its finally, the map is already empty unless a diff
        // ran in between.
        scanning.set(false);
        synchronized (this) {
            for (ConfigurableDevice device : configurableDevices.values()) {
                notifyDevice(device, false);
            }
            configurableDevices.clear();
        }
    }

    public void scanLoop(){
        // Each pass reads results from the scan requested on the pass before, because
        // WifiManager.startScan only requests a scan. The first pass reads whatever results Wi-Fi
        // already holds. Because of the sleep, a stop can take up to 5 seconds to end the loop.
        while (scanning.get() && scanThread == Thread.currentThread()) {
            // 扫描结果
            List<ConfigurableDevice> scanAddedDevices = new ArrayList<>();
            List<ConfigurableDevice> scanRemoveDevices = new ArrayList<>();

            diffScanResults(scanAddedDevices, scanRemoveDevices);

            //上报设备
            for (ConfigurableDevice device : scanAddedDevices){
                notifyDevice(device, true);
            }

            //移除设备
            for (ConfigurableDevice device : scanRemoveDevices){
                notifyDevice(device, false);
            }

            //启动扫描
            wifiManager.startScan();

            SystemClock.sleep(5000);
        }
    }

    public void notifyDevice(final ConfigurableDevice device, final boolean online){
        handler.dispatch(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the callback runs on the main thread, so one cleared
                // after posting is skipped.
                IDeviceScanListener listener = deviceScanListener;
                if (listener == null) return;
                if (online){
                    listener.onDeviceScanned(device);
                }else{
                    listener.onDeviceRemoved(device);
                }
            }
        });
    }

    public void notifyPermissionDenied(final String[] permissions, final String[] permissionsDenied){
        handler.dispatch(new Runnable() {
            @Override
            public void run() {
                IDeviceScanListener listener = deviceScanListener;
                if (listener == null) return;
                listener.onPermissionDenied(permissions, permissionsDenied);
            }
        });
    }

    /**
     * Bound to the main looper, so every listener callback from this scanner runs on the main
     * thread in posting order.
     */
    private class ScanHandler extends Handler {
        private TraceLogger logger = new TraceLogger();

        protected ScanHandler() {
            super(Looper.getMainLooper());
        }

        protected void dispatch(Runnable runnable) {
            Message.obtain(this, runnable).sendToTarget();
        }
    }

    /**
     * 对比扫描结果
     *
     * @param added   新发现的设备
     * @param removed 需要移除的设备
     */
    private synchronized void diffScanResults(List<ConfigurableDevice> added,
                                 List<ConfigurableDevice> removed) {
        // A null result leaves the map and all countdowns unchanged.
        List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults != null){
            HashMap<String, ConfigurableDevice> oldDevices = new HashMap<>(configurableDevices);
            //网络结果转换成uhome设备列表
            List<ConfigurableDevice> newDevices = ListUtil.filterConvert(scanResults,
                    DeviceInfoConverter.SCAN_RESULT_FILTER, DeviceInfoConverter.SCAN_RESULT_CONVERTER);

            // An incoming device whose tag is already known is dropped in favor of the stored
            // object, whose countdown may be reset. If two results share a tag, the second finds
            // no old entry, so it is also added and replaces the first in the map.
            for (ConfigurableDevice newDevice : newDevices) {
                // Check device added
                ConfigurableDevice oldDevice = oldDevices.remove(newDevice.tag);
                if (oldDevice == null) {
                    added.add(newDevice);
                    //添加设备
                    configurableDevices.put(newDevice.tag, newDevice);
                } else {
                    // 已存在的设备，按需重置计数
                    if (oldDevice.isNeedToResetCounting()) {
                        oldDevice.resetCounting();
                    }
                }

            }

            // Check device Removed
            for (ConfigurableDevice oldDevice : oldDevices
                    .values()) {
                // Devices left in oldDevices were missing from this scan. Each miss lowers the
                // device's count, and it is reported removed only once ConfigurableDevice says so,
                // so one missed scan need not drop it.
                oldDevice.decreaseCounting();
                if (oldDevice.isNeedToBeRemoved()) {
                    removed.add(oldDevice);
                    // remove device
                    configurableDevices.remove(oldDevice.tag);
                }
            }
            newDevices.clear();
            oldDevices.clear();
        }
    }

}
