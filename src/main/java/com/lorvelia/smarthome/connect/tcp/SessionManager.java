/*
 * Lazily created singleton holding the Android context, uid and token that connect requests and
 * heartbeats read. It also holds the static host and port that TcpClient.connect dials.
 * StateBroadcaster captures this context when it is first created, so init must run before the
 * first state change. updateSession restarts MessageService either directly or after a DNS lookup,
 * and clearSession runs it with empty values before stopping two services.
 */
package com.lorvelia.smarthome.connect.tcp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvelia.smarthome.connect.service.AssistService;
import com.lorvelia.smarthome.connect.service.DogService;
import com.lorvelia.smarthome.connect.service.MessageService;
import com.lorvelia.smarthome.net.api.DnsApi;
import com.lorvelia.smarthome.util.common.LogUtils;

public class SessionManager {
    private static SessionManager instance = null;
    public Context context;
    public String uid;
    private String token;

    private SessionManager() {
    }

    /**
     * Copied once when the class initialises, so later changes to ConnectionConfig are not seen;
     * assigning these fields changes where the next connect goes.
     */
    public static String serverHost = ConnectionConfig.serverHost;
    public static int serverPort = ConnectionConfig.serverPort;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void init(Context context, String uid, String token) {
        this.context = context;
        this.uid = uid;
        this.token = token;
    }

    public void updateSession(String newUid, String reconnectToken) {
        LogUtils.logError("uid  " + newUid);

        // With either value empty, MessageService is started at once without a DNS result;
        // clearSession relies on this path by passing two empty strings.
        if (TextUtils.isEmpty(newUid) || TextUtils.isEmpty(reconnectToken)) {
            Intent intent = new Intent(this.context, MessageService.class);
            intent.putExtra("uid", newUid);
            intent.putExtra("ticket", reconnectToken);
            intent.putExtra("tag", "updateinfo");
            this.context.getApplicationContext().startService(intent);

        } else {

            DnsApi gwApi = new DnsApi();
            gwApi.fetchDns(new DnsLookupCallback(this, newUid, reconnectToken));

        }
    }

    public Context getContext() {
        return context;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void clearSession() {
        updateSession("", "");
        Intent intent = new Intent(this.context, AssistService.class);
        this.context.stopService(intent);
        intent = new Intent(this.context, DogService.class);
        this.context.stopService(intent);
    }

    public boolean hasUid() {

        return !TextUtils.isEmpty(uid);

    }

}
