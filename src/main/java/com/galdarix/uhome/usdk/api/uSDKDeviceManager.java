package com.galdarix.uhome.usdk.api;

import android.content.Context;

import com.galdarix.uhome.usdk.api.interfaces.DeviceManagerApi;
import com.galdarix.uhome.usdk.api.interfaces.IDeviceScanListener;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKDeviceManagerListener;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKSmartLinkCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKSoftApDeviceConfigInfoCallback;
import com.galdarix.uhome.usdk.api.interfaces.ScanController;
import com.galdarix.uhome.usdk.api.interfaces.SdkErrorListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 该类定义了SDK和设备交互的相关操作
 */
public class uSDKDeviceManager {
	/**
	 * Device, gateway, login and configuration calls all go to this delegate, while scan calls go
	 * to mDeviceScanner. Both are created once, together with the single instance.
	 */
	private DeviceManagerApi mSDKDeviceManager = new DeviceManagerImpl();
	private ScanController mDeviceScanner = new DeviceScanner();

	/**
	 * Private so that the only instance is the one built by SingleInstanceHolder.
	 */
	private uSDKDeviceManager() {
	}

	/**
	 * 获取用户感兴趣的设备类别
	 *
	 * @return
	 */
	public uSDKDeviceTypeConst getInterestedDeviceType() {
		return mSDKDeviceManager.getDeviceType();
	}

	/**
	 * 用户可以调用该接口，设置用户感兴趣的设备
	 *
	 * @param type
	 */
	public void setInterestType(final uSDKDeviceTypeConst type) {
		mSDKDeviceManager.setDeviceType(type);
	}

	/**
	 * The holder class loads on the first call, so the instance is created lazily. JVM class
	 * initialisation ensures it is built only once, even when the first calls come from several
	 * threads.
	 */
	public static uSDKDeviceManager getSingleInstance() {
		return SingleInstanceHolder.instance;
	}

	/**
	 * 设置第三方手机APP当前用户的账号信息，连接云端使用。
	 *
	 * @param id
	 * @param host
	 * @param port
	 * @param deviceInfos  设备列表
	 * @return
	 */
	public uSDKErrorConst remoteUserLogin(String id, String host, int port,
			List<uSDKDevice> deviceInfos) {
		return mSDKDeviceManager.connectToGateway(id, host, port, deviceInfos);
	}

	/**
	 * 该接口用来注销当前登录用户
	 */
	public uSDKErrorConst remoteUserLogout() {
		return mSDKDeviceManager.disconnectGateway();
	}

	/**
	 * 请求连接服务器,使用默认的服务器地址和端口
	 *
	 * @param devices
	 *            设备信息列表
	 * @param gatewayID
	 *            第三方APP服务器上的用户唯一性标识
	 * @param callback
	 */
	public void connectToGateway(String gatewayID, List<uSDKDeviceInfo> devices, IuSDKCallback callback) {
		// Uses the built-in default host and port. Call the five-argument overload to reach a
		// different server.
		connectToGateway(gatewayID, "gw.example", 56811, devices, callback);
	}

	/**
	 * 请求连接服务器
	 *
	 * @param host
	 *            服务器地址
	 * @param port
	 *            服务器端口
	 * @param devices
	 *            设备信息列表
	 * @param gatewayID
	 *            第三方APP服务器上的用户唯一性标识
	 * @param callback
	 */
	public void connectToGateway(String gatewayID, String host, int port, List<uSDKDeviceInfo> devices,
			IuSDKCallback callback) {
		mSDKDeviceManager.connectToGatewayWithDevices(gatewayID, host, port, devices, callback);
	}

	/**
	 * 该接口用来断开网关的连接
	 *
	 * @param callback :异步回调接口
	 */
	public void disconnectToGateway(IuSDKCallback callback) {
		mSDKDeviceManager.disconnectGatewayWithCallback(callback);
	}

