package com.lorvelia.smarthome.net.entity.haier;

/**
 * Reply of OperateForUHome: retCode "00000" means the device took the command, retInfo says why not.
 */
public class TOperateInfo {

	private String retCode;
	private String retInfo;

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getRetInfo() {
		return retInfo;
	}

	public void setRetInfo(String retInfo) {
		this.retInfo = retInfo;
	}

}
