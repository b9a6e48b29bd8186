package com.lorvelia.smarthome.net.entity.router;

import java.io.Serializable;

/**
 * Reply of the name server: host and port of the device-control server.
 */
public class TDns implements Serializable {

	private String host;
	private int port;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	@Override
	public String toString() {
		return "TDns{" +
				"host='" + host + '\'' +
				", port='" + port + '\'' +
				'}';
	}
}
