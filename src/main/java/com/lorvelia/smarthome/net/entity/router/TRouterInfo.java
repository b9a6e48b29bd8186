/*
 * Carries a snapshot of router state: a success code and message, link and connection values,
 * per-band disable flags and SSIDs, rates, addresses, an attached count, software and hardware
 * info and uptime. Every field has its own getter and setter that store and return the value
 * unchanged, so values keep whatever form the caller supplied. Most values are strings, including
 * rates and disable flags, so callers compare or parse them themselves.
 */
package com.lorvelia.smarthome.net.entity.router;

import java.util.List;

public class TRouterInfo {
	/**
	 * success is an int and stays 0 until set; likewise attached_num and zigbee_status read 0 and
	 * link reads false on an instance never filled in.
	 */
	private int success;
	private String message;
	private String connected;
	/**
	 * disabled_2g and disabled_5g are strings rather than booleans, and this class does not check
	 * what values they hold.
	 */
	private String disabled_2g;
	private boolean link;
	/**
	 * ipaddrs is one String while dnsaddrs below is a List, so several DNS addresses keep separate
	 * entries but IP addresses stay in a single string.
	 */
	private String ipaddrs;
	private String disabled_5g;
	private String ssid_2g;
	private int zigbee_status;
	/**
	 * up_rate and down_rate are strings, so any unit or number format stays inside the text as
	 * given.
	 */
	private String up_rate;
	private String ssid_5g;
	private int attached_num;
	private String down_rate;
	private String macaddr;
	private String sw_info;
	private String hw_info;
	private String uptime;
	private String gwaddr;
	private String netmask;
	/**
	 * dnsaddrs stays null until setDnsaddrs is called; the setter keeps the given list itself, so
	 * later edits to that list show through getDnsaddrs.
	 */
	private List<String> dnsaddrs;
	
	
	public int getSuccess() {
		return success;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getConnected() {
		return connected;
	}

	public void setConnected(String connected) {
		this.connected = connected;
	}

	public String getDisabled_2g() {
		return disabled_2g;
	}

	public void setDisabled_2g(String disabled_2g) {
		this.disabled_2g = disabled_2g;
	}

	/**
	 * The boolean link uses an is-prefixed getter, while every other field here uses get.
	 */
	public boolean isLink() {
		return link;
	}

	public void setLink(boolean link) {
		this.link = link;
	}

	public String getIpaddrs() {
		return ipaddrs;
	}

	public void setIpaddrs(String ipaddrs) {
		this.ipaddrs = ipaddrs;
	}

	public int getZigbee_status() {
		return zigbee_status;
	}

	public void setZigbee_status(int zigbee_status) {
		this.zigbee_status = zigbee_status;
	}

	public String getGwaddr() {
		return gwaddr;
	}

	public void setGwaddr(String gwaddr) {
		this.gwaddr = gwaddr;
	}

	public int getAttached_num() {
		return attached_num;
	}

	public void setAttached_num(int attached_num) {
		this.attached_num = attached_num;
	}

	public String getNetmask() {
		return netmask;
	}

	public void setNetmask(String netmask) {
		this.netmask = netmask;
	}

	public List<String> getDnsaddrs() {
		return dnsaddrs;
	}

	public void setDnsaddrs(List<String> dnsaddrs) {
		this.dnsaddrs = dnsaddrs;
	}

	public String getDisabled_5g() {
		return disabled_5g;
	}

	public void setDisabled_5g(String disabled_5g) {
		this.disabled_5g = disabled_5g;
	}

	public String getSsid_2g() {
		return ssid_2g;
	}

	public void setSsid_2g(String ssid_2g) {
		this.ssid_2g = ssid_2g;
	}

	public String getUp_rate() {
		return up_rate;
	}

	public void setUp_rate(String up_rate) {
		this.up_rate = up_rate;
	}

	public String getSsid_5g() {
		return ssid_5g;
	}

	public void setSsid_5g(String ssid_5g) {
		this.ssid_5g = ssid_5g;
	}

	public String getDown_rate() {
		return down_rate;
	}

	public void setDown_rate(String down_rate) {
		this.down_rate = down_rate;
	}

	public String getMacaddr() {
		return macaddr;
	}

	public void setMacaddr(String macaddr) {
		this.macaddr = macaddr;
	}

	public String getSw_info() {
		return sw_info;
	}

	public void setSw_info(String sw_info) {
		this.sw_info = sw_info;
	}

	public String getHw_info() {
		return hw_info;
	}

	public void setHw_info(String hw_info) {
		this.hw_info = hw_info;
	}

	public String getUptime() {
		return uptime;
	}

	public void setUptime(String uptime) {
		this.uptime = uptime;
	}

}
