package com.galdarix.uhome.usdk.api;

import android.net.wifi.ScanResult;

import com.galdarix.library.common.util.Converter;
import com.galdarix.library.common.util.ListUtil;
import com.galdarix.uhome.sdk.core.protocol.message.GatewayDevice;

/**
 * Conversions between public SDK types and protocol types. The instance turns a device into the
 * gateway device sent in gateway_connect_req; a null device throws.
 */
class DeviceInfoConverter implements Converter<uSDKDeviceInfo, GatewayDevice> {
    static final DeviceInfoConverter INSTANCE = new DeviceInfoConverter();

    /** SSID prefix of devices waiting for soft-AP configuration. */
    static final String SOFTAP_SSID_PREFIX = "U-";

    @Override
    public GatewayDevice convert(uSDKDeviceInfo info) {
        return new GatewayDevice(info.getDeviceId(), info.getUplusId());
    }

    static final Converter<uSDKArgument, uSDKDeviceAttribute> osFromDeviceAttribute = new Converter<uSDKArgument, uSDKDeviceAttribute>() {
        @Override
        public uSDKDeviceAttribute convert(uSDKArgument arg) {
            return new uSDKDeviceAttribute(arg.getName(), arg.getValue());
        }
    };

    static final ListUtil.Filter<ScanResult> SCAN_RESULT_FILTER = new ListUtil.Filter<ScanResult>() {
        @Override
        public boolean accept(ScanResult result) {
            return result != null && result.SSID != null && result.SSID.startsWith(SOFTAP_SSID_PREFIX);
        }
    };

    static final Converter<ScanResult, ConfigurableDevice> SCAN_RESULT_CONVERTER = new Converter<ScanResult, ConfigurableDevice>() {
        @Override
        public ConfigurableDevice convert(ScanResult result) {
            return new ConfigurableDevice(result.BSSID, result.SSID, result.level);
        }
    };
}
