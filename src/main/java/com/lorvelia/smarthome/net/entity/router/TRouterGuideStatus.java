package com.lorvelia.smarthome.net.entity.router;

/**
 * Reply of get_wizard: link is "down" when the WAN cable is out, type the detected connection type.
 */
public class TRouterGuideStatus {

	private int success;
	private String link;
	private String type;

	public int getSuccess() {
		return success;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
