/*
 * Keeps a TCP session to the cloud while a user is logged in. Each onStartCommand dispatches the
 * intent's tag through infoFilter, registers the receivers once, arms a repeating alarm that fires
 * the check-service broadcast, and starts the KeepServiceManager measures, returning START_STICKY.
 * Outgoing requests arrive as "msgsendbroadcaste" broadcasts and are passed to the TcpClient.
 * RetryReceiver calls back into requestConnect through the service reference it is given.
 * onDestroy starts the service again while a uid is stored.
 */
package com.lorvelia.smarthome.connect.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.connect.keep.KeepServiceManager;
import com.lorvelia.smarthome.connect.reciver.ReceiverActions;
import com.lorvelia.smarthome.connect.reciver.RepeatCheckServicereceiver;
import com.lorvelia.smarthome.connect.tcp.ApplicationLifecycleManager;
import com.lorvelia.smarthome.connect.tcp.SessionManager;
import com.lorvelia.smarthome.connect.tcp.TcpClient;
import com.lorvelia.smarthome.net.entity.connect.TCoapRequest;
import com.lorvelia.smarthome.net.entity.router.TDns;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.common.NetworkUtils;

// 即时通讯 Service
public class MessageService extends Service {
    TextView tcPTxt;

    /**
     * Values of the "tag" extra; infoFilter has cases only for wakeup and updateinfo, and any
     * other tag, or no tag, leads to no action there.
     */
    public static final String TAG_SENDMSG = "sendmsg";
    public static final String TAG_WAKEUP = "wakeup";
    public static final String TAG_UPDATEINFO = "updateinfo";
    /**
     * Process id, used as the foreground notification id both here and in GrayInnerService so both
     * use the same id.
     */
    private static final int PID = android.os.Process.myPid();
    MsgSendBroadcastRevier msgSendBroadcastRevier;
    /**
     * Set to the TcpClient singleton in onCreate. It is set to null on logout and fetched again by
     * requestConnect.
     */
    TcpClient connectCilent;
    RepeatCheckServicereceiver repeatcheckservicereceiver;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean stopService(Intent name) {
        LogUtils.logInfo("tcpmsg:stopppp");
        return super.stopService(name);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // infoFilter runs first, so a uid or server address from an updateinfo intent is stored
        // before the keep-alive steps run.
        infoFilter(intent);
        registerMsgSender();
        // Runs on every start command; because the PendingIntent is the same each time, the new
        // alarm replaces the earlier one instead of adding another.
        repeatStartDog();

        KeepServiceManager.getInstance().startKeepAlive(this);
        return START_STICKY;
    }

