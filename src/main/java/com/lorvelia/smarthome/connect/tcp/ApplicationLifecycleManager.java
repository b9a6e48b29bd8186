/*
 * Holds one process-wide connection state in a volatile static field. Each setter stores the new
 * state and immediately broadcasts it through StateBroadcaster, and each predicate compares the
 * field against one state. TcpClient sets CONNECTING before dialing, and ConnectionStateHandler
 * moves the state through LOGIN, REGISTERING and REGISTERED. LOGOUT makes ensureConnected refuse
 * to reconnect.
 */
package com.lorvelia.smarthome.connect.tcp;

public class ApplicationLifecycleManager {

    public static void setConnecting() {
        currentState = ApplicationState.CONNECTING;
        StateBroadcaster.getInstance().broadcastState(currentState);
    }

    public static void setRegistering() {
        currentState = ApplicationState.REGISTERING;
        StateBroadcaster.getInstance().broadcastState(currentState);
    }

    public static void setRegistered() {

        currentState = ApplicationState.REGISTERED;
        StateBroadcaster.getInstance().broadcastState(currentState);
    }

    public static void setLogin() {
        currentState = ApplicationState.LOGIN;
        StateBroadcaster.getInstance().broadcastState(currentState);
    }

    public static boolean isConnecting() {
        return currentState == ApplicationState.CONNECTING;
    }

    public static boolean isRegistering() {
        return currentState == ApplicationState.REGISTERING;
    }

    public static boolean isRegistered() {
        return currentState == ApplicationState.REGISTERED;
    }

    public static boolean isLogout() {
        return currentState == ApplicationState.LOGOUT;
    }

    public enum ApplicationState {
        LOGOUT, LOGIN, CONNECTING, REGISTERING, REGISTERED
    }

    /**
     * Starts as null, so before any setter runs every isX predicate returns false and
     * ensureConnected treats the application as neither logged out nor connecting.
     */
    private static volatile ApplicationState currentState;

    public static void setLogout(String reason) {
        currentState = ApplicationState.LOGOUT;
        StateBroadcaster.getInstance().broadcastState(currentState);

    }

}
