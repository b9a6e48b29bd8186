/*
 * Holds the action strings for the keep-alive, disconnect and message-received broadcasts.
 */
package com.lorvelia.smarthome.connect.reciver;

/**
 * 广播action
 */

public class ReceiverActions {

    public static String checkServiceAction = "checkservice";//检测服务action

    public static String disconnectAction = "disconnect";//断开连接

    public static String receiveMsgAction = "com.lorvelia.receivemsg";
}
