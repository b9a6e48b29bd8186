/*
 * Wraps Android's WifiManager to read the current Wi-Fi link and to join a network by SSID,
 * password and WifiCipherType. The constructor takes a WifiInfo snapshot that getBssid and getSsid
 * keep returning until refreshConnectionInfo replaces it, while the other readers query the system
 * afresh. connect turns Wi-Fi on, builds a configuration, drops any stored one with the same SSID
 * and enables the new one. waitUntilConnected is then needed to learn whether the link really came
 * up on that SSID.
 */
package com.lorvelia.smarthome.util.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

/**
 * wifi管理类,首先创建一个<tt>WifiAdmin</tt><br>
 * 供外部直接调用的有<tt>getBssid,getSsid,getCurrentCipherType,connect</tt>
 * 
 */
public class WifiAdmin {
	// 定义WifiManager对象
	private WifiManager wifiManager;
	// 定义WifiInfo对象
	private WifiInfo wifiInfo;
	// 扫描出的网络连接列表
	private List<ScanResult> scanResults;
	// 网络连接列表
	private List<WifiConfiguration> configuredNetworks;
	// 网络连接管理
	private ConnectivityManager connectivityManager;

	// 构造器
	public WifiAdmin(Context context) {
		// 取得WifiManager对象
		this.wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// 取得WifiInfo对象
		this.wifiInfo = this.wifiManager.getConnectionInfo();
		// Kept for getConnectedSsid, which fetches its own WifiManager from it instead of using
		// the cached one.
		this.context = context;
	}
	
	private Context context;
	
	/**
	 * Returns true at once when Wi-Fi is already on; otherwise it returns only whether the
	 * switch-on request was accepted, and the radio may still be enabling, which is why connect
	 * polls for that state.
	 */
	public boolean ensureWifiEnabled() {
		if (!this.wifiManager.isWifiEnabled()) {
			return this.wifiManager.setWifiEnabled(true);
		}
		return true;
	}

	// 刷新连接信息
	public void refreshConnectionInfo() {
		// getBssid and getSsid read only this cached snapshot, so call this first after the link
		// changes.
		this.wifiInfo = this.wifiManager.getConnectionInfo();
	}

	// 开始扫描WIFI
	public void startWifiScan() {
		// Results and configured networks are read right after the scan is requested, without
		// waiting for it to finish.
		this.wifiManager.startScan();
		this.scanResults = this.wifiManager.getScanResults();
		this.configuredNetworks = this.wifiManager.getConfiguredNetworks();
	}
	
	public String getBssid() {
		return this.wifiInfo == null ? "NULL" : this.wifiInfo.getBSSID();
	}

	// 得到SSID
	public String getSsid() {
		// Strips every double quote, so a quoted "Home" becomes Home; without a snapshot both
		// getters give the text NULL, not a null reference.
		return this.wifiInfo == null ? "NULL" : this.wifiInfo.getSSID().replace("\"", "");
	}

	/**
	 * 得到当前连接wifi的加密类型
	 * @return <tt>0:WifiCipherType.WIFICIPHER_NOPASS</tt><br>
     * <tt>1:WifiCipherType.WIFICIPHER_WEP</tt><br>
     * <tt>2:WifiCipherType.WIFICIPHER_WPA</tt><br>
     * <tt>3:WPA_EAP/IEEE8021X</tt>
     */
	public int getCurrentCipherType()
    {
        // These int codes follow the javadoc and are not WifiCipherType ordinals; 0 is also
        // returned when no stored entry matches.
        int cipherType = 0;
        WifiInfo mWifiInfo = this.wifiManager.getConnectionInfo();
        List<WifiConfiguration> existingConfigs = this.wifiManager.getConfiguredNetworks();
        if (existingConfigs == null) {
            return cipherType;
        }
        for (Iterator<WifiConfiguration> iterator = existingConfigs.iterator(); iterator.hasNext();) {
            WifiConfiguration existingConfig = iterator.next();
            String ConfigSSID = existingConfig.SSID.replace("\"", "");
            // An entry counts only when both its quote-stripped SSID and its network id equal the
            // live link's; the first such entry ends the search.
            if (mWifiInfo.getSSID().replace("\"", "").equals(ConfigSSID) && mWifiInfo.getNetworkId() == existingConfig.networkId)
            {
                cipherType = getCipherType(existingConfig);
                break;
            }
        }
        return cipherType;
    }

    // 根据wifi配置得到加密类型
    static int getCipherType(WifiConfiguration existingConfig) {
        // Checked in order: WPA_PSK key management gives 2, WPA_EAP or IEEE8021X gives 3, else a
        // null first WEP key gives 0 and anything else 1; e.g. only NONE set with a WEP key stored
        // yields 1.
        int mWifiType = 1;
        if (existingConfig.allowedKeyManagement.get(1))
            mWifiType = 2;
        else if ((existingConfig.allowedKeyManagement.get(2)) || (existingConfig.allowedKeyManagement.get(3)))
            mWifiType = 3;
        else if (existingConfig.wepKeys[0] == null)
            mWifiType = 0;
        return mWifiType;
    }
	
