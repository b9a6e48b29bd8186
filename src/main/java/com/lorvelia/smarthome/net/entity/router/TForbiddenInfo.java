package com.lorvelia.smarthome.net.entity.router;

import java.util.List;

/**
 * Body of set_anirub: action is "add" or "del" for the devices in list.
 */
public class TForbiddenInfo {

	private String enabled;
	private String action;
	private List<TForbiddenDevice> list;

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public List<TForbiddenDevice> getList() {
		return list;
	}

	public void setList(List<TForbiddenDevice> list) {
		this.list = list;
	}

}
