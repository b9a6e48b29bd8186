/*
 * Holds a current and a new version string through plain accessors; nothing here compares the two.
 */
package com.lorvelia.smarthome.net.entity.router;

public class TRouterVersion {
	private String cur_ver;
	private String new_ver;
	
	public String getCur_ver() {
		return cur_ver;
	}
	public void setCur_ver(String cur_ver) {
		this.cur_ver = cur_ver;
	}
	public String getNew_ver() {
		return new_ver;
	}
	public void setNew_ver(String new_ver) {
		this.new_ver = new_ver;
	}

}