	/**
     * 得到已连接wifi的SSID
     * @return SSID
     */
    public String getConnectedSsid()
    {
        String SSID = null;
        WifiManager mWifiManager = (WifiManager)this.context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
        SSID = mWifiInfo.getSSID();
        if (TextUtils.isEmpty(SSID))
        {
            SSID = null;  
        }
        else if (SSID.charAt(0) == '"')
        {
            // A quoted "Home" splits into an empty string and Home, so index 1 is the bare name;
            // unquoted values come back unchanged.
            SSID = SSID.split("\"")[1];
        }
        return SSID;
    }
	
	 /**
     * 连接wifi的方法,如果连接不上返回false,连接上方法返回true
     */
    public boolean connect(String SSID, String Password, WifiCipherType type)
    {
    	if(!ensureWifiEnabled()){
    		return false;
    	}
        // Polls every 100 ms while the radio is enabling; an interrupt is swallowed and polling
        // goes on.
        while (this.wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING)
        {
            try
            {
                Thread.currentThread();
                Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
            }
        }
        // 设置wifi网络配置
        WifiConfiguration wifiConfig = this.createConfiguration(SSID, Password, type);
        // Null means the type was WIFICIPHER_INVALID or null, so nothing is added and false is
        // returned.
        if (wifiConfig != null) {
        	// 查找是否已有该SSID的配置,没有则为null
        	WifiConfiguration tempConfig = this.findConfiguration(SSID);
        	int netID = wifiConfig.networkId;
        	// The old entry for this SSID is removed first so the new credentials replace it
        	// instead of sitting beside it.
        	if (tempConfig != null) {
        		netID = tempConfig.networkId;
        		 // 移除以前连接的SSID对应的wifi
        		this.wifiManager.removeNetwork(netID);
        	}
        	// 添加到网络中并连接
        	netID = this.wifiManager.addNetwork(wifiConfig);
            // The true argument disables other stored networks; the result says the request
            // succeeded, not that the link is up.
            return this.wifiManager.enableNetwork(netID, true);
        }
        return false;
    }

    /**
     * 找到匹配SSID的WifiConfiguration,如果没有这个wifi的配置,为null
     */
    private WifiConfiguration findConfiguration(String SSID)
    {
        List<WifiConfiguration> existingConfigs = this.wifiManager.getConfiguredNetworks();
        if (existingConfigs == null) {
            return null;
        }
        for (Iterator<WifiConfiguration> iterator = existingConfigs.iterator(); iterator.hasNext();) {
            WifiConfiguration existingConfig = iterator.next();
            // Compared in quoted form, so the caller passes the bare name: Home matches a stored
            // "Home" in quotes.
            if (existingConfig.SSID.equals("\"" + SSID + "\""))
                return existingConfig;
        }
        return null;
    }

	// 创建wifi网络的配置
    private WifiConfiguration createConfiguration(String SSID, String Password, WifiCipherType type)
    {
        WifiConfiguration configuration = new WifiConfiguration();
        configuration.allowedAuthAlgorithms.clear();
        configuration.allowedGroupCiphers.clear();
        configuration.allowedKeyManagement.clear();
        configuration.allowedPairwiseCiphers.clear();
        configuration.allowedProtocols.clear();
        // Quotes mark the SSID and keys as text rather than hex.
        configuration.SSID = ("\"" + SSID + "\"");
        // 无加密
        if (type == WifiCipherType.WIFICIPHER_NOPASS) {
            // Open network: key management NONE with an empty first WEP key; the password is
            // ignored.
            configuration.wepKeys[0] = "";
            configuration.allowedKeyManagement.set(0);
            configuration.wepTxKeyIndex = 0;
        // wep加密
        } else if (type == WifiCipherType.WIFICIPHER_WEP) {
            configuration.wepKeys[0] = ("\"" + Password + "\"");
            configuration.hiddenSSID = true;
            configuration.allowedAuthAlgorithms.set(1);
            configuration.allowedGroupCiphers.set(3);
            configuration.allowedGroupCiphers.set(2);
            configuration.allowedGroupCiphers.set(0);
            configuration.allowedGroupCiphers.set(1);
            configuration.allowedKeyManagement.set(0);
            configuration.wepTxKeyIndex = 0;
        // wpa加密
        } else if (type == WifiCipherType.WIFICIPHER_WPA) {
            // WPA uses a pre-shared key with TKIP and CCMP ciphers; hiddenSSID makes the device
            // probe for the name.
            configuration.preSharedKey = ("\"" + Password + "\"");
            configuration.hiddenSSID = true;
            configuration.allowedAuthAlgorithms.set(0);
            configuration.allowedGroupCiphers.set(2);
            configuration.allowedKeyManagement.set(1);
            configuration.allowedPairwiseCiphers.set(1);
            configuration.allowedGroupCiphers.set(3);
            configuration.allowedPairwiseCiphers.set(2);
        // 无效加密
        } else {
            configuration = null;
        }
        return configuration;
    }
	
    /**
     * wifi等待连接
     */
    public boolean waitUntilConnected(Context context,  String ssid) {  
        this.connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The loop checks every 100 ms while connecting, and any other state ends it. Only a link
        // to the given ssid counts as connected.
        NetworkInfo.State state = this.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        while (state == NetworkInfo.State.CONNECTING) {
            try {
                Thread.currentThread();
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            state = this.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        }
        // A CONNECTED link to some other network still gives false, since the quote-stripped live
        // SSID must equal ssid.
        return state == NetworkInfo.State.CONNECTED
                && ssid.equals(this.wifiManager.getConnectionInfo().getSSID().replace("\"", ""));
    }
	
}
