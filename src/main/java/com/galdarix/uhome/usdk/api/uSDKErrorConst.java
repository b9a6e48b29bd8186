/*
 * Defines SDK error codes, each carrying a numeric id and a mutable secondary id, and looks them
 * up either by ordinal or by numeric id through a map built once when the enum loads. Unknown
 * numeric ids become ERR_INTERNAL with the raw id kept as its secondary id.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.log.Logger;

import java.util.HashMap;

/**
 * 该类是SDK错误码定义
 */
public enum uSDKErrorConst {
	/** 成功返回 */
	RET_USDK_OK(0),
	
	/** 无效的输入参数 */
	ERR_USDK_INVALID_PARAM(-10001),

	/** SDK还没有启动 */
	ERR_USDK_UNSTARTED(-10002),
	
	/** SDK超时 */
	ERR_USDK_TIMEOUT(-10003),
	
	/** SDK运行耗时操作 **/
	ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD(-10004),
	
	/** 未知错误 */
	ERR_UNKNOWN(-10005),

	/** 内部错误 */
	ERR_INTERNAL(-10006),

	/** SDK已经停止,停止队该实例进行任何操作 */
	ERR_USDK_ALREADY_STOPPED(-10007),
	
	/** SDK发送数据给服务器失败 */
	ERR_USDK_SEND_DATA_TO_SERVER(-11001),
	
	/** SDK启动失败*/
	ERR_USDK_START_FAILED(-12001),
	
	/** SDK启动中*/
	ERR_USDK_STARTING(-12002),
	
	/** SDK加载库文件失败*/
	ERR_USDK_LOAD_SDK_FILES_FAILED(-12003),
	
	/** SDK修改uServer权限失败*/
	ERR_USDK_CHMOD_USERVER_FAILED(-12004),
	
	/** SDK执行uServer失败*/
	ERR_USDK_EXEC_USERVER_FAILED(-12005),
	
	ERR_USDK_CONNECT_USERVER_FAILED(-12006),
	
	/** 添加的设备重复 */
	ERR_USDK_REMOTE_DEVICE_DUPLICATE(-13001),
	
	/** 设备找不到 */
	ERR_USDK_REMOTE_DEVICE_NOT_EXIST(-13002),
	
	/** WiFi模块不可用 */
	ERR_USDK_WIFI_NOT_ENABLE(-13003),
	
	/** 配置设备时，扫描在进行中 */
	ERR_USDK_DEVICE_SCANNING(-13004),
	
	/** 配置设备时，扫描监听列表为空 */
	ERR_USDK_DEVICE_SCANNER_LISTENER_NOT_REGIST(-13005),
	
	/** 由于上一个设备配置还未结束，本次设备配置被拒绝 */
	ERR_USDK_DEVICE_CONFIG_IN_PROGRESS(-13006),
	
	/** 指配被客户端主动取消 */
	ERR_USDK_SMARTCONFIG_BE_CANCELED(-13007),
	
	/** 收到设备的ACK响应，但是还没有发现设备 */
	ERR_USDK_RECV_ACK_BUT_NOT_FIND_DEVICE(-13008),
	
	/** 设备已经是连接状态 */
	ERR_USDK_DEVICE_ALREADY_CONNECTED(-14001),
	
	/** 读取设备属性状态失败 */
	ERR_USDK_DEVICE_READ_ATTR(-14002),
	
	/** 设备没有连接 */
	ERR_USDK_DEVICE_NOT_CONNECT(-14003),
	
	/** 设备没有连接 */
	ERR_USDK_DEVICE_NOT_CONNECTED(-14004),
	
	/** 非法的组名 */
	ERR_USDK_INVALID_GROUP_NAME(-14005);	

	//按错误码查找枚举实例
	private static HashMap<Integer, uSDKErrorConst> mMap = new HashMap<Integer ,uSDKErrorConst>();
	static {
		// Fills the id map once all constants exist; every id is distinct, so no entry is
		// overwritten.
		for (uSDKErrorConst type : uSDKErrorConst.values()) {
			mMap.put(type.errorId, type);
		}
	}
	
	//辅助错误ID
	private int secondErrorId;
	//错误ID
	private int errorId;
	
	private uSDKErrorConst(int errId) {
		this.errorId = errId;
	}
	
	protected void setSecondErrorId(int secondErrorId) {
		this.secondErrorId = secondErrorId;
	}
	
	/**
	 * 获取二级错误码
	 * @return
	 */
	public int getSecondErrorId(){
		return secondErrorId;
	}
	
	/**
	 * 获取错误码
	 * @return
	 */
	public int getErrorId(){
		return this.errorId;
	}
	
	/**
	 * @deprecated Get internal error description string, always an empty string
	 */
	@Deprecated
	public String getValue() {
		return "";
	}
	
	/**
	 * 按枚举序号获取实例，按错误码获取请用 {@link #getErrorConstById(int)}
	 */
	public static uSDKErrorConst getInstance(int errId){
		uSDKErrorConst retValue;
		try{
			// Indexes by ordinal, not error code: 0 gives RET_USDK_OK, 1 gives
			// ERR_USDK_INVALID_PARAM, and a code such as -10001 is out of range and yields
			// ERR_UNKNOWN.
			retValue = uSDKErrorConst.values()[errId];
		}catch(Exception ex){
			retValue = ERR_UNKNOWN;
		}
		return retValue;
	}
	
	/**
	 * 获取错误码实例
	 * @param id
	 * @return 错误码
	 */
	public static uSDKErrorConst getErrorConstById(int id) {
		// Example: -13001 maps to ERR_USDK_REMOTE_DEVICE_DUPLICATE, while -99 has no entry and
		// returns ERR_INTERNAL with secondary id -99.
		uSDKErrorConst errConst = ERR_INTERNAL;
		if (mMap.get(id) == null) {
			// An enum constant is a single shared instance, so this write replaces the secondary
			// id seen by every holder of ERR_INTERNAL.
			errConst.secondErrorId = id;
			Logger.error("internal uSDK error id :" + id);
		} else {
			errConst = mMap.get(id);
		}
		
		return errConst;
	}
	
	protected static uSDKErrorConst createInternalError(int secondErrorId){
		// Same shared-instance write as in getErrorConstById, without the log line.
		uSDKErrorConst errConst = ERR_INTERNAL;
		errConst.secondErrorId = secondErrorId;
		
		return errConst;
	}
}
