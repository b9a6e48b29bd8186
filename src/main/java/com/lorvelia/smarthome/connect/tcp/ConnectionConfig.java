/*
 * Static connection defaults: the server host and port that SessionManager copies when it loads,
 * string constants for a service name, two action names and two extra keys, and maxRetries.
 */
package com.lorvelia.smarthome.connect.tcp;

public class ConnectionConfig {
	public static String serverHost = "203.0.113.10";
	public static int serverPort = 48000;

	public static String checkServiceName = "checkservice";

	public static String pushStartAction = "com.lorvelia.push.start.action";

	public static String dogStartAction = "com.lorvelia.dog.start.action";

	public static String needDisconnectExtra = "needDisconnect";

	public static String needUpdateTokenExtra = "needUpdateToken";

	public static int maxRetries = 5;

}