	/**
	 * 该接口用来设定设备事件处理监听实例
	 *
	 * @param listener
	 */
	public void setDeviceManagerListener(IuSDKDeviceManagerListener listener) {
		mSDKDeviceManager.setDeviceManagerListener(listener);
	}

	/**
	 * 该接口用来获取设备事件处理监听实例
	 *
	 * @return listener : 监听事件
	 */
	public IuSDKDeviceManagerListener getDeviceManagerListener() {
		return mSDKDeviceManager.getDeviceManagerListener();
	}

	/**
	 * 该接口根据设备mac地址获取某个设备类实例，等同于 {@link #getDevice(String)}
	 * @param macMsg
	 * @return 成功返回此设备实例，失败：返回null
	 */
	public uSDKDevice getDeviceByMac(String macMsg) {
		// The MAC is used as the device ID, matching uSDKDeviceInfo.getDeviceMac, so both lookups
		// return the same device.
		return getDevice(macMsg);
	}

	/**
	 * 该接口根据设备ID获取某个设备类实例
	 * @param DeviceId
	 * @return 成功返回此设备实例，失败：返回null
	 */
	public uSDKDevice getDevice(String DeviceId){
		return mSDKDeviceManager.getDeviceById(DeviceId);
	}

	/**
	 * 该接口用来获取设备列表
	 * @return arrayList : 设备列表
	 */
	public ArrayList<uSDKDevice> getDeviceList() {
		return mSDKDeviceManager.getAllDevices();
	}

	/**
	 * 该接口用来获取指定类型的设备列表
	 * @param DeviceType
	 * @return ArrayList<uSDKDevice>
	 */
	public ArrayList<uSDKDevice> getDeviceList(uSDKDeviceTypeConst DeviceType) {
		return mSDKDeviceManager.getDevicesByType(DeviceType);
	}

	/**
	 * 该接口添加设备实例
	 * @param uSDKDeviceList
	 * @return
	 */
	protected List<uSDKDevice> addDevice(List<uSDKDevice> uSDKDeviceList) {
		return mSDKDeviceManager.addDevicesToCache(uSDKDeviceList);
	}

	/**
	 * 该接口用来获取改变的设备列表
	 * @param uSDKDeviceList
	 * @return List<uSDKDevice>
	 */
	protected List<uSDKDevice> changeDevice(List<uSDKDevice> uSDKDeviceList) {
		return mSDKDeviceManager.updateDevicesInCache(uSDKDeviceList);
	}

	/**
	 * 该接口用来获取设备map
	 * @return ConcurrentHashMap<String, uSDKDevice>
	 */
	protected ConcurrentHashMap<String, uSDKDevice> getDeviceMap() {
		return mSDKDeviceManager.getDeviceCache();
	}

	/**
	 * 该接口设置配置模式以及设备信息
	 * 
	 * @param mode
	 *            : 该字段表示设备配置模式
	 * @param response
	 *            ：该字段说明配置完成以后是否发送响应包
	 * @param configInfo
	 *            ：该字段包含设备配置信息
	 */
	@Deprecated
	public uSDKErrorConst setDeviceConfigInfo(uSDKDeviceConfigModeConst mode,
			Boolean response, uSDKDeviceConfigInfo configInfo) {
		return mSDKDeviceManager.configDevice(mode, response, configInfo);
	}

	/**
	 * 该接口用于通过smartconfig v2的方式对设备进行配置
	 * 
	 * @param context
	 * @param configInfo
	 *            ：配置信息
	 * @return APSmartConfigResult smartConfigV2返回码，APSmartConfigResult.APSMARTCONFIG_V2_SUCCESS表示数据发送成功。
	 */
	@Deprecated
	public APSmartConfigResult setSmartConfigV2(Context context,
			uSDKDeviceConfigInfo configInfo) {
		// The timeout is in seconds. This 60 s default is local to this overload; changing it does
		// not affect the SmartLink defaults.
		final int DEFAULT_SMARTCONFIG_TIMEOUT = 60;
		return setSmartConfigV2(context, configInfo,
				DEFAULT_SMARTCONFIG_TIMEOUT);
	}