    /**
     * 注册消息发送广播接收者
     */
    public void registerMsgSender() {
        // Keeps repeated start commands from registering the receivers twice. The field is set
        // before registering, so the three registrations happen once per instance.
        if (msgSendBroadcastRevier != null) {
            return;
        }
        msgSendBroadcastRevier = new MsgSendBroadcastRevier();
        IntentFilter msgFilter = new IntentFilter("msgsendbroadcaste");
        registerReceiver(msgSendBroadcastRevier, msgFilter);

        //注册网络变化广播
        IntentFilter netstatus = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netBroadcastReceiver, netstatus);
        //注册重连广播
        IntentFilter retryfilter = new IntentFilter("retryconnecttotcpcloud");
        registerReceiver(retryBroadcastReceiver, retryfilter);
    }

    public void repeatStartDog() {
        Intent intent = new Intent(ReceiverActions.checkServiceAction);
        // Request code 0, flags 0 and the same action return the same PendingIntent on each call,
        // which is why a later setRepeating cancels the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
        AlarmManager alarm = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        // The first fire is due now, then every 3000 ms. RTC_WAKEUP wakes the device for each
        // fire.
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 3000, pendingIntent);
    }

    @Override
    public void onCreate() {
        // Fetched before any start command, so infoFilter and requestConnect find the client
        // already set.
        connectCilent = TcpClient.getInstance();
        HandlerThread mHanlderThread = new HandlerThread("to8topush");
        mHanlderThread.start();
    }

    private void setForeground() {
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(PID, new Notification());
        } else {
            startService(new Intent(this, GrayInnerService.class));
            startForeground(PID, new Notification());
        }
    }

    public void infoFilter(Intent intent) {
        // When the system recreates a sticky service it passes a null intent, so dispatch is
        // skipped then.
        if (intent != null) {
            String tag = intent.getStringExtra("tag");//根据Tag进行分发
            if (!TextUtils.isEmpty(tag)) {
                switch (tag) {
                    case TAG_WAKEUP:
                        if (SessionManager.getInstance().hasUid()) {
                            LogUtils.logInfo("osmd   唤醒connect");
                            requestConnect();
                        }
                        break;
                    // Stores uid and ticket, and replaces the static server host and port only
                    // when a tcpdns extra with a non-empty host is present. A uid that is
                    // non-empty and not "0" counts as logged in: an open connection is closed, the
                    // lifecycle is marked as logged in, and requestConnect opens a fresh one. For
                    // example, a uid of "0" takes the else branch.
                    case TAG_UPDATEINFO:
                        SessionManager.getInstance().setUid(intent.getStringExtra("uid"));
                        SessionManager.getInstance().setToken(intent.getStringExtra("ticket"));
                        if (intent.hasExtra("tcpdns")) {
                            TDns tdns = (TDns) intent.getSerializableExtra("tcpdns");
                            if ((tdns != null) && (!TextUtils.isEmpty(tdns.getHost()))) {
                                SessionManager.serverHost = tdns.getHost();
                                SessionManager.serverPort = tdns.getPort();
                            }
                        }
                        LogUtils.logInfo("MessageService  TAG_UPDATEINFO更新用户信息" + SessionManager.getInstance().getUid());
                        if (!TextUtils.isEmpty(SessionManager.getInstance().getUid()) && (!TextUtils.equals(SessionManager.getInstance().getUid(), "0"))) {
                            if (connectCilent != null) {
                                if (connectCilent.isConnected()) {
                                    connectCilent.close();
                                }
                            }
                            ApplicationLifecycleManager.setLogin();
                            requestConnect();
                        } else {
                            // Logout path: the client is dropped, so requestConnect fetches the
                            // singleton again on the next login, and the service stops itself.
                            connectCilent.logout();
                            connectCilent = null;
                            stopSelf();
                        }
                        break;

                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // While SessionManager holds a non-empty uid, the service asks for itself to be started
        // again. The receivers are unregistered after that request.
        if (!TextUtils.isEmpty(SessionManager.getInstance().getUid())) {
            Intent intent = new Intent();
            intent.setClass(this, MessageService.class);
            startService(intent);
        }
        unRegisterBroadcast();

    }


    @Override
    public ComponentName startService(Intent service) {
        return super.startService(service);

    }

    public void sendBoradTCP(String tcpinfo) {
        Intent tcpstatusintent = new Intent();
        tcpstatusintent.setAction("tcpstatuschange");
        tcpstatusintent.putExtra("content", tcpinfo);
        TApplication.getContext().sendBroadcast(tcpstatusintent);
    }

    /**
     * Connects only when all of these hold: the uid is set and not "0",
     * ApplicationLifecycleManager reports no connect, register or registered state, and the
     * network type is non-zero. For example, uid "1234", idle state and wifi lead to
     * ensureConnected. A client dropped by logout is fetched again here first.
     */
    public void requestConnect() {
        String uid = SessionManager.getInstance().getUid();
        if (!TextUtils.isEmpty(uid) && (!TextUtils.equals(uid, "0"))) {//未登陆用户不需要连接,只有登陆后才连接tcp
            if (!ApplicationLifecycleManager.isConnecting() && !ApplicationLifecycleManager.isRegistering() && !ApplicationLifecycleManager.isRegistered()) {

                if (connectCilent == null) {
                    Log.i("tcp", "正在尝试执行连接请求requestConnect");
                    connectCilent = TcpClient.getInstance();
                }
                // 0 表示当前无网络
                if (NetworkUtils.getNetworkType(TApplication.getContext()) != 0) {
                    connectCilent.ensureConnected();
                }
            }
        }
    }

    public void unRegisterBroadcast() {
        if (msgSendBroadcastRevier != null) {
            unregisterReceiver(msgSendBroadcastRevier);
        }
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
        }
        if (repeatcheckservicereceiver != null) {
            unregisterReceiver(repeatcheckservicereceiver);
        }
        if (retryBroadcastReceiver != null) {
            unregisterReceiver(retryBroadcastReceiver);
        }
    }

    /**
     * 网络变化监听
     */
    private BroadcastReceiver netBroadcastReceiver = new NetworkChangeReceiver(this);

    /**
     * 重连广播监听
     */
    private BroadcastReceiver retryBroadcastReceiver = new RetryReceiver(this);

    /**
     * First broadcasts "tcpstatuschange" so listeners see a send, then reads the serializable
     * "request" extra as a TCoapRequest and hands it to the client. When the client is null, as
     * after logout, a new TcpClient is constructed directly rather than taken from getInstance.
     * Cast or send failures are caught and printed.
     */
    public class MsgSendBroadcastRevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendBoradTCP("发送TCP");
            try {
                if (connectCilent != null) {
                    TCoapRequest tCoapRequest = (TCoapRequest) intent.getSerializableExtra("request");
                    connectCilent.sendRequest(tCoapRequest);
                } else {
                    connectCilent = new TcpClient();
                    TCoapRequest tCoapRequest = (TCoapRequest) intent.getSerializableExtra("request");
                    connectCilent.sendRequest(tCoapRequest);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Goes foreground under PID and removes the notification at once, then stops itself.
     */
    public static class GrayInnerService extends Service {
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(MessageService.PID, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

}