	/**
	 * 该接口用于通过smartconfig v2的方式对设备进行配置
	 * 
	 * @param context
	 * @param configInfo
	 *            ：配置信息
	 * @param timeOut
	 *            :SmartConfig发送WiFi名字和密码的超时时间,单位s
	 * @return APSmartConfigResult smartConfigV2返回码，APSmartConfigResult.
	 *         APSMARTCONFIG_V2_SUCCESS表示数据发送成功。
	 */
	@Deprecated
	public APSmartConfigResult setSmartConfigV2(Context context,
			uSDKDeviceConfigInfo configInfo, int timeOut) {
		return mSDKDeviceManager.configDeviceBySmartConfig(context, configInfo, timeOut);
	}

	/**
	 * 发送SoftAP配置数据接口
	 * 
	 * @param configInfo
	 *            设备配置信息
	 * @param callback
	 *            异步回调接口
	 */
	public void configDeviceBySoftAp(uSDKDeviceConfigInfo configInfo,
			IuSDKCallback callback) {
		mSDKDeviceManager.configDeviceWithCallback(configInfo, callback);
	}

	/**
	 * 发送SmartLink配置WiFi名字和密码接口，超时时间默认为60s
	 * @param wifiSSID
	 *            WiFi的SSID，即WiFi名字
	 * @param wifiPwd
	 *            WiFi密码
	 * @param callback
	 *            异步回调接口
	 */
	public void configDeviceBySmartLink(String wifiSSID, String wifiPwd,
			IuSDKSmartLinkCallback callback) {
		// Each overload declares its own 60-second constant, so a new default must be changed in
		// every overload.
		final int DEFAULT_SMARTCONFIG_TIMEOUT = 60;
		configDeviceBySmartLink(wifiSSID, wifiPwd, DEFAULT_SMARTCONFIG_TIMEOUT,
				callback);
	}

	/**
	 * 发送SmartLink配置WiFi名字和密码接口
	 * 
	 * @param wifiSSID
	 *            WiFi的SSID，即WiFi名字
	 * @param wifiPwd
	 *            WiFi密码
	 * @param timeOut
	 *            SmartConfig发送WiFi名字和密码的超时时间,单位s
	 * @param callback
	 *            异步回调接口
	 */
	public void configDeviceBySmartLink(String wifiSSID, String wifiPwd,
			int timeOut, IuSDKSmartLinkCallback callback) {
		// A null bssid means no router MAC is given. This keeps the call on the same path as the
		// overloads that take a bssid.
		configDeviceBySmartLink(wifiSSID, wifiPwd, null, timeOut, callback);
	}

	/**
	 * 发送SmartLink配置WiFi名字和密码接口，超时时间默认为60s
	 * 
	 * @param wifiSSID
	 *            WiFi的SSID，即WiFi名字
	 * @param wifiPwd
	 *            WiFi密码
	 * @param bssid
	 *            路由器的mac地址
	 * @param callback
	 *            异步回调接口
	 */
	public void configDeviceBySmartLink(String wifiSSID, String wifiPwd,
			String bssid, IuSDKSmartLinkCallback callback) {
		// Same 60-second default as the overload without bssid.
		final int DEFAULT_SMARTCONFIG_TIMEOUT = 60;
		configDeviceBySmartLink(wifiSSID, wifiPwd, bssid,
				DEFAULT_SMARTCONFIG_TIMEOUT, callback);
	}

	/**
	 * 发送SmartLink配置WiFi名字和密码接口
	 * 
	 * @param wifiSSID
	 *            WiFi的SSID，即WiFi名字
	 * @param wifiPwd
	 *            WiFi密码
	 * @param bssid
	 *            路由器的mac地址
	 * @param timeOut
	 *            SmartConfig发送WiFi名字和密码的超时时间,单位s
	 * @param callback
	 *            异步回调接口
	 */
	public void configDeviceBySmartLink(String wifiSSID, String wifiPwd,
			String bssid, int timeOut, IuSDKSmartLinkCallback callback) {
		// Every configDeviceBySmartLink overload ends here, so a check placed in this method
		// covers all of them.
		mSDKDeviceManager
				.configDeviceBySmartLinkWithCallback(wifiSSID, wifiPwd, bssid, timeOut, callback);
	}

	/**
	 * * 该接口用来设置停止设备配置发送
	 */
	@Deprecated
	public uSDKErrorConst stopDeviceConfig() {
		return mSDKDeviceManager.stopDeviceConfig();
	}

	/**
	 * 该接口用于停止配网
	 * 
	 * @param callback
	 *            异步回调接口
	 */
	public void stopSmartLinkConfig(IuSDKCallback callback) {
		mSDKDeviceManager.stopDeviceConfigWithCallback(callback);
	}

	/**
	 * 该接口用于获取用户配置信息
	 * 
	 * @return uSDKDeviceConfigInfo
	 * @ 返回用户的配置信息
	 */
	@Deprecated
	public uSDKDeviceConfigInfo getDeviceConfigInfo() {
		return mSDKDeviceManager.getDeviceConfigInfo();
	}

	/**
	 * 该接口用于获取SoftAp配网设备信息
	 * 
	 * @param callback
	 *            异步回调接口
	 */
	public void getSoftApDeviceConfigInfo(
			IuSDKSoftApDeviceConfigInfoCallback callback) {
		mSDKDeviceManager.getSoftApDeviceConfigInfoWithCallback(callback);
	}

	/**
	 * 该接口用于删除设备
	 * 
	 * @param uSDKDeviceList
	 * @return List<uSDKDevice>
	 */
	protected List<uSDKDevice> removeDevice(List<uSDKDevice> uSDKDeviceList) {
		return mSDKDeviceManager.removeDevicesFromCache(uSDKDeviceList);
	}

	/**
	 * 该接口用于获取网关连接状态
	 * 
	 * @return uSDKCloudConnectionState
	 */
	public uSDKCloudConnectionState getCloudConnectionState() {
		return mSDKDeviceManager.getCloudConnectionState();
	}

	/**
	 * 该接口用于设置网关连接状态
	 * 
	 * @param state
	 */
	protected void setCloudConnectionState(uSDKCloudConnectionState state) {
		mSDKDeviceManager.setCloudConnectionState(state);
	}

	/**
	 * 该接口用于获取配网错误信息(异步回调)
	 * 
	 * @param callback
	 *            异步回调接口
	 */
	public void getSmartLinkConfigErrorInfo(IuSDKCallback callback) {
		mSDKDeviceManager.getSmartLinkErrNoWithCallback(callback);
	}

	/** 开始SoftAp方式的配网扫描 */
	public uSDKErrorConst startScanConfigurableDevice(Context ctx) {
		// Scanning uses mDeviceScanner rather than the main delegate. Stop a scan with
		// stopScanConfigurableDevice; stopSmartLinkConfig goes to the other object.
		return mDeviceScanner.startScan(ctx);
	}

	/** 设置SoftAp方式配置扫描的回调 */
	public void setDeviceScanListener(IDeviceScanListener listener) {
		// Set the listener before starting a scan; the error list has a code for a scan started
		// with no listener registered.
		mDeviceScanner.setDeviceScanListener(listener);
	}

	/** 停止SoftAp方式的配网扫描 */
	public void stopScanConfigurableDevice() {
		mDeviceScanner.stopScan();
	}

	/** 该接口用来处理设备SDK连接错误 */
	protected void handleSDKConnectError(SdkErrorListener sdkErrorListener) {
		mSDKDeviceManager.handleSdkError(sdkErrorListener);
	}

	/**
	 * Only loaded when getSingleInstance first runs; nothing else refers to this class.
	 */
	private static class SingleInstanceHolder {
		private static uSDKDeviceManager instance = new uSDKDeviceManager();
	}
}
