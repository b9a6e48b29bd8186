/*
 * Implements the SDK manager: it starts a local server process or an in-process server class,
 * connects a socket client to it, checks that client and server versions agree, and tears
 * everything down on stop. startSdk drives the sequence: parameter and thread checks, then a
 * STARTING state claimed under stateLock. It then copies the server and config files from assets
 * into getSdkDir and connects, starting the server if needed. The version is fetched through
 * serverCallback, and the server is restarted on a mismatch. Async variants hand the blocking
 * calls to task objects. The state, context and client fields are shared by start, stop,
 * reconnection and log-level calls.
 */
package com.galdarix.uhome.usdk.api;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.os.Looper;
import android.os.SystemClock;

import com.galdarix.library.common.io.FileCopier;
import com.galdarix.library.common.io.IoUtil;
import com.galdarix.library.common.log.Logger;
import com.galdarix.library.common.util.DeviceInfoUtil;
import com.galdarix.library.common.util.FileUtil;
import com.galdarix.library.common.util.ListUtil;
import com.galdarix.library.common.util.SDKVersion;
import com.galdarix.library.common.util.StringUtil;
import com.galdarix.uhome.protocol.request.LogLevelSetReq;
import com.galdarix.uhome.protocol.request.ServerStopReq;
import com.galdarix.uhome.usdk.info.SdkNames;
import com.galdarix.uhome.usdk.base.config.SdkInfo;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKManagerListener;
import com.galdarix.uhome.usdk.api.interfaces.SdkErrorListener;
import com.galdarix.uhome.usdk.api.interfaces.USdkManagerCallbacks;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * 客户端SDK入口接口实现
 */
public class USdkImpl implements SdkErrorListener, USdkManagerCallbacks {

    /**
     * Application context, stored only once a start succeeds; registerNetworkReceiver and
     * onSocketDisconnect use it, and onStartFailed clears it.
     */
    private Context context;
    private IuSDKManagerListener listener;

    /**
     * Only STATE_STARTED counts as started; STATE_STARTING makes a second concurrent start return
     * early.
     */
    private uSDKState state = uSDKState.STATE_UNSTART;
    /**
     * Guards the check-and-set into STARTING so two threads cannot both begin a start.
     */
    private Object stateLock = new Object();

    /**
     * 与服务器连接的客户端， 主要用于与服务器交互
     */
    SdkClient client = SdkClient.getInstance();

    /**
     * 客户端版本
     */
    String clientVersion;

    protected USdkImpl() {
        // Stamps the logger with the SDK version when the instance is built.
        Logger.sdkVersion = SdkInfo.getVersion();
    }

    @Override
    public void startSDKAsync(final Context context, final IuSDKCallback callback) {

        new StartSdkTask(this, context, callback).execute();
    }

    /**
     * 检查sdk依赖的条件 <br>
     * 1. 检查context是否可用 <br>
     * 2. 检查是不是在主线程中 <br>
     */
    private uSDKErrorConst checkConditions(Context context) {
        // Context validation runs first, and the main-thread check applies only when the context
        // is acceptable, so a null context on the UI thread reports ERR_USDK_INVALID_PARAM.
        uSDKErrorConst tempErr = checkContext(context);
        if (tempErr == uSDKErrorConst.RET_USDK_OK) {

            if (Looper.myLooper() == Looper.getMainLooper()) {
                Logger.error("checkConditions error, this thread is UI Thread!");
                return uSDKErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
            }
        }
        return tempErr;
    }

    @Override
    public uSDKErrorConst startSDK(Context context) {
        return startSdk(context);
    }

    final uSDKErrorConst startSdk(Context context) {
        uSDKErrorConst result = uSDKErrorConst.RET_USDK_OK;
        // An already started SDK returns RET_USDK_OK without repeating the checks or touching
        // state.
        if (isSDKStart()) {
            Logger.info("uSDK is already start : " + android.os.Process.myPid());
        } else {
            result = checkConditions(context);
            if (result == uSDKErrorConst.RET_USDK_OK) {
                // 正在执行开启的动作中
                synchronized (stateLock) {
                    // A concurrent start returns ERR_USDK_STARTING here, before the try block, so
                    // no finally resets the state that the other thread is using.
                    if (uSDKState.STATE_STARTING == getState()) {
                        Logger.info("uSDK is starting : " + android.os.Process.myPid());
                        return uSDKErrorConst.ERR_USDK_STARTING;
                    } else {
                        setState(uSDKState.STATE_STARTING);
                    }
                }

                try {
                    FileUtil.prepare(context);

                    // 将server 程序和对应的配置文件拷贝到内部目录
                    if (serverProgram() == null && !loadSdkFiles(context)) {
                        // Assets are loaded only for the native server; when the system property
                        // names an in-process server class, loading is skipped. This early return
                        // still passes through finally, which calls onStartFailed.
                        Logger.info("load uServer file and config files failed!");
                        result = uSDKErrorConst.ERR_USDK_LOAD_SDK_FILES_FAILED;
                        return result;
                    }
                    // 1. 尝试第一次连接
                    Logger.info("try connect server for the first time.");
                    // The first attempt tries to reach an already running server with retries, and
                    // starts a server only if that fails.
                    result = connectServer(context, true, true);
                    if (result != uSDKErrorConst.RET_USDK_OK) {
                        return result;
                    }

                    // 2. 版本比较
                    boolean isVersionEqual = checkClientVersion();

                    // 3. 重新启动server
                    if (!isVersionEqual) {
                        // On a version mismatch the running server is asked to stop, then
                        // connectServer is called with isConnectServer false, so it goes straight
                        // to starting a server and connecting.
                        client.sendRequest(new ServerStopReq());
                        result = connectServer(context, false, true);
                    }

                } catch (Exception e) {
                    // Any exception during loading or connecting becomes ERR_USDK_START_FAILED.
                    result = uSDKErrorConst.ERR_USDK_START_FAILED;
                    Logger.error("uSDK start failed:" + StringUtil.stackTraceToString(e));
                } finally {
                    // The finally block settles the state for every outcome of the try, early
                    // returns included: STARTED with a registered receiver on success, UNSTART
                    // with a disconnected client otherwise.
                    if (result == uSDKErrorConst.RET_USDK_OK) {
                        onStarted(context);
                    } else {
                        onStartFailed(result);
                    }
                }

            }
        }
        return result;
    }

    private void onStarted(Context context) {
        // The context is stored before registering the receiver, because registration goes through
        // it.
        this.context = context;
        registerNetworkReceiver();
        setState(uSDKState.STATE_STARTED);
        Logger.info("uSDK start ok, version is " + SdkInfo.getVersion() + "-" + clientVersion + ",Release date is "
                + SdkInfo.getReleaseDate() + ", ClientId is " + SdkClient.getInstance().clientId);
    }

    public void onStartFailed(uSDKErrorConst result) {
        this.context = null;
        client.disconnect();
        // Returning to UNSTART lets a later startSdk try again.
        setState(uSDKState.STATE_UNSTART);
        Logger.info("uSDK start failed, result is " + result);
    }

    /**
     * 1. 如果没有socket连接，那么执行socket连接 <br>
     * 2. 获取服务和客户端版本号 <br>
     */
    private uSDKErrorConst connectServer(Context context, boolean isConnectServer, boolean isStartServer) {
        uSDKErrorConst result = uSDKErrorConst.RET_USDK_OK;

        Logger.info("doConnectServer:isConnectServer=%s,isStartServer=%s", isConnectServer, isStartServer);

        // When isConnectServer is false, or all three connection attempts fail, the server is
        // optionally started and one more connect is tried; a successful retry skips both.
        if (!isConnectServer || !connectServerWithRetry()) {
            // 启动服务器
            if (isStartServer) {
                // 5. 启动服务
                result = startUServer(context);
                if (result != uSDKErrorConst.RET_USDK_OK) {
                    Logger.warn("client start uServer fail!");
                    return result;
                }
            }

            // 6. 建立socket连接
            if (client.connect() == false) {
                Logger.warn("client connect to uServer fail!");
                client.disconnect();
                return uSDKErrorConst.ERR_USDK_CONNECT_USERVER_FAILED;
            }
        }

        // 7. 向服务器请求版本信息
        result = client.fetchVersion(context, serverCallback);

        return result;
    }

    private uSDKErrorConst checkContext(Context context) {
        uSDKErrorConst result = uSDKErrorConst.RET_USDK_OK;
        // The do-while(false) lets each failed check break out to the single return.
        do {
            if (context == null) {
                Logger.error("uSDK start error, the context is null!");
                result = uSDKErrorConst.ERR_USDK_INVALID_PARAM;
                break;
            }

            // Only an Application instance is accepted, so an Activity or Service context is
            // rejected.
            if (!(context instanceof Application)) {
                Logger.error("uSDK start error, the context is not application Context!");
                result = uSDKErrorConst.ERR_USDK_INVALID_PARAM;
                break;
            }

        } while (false);

        return result;
    }

    private void registerNetworkReceiver() {

        IntentFilter filter = new IntentFilter();

        // Connectivity changes and screen on/off events all go to connectionReceiver.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        context.registerReceiver(connectionReceiver, filter);
    }

    protected void unregisterNetworkReceiver() {
        // Does nothing unless the state is STARTED and a context is stored; the context is cleared
        // after unregistering.
        if (isSDKStart() && null != context) {
            context.unregisterReceiver(connectionReceiver);
            context = null;
        }
    }

    BroadcastReceiver connectionReceiver = new SystemEventReceiver(this);

    private boolean connectServerWithRetry() {
        Logger.info("try connect server for 3 times");
        boolean connectState = false;

        // Up to three attempts; the client is disconnected after each failure, with a 100 ms pause
        // between attempts but none after the last.
        for (int i = 0; i < 3; i++) {
            connectState = client.connect();

            if (connectState) {
                break;
            }

            try {
                client.disconnect();

                if (i < 2) Thread.sleep(100);
            } catch (Exception e) {
                Logger.error("try ConnectWork catch exception:" + StringUtil.stackTraceToString(e));
            }
        }

        return connectState;

    }

    /**
     * 调用本地命令启动uServer
     */
    private uSDKErrorConst startUServer(final Context context) {
        uSDKErrorConst result = uSDKErrorConst.RET_USDK_OK;
        // A configured server class is run inside this process instead of the native executable.
        if (serverProgram() != null) {
            return runServerProgram(serverProgram());
        }

        File sdkDir = SdkUtils.getSdkDir(context);
        File serverFile = new File(sdkDir, SdkNames.getServerFileName());
        String serverPath = serverFile.getAbsolutePath();
        Logger.info("Run into start uSDKServer " + serverPath);

        // The file must be executable; if the bit cannot be set, the start fails with
        // ERR_USDK_CHMOD_USERVER_FAILED.
        if (serverFile.canExecute() || serverFile.setExecutable(true)) {
            // The command passes the SDK directory with a trailing slash and the current log
            // level, so a level set by initLog before start reaches the server.
            String cmd = String.format("%s -d %s/ -l %s ", serverPath, sdkDir.getAbsolutePath(),
                    uSDKLogLevelConst.getInstance(Logger.level).getValue());

            boolean isSucced = false;
            // Two attempts; an attempt fails only when exec itself throws.
            for (int i = 0; i < 2; i++) {
                isSucced = execCommand(cmd);
                if (isSucced) {
                    break;
                }
            }

            if (false == isSucced) {
                result = uSDKErrorConst.ERR_USDK_EXEC_USERVER_FAILED;
            }
        } else {
            result = uSDKErrorConst.ERR_USDK_CHMOD_USERVER_FAILED;
        }

        return result;
    }

    /**
     * Setting "smarthome.usdk.server" (system property): the class of a server program run in this
     * process instead of the native uSDKServer, which is then neither copied from the assets nor
     * checked. Unset (the default), the native server is used.
     */
    private static String serverProgram() {
        return System.getProperty("smarthome.usdk.server");
    }

    private uSDKErrorConst runServerProgram(String program) {
        try {
            // The class's static main(String[]) is invoked with an empty array on the calling
            // thread; any failure, such as an unknown class or method, becomes
            // ERR_USDK_EXEC_USERVER_FAILED.
            Class.forName(program).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
            Logger.info("run server program " + program + " success!");
            return uSDKErrorConst.RET_USDK_OK;
        } catch (Exception e) {
            Logger.error("run server program " + program + " failed: " + e);
            return uSDKErrorConst.ERR_USDK_EXEC_USERVER_FAILED;
        }
    }

    private boolean execCommand(String cmd) {
        boolean isSucced = false;
        try {
            // The process's exit is not awaited; the fixed 500 ms sleep gives the server time to
            // come up before the caller connects.
            Runtime.getRuntime().exec(cmd);
            Logger.info("exec " + cmd + " success!");
            SystemClock.sleep(500);
            isSucced = true;
        } catch (Exception e) {
            isSucced = false;
            e.printStackTrace();
        }
        return isSucced;
    }

    private boolean checkClientVersion() {
        String clientVersion = SdkInfo.getClientVersion();
        // A mismatch makes startSdk stop and restart the server.
        boolean isVersionEqual = StringUtil.isEqual(clientVersion, this.clientVersion);

        return isVersionEqual;
    }

    /**
     * 为了确保serverFile 可用，每次启动后检查 MD5 一致比较，有不一致刷新重新拷贝
     */

    private boolean loadSdkFiles(Context context) {
        boolean result = false;
        try {
            AssetManager assetManager = context.getAssets();
            // Lists the asset folder with the same name as the on-device SDK directory.
            List<String> sdkAllFiles = Arrays.asList(assetManager.list("com.galdarix.uhome.usdk"));

            // 拷贝后缀为 _config_v2 的配置文件
            loadConfigFiles(context, sdkAllFiles);

            // 获取uServer 程序
            loadServerFiles(context, sdkAllFiles);

            result = true;
        } catch (Exception e) {
            // Any exception, including the RuntimeExceptions from checkServerFile or
            // copyServerFromAar, makes this return false, which startSdk maps to
            // ERR_USDK_LOAD_SDK_FILES_FAILED.
            e.printStackTrace();
        }

        return result;
    }

    private void loadConfigFiles(Context context, List<String> sdkAllFile) throws IOException {
        Logger.info("begin to load config files");
        File sdkDir = SdkUtils.getSdkDir(context);

        for (String cf : sdkAllFile) {
            File localCf = new File(sdkDir, cf);
            // Config files already present locally are kept, so a changed asset does not overwrite
            // an existing copy.
            if (cf.endsWith("_config_v2") && !localCf.exists()) {
                copyAssetFile(context, cf);
            }
        }
        Logger.info("load config files done");
    }

    private FilenameFilter serverFileFilter = new ServerFileFilter(this);

    private ListUtil.Action<File> fileCopyCallback = new OldServerFileRemover(this);

    private void loadServerFiles(Context context, List<String> sdkAllFile) throws IOException {

        Logger.info("begin to load server files");
        File sdkDir = SdkUtils.getSdkDir(context);
        File[] oldServers = sdkDir.listFiles(serverFileFilter);
        File serverInAPK = new File(sdkDir, SdkNames.getServerFileName());

        // Each file matched by serverFileFilter is passed to fileCopyCallback before the current
        // server file is handled.
        if (oldServers.length > 0) {
            ListUtil.forEach(Arrays.asList(oldServers), fileCopyCallback);
        }

        // The server is copied only when absent; whichever copy is present is then MD5-checked and
        // recopied if invalid.
        if (!serverInAPK.exists()) {
            copyServerFromAar(context, sdkAllFile);
        }
        checkServerFile(context, serverInAPK, sdkAllFile);

        // Read access is removed for everyone and restored for the owner only, and write access is
        // removed for everyone; the results are only logged, not checked.
        boolean readable = serverInAPK.setReadable(false, false);
        boolean onwerOnly = serverInAPK.setReadable(true);
        boolean writable = serverInAPK.setWritable(false, false);
        Logger.info("change server permission: readable<%s>,useronly readable<%s>,writable<%s>", readable, onwerOnly,
                writable);
        Logger.info("load server files done");
    }

    private void checkServerFile(Context context, File serverInAPK, List<String> aarFiles) throws IOException {
        // An unreadable file is given owner read first so that it can be hashed.
        if (!serverInAPK.canRead()) {
            boolean readSet = serverInAPK.setReadable(true);
            if (!readSet) {
                throw new RuntimeException("server file can not read");
            }
        }
        // One recopy is attempted; a file still invalid after it aborts loading with a
        // RuntimeException.
        if (!SdkUtils.isServerFileValid(serverInAPK)) {
            copyServerFromAar(context, aarFiles);
            if (!SdkUtils.isServerFileValid(serverInAPK)) {
                throw new RuntimeException("uServer in aar is invalid");
            }
        }
    }

    private void copyServerFromAar(Context context, List<String> aarFiles) throws IOException {
        String serverName = SdkNames.getServerFileName();
        // A server file absent from the asset list is treated as fatal.
        if (aarFiles.contains(serverName)) {
            copyAssetFile(context, serverName);
        } else {
            throw new RuntimeException("Server file not exist in aar.");
        }
    }

    private void copyAssetFile(Context context, String assetFileName) throws IOException {
        InputStream input = null;
        AssetManager assetManager = context.getAssets();

        Logger.info("begin to copy file:%s", assetFileName);
        try {
            File toFile = new File(SdkUtils.getSdkDir(context), assetFileName);
            // Write permission is restored first because loadServerFiles removes it from the
            // server file, and a recopy would otherwise not be able to write.
            if (!toFile.canWrite()) {
                toFile.setWritable(true);
            }

            // Asset path is "com.galdarix.uhome.usdk/<name>", the same folder listed in loadSdkFiles.
            input = assetManager.open(String.format("%s/%s", "com.galdarix.uhome.usdk", assetFileName));
            FileCopier.copy(input, toFile);
            Logger.info("copy file:%s done.", toFile.getAbsolutePath());
        } finally {
            // The asset stream is closed even when copying throws.
            IoUtil.close(input);
        }
    }

    @Override
    public uSDKErrorConst onSocketDisconnect() {
        Logger.info("onSocketDisconnect");
        // Reconnects using the stored context: three connect attempts, then starting the server
        // and one more connect.
        return connectServer(context, true, true);
    }

    @Override
    public void stop() {
        stopSDK();
    }

    /**
     * Synchronized, so concurrent stop calls run one after another; when the SDK is not started it
     * only logs and still returns RET_USDK_OK.
     */
    @Override
    public synchronized uSDKErrorConst stopSDK() {
        uSDKErrorConst resultStopSDK = uSDKErrorConst.RET_USDK_OK;
        Logger.info("stop sdk now!");

        if (!uSDKManager.getSingleInstance().isSDKStart()) {
            Logger.error("sdk is not start so stopSDK OK!!");
        } else {

            setState(uSDKState.STATE_UNSTART);

            unregisterNetworkReceiver();

            DeviceEventDispatcher.getInstance().release();

            uSDKDeviceManager.getSingleInstance().getDeviceMap().clear();

            FileUtil.clear();

            client.disconnect();
        }
        return resultStopSDK;
    }

    @Override
    public void stopSDKAsync(final IuSDKCallback callback) {
        new StopSdkTask(this, callback).execute();
    }

    /**
     * Handshake callback passed to fetchVersion on every connectServer call.
     */
    SdkClient.HandshakeCallback serverCallback = new HandshakeListener(this);

    protected void setState(uSDKState state) {
        Logger.info("setState to :" + state.name());
        this.state = state;
    }

    @Override
    public uSDKState getState() {
        return this.state;
    }

    @Override
    public void initLogAsync(final uSDKLogLevelConst level, final boolean writeFile,
            final IuSDKCallback callback) {
        new InitLogTask(this, level, writeFile, callback).execute();
    }

    @Override
    public uSDKErrorConst initLog(uSDKLogLevelConst level, boolean writeFile) {
        return setLogLevel(level, writeFile);
    }

    private uSDKErrorConst setLogLevel(uSDKLogLevelConst level, boolean writeFile) {
        uSDKErrorConst result = uSDKErrorConst.RET_USDK_OK;
        // The main-thread check comes before the null check, so on the UI thread a null level
        // reports the thread error.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Logger.error("InitLog error, this thread is UI Thread!");
            result = uSDKErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        } else {
            if (level == null) {
                Logger.error("InitLog error,level must not be null");
                result = uSDKErrorConst.ERR_USDK_INVALID_PARAM;
            } else {
                // Logger keeps the level as an ordinal, while the server request below carries
                // level.getValue().
                Logger.level = level.ordinal();
                Logger.writeFile = writeFile;
                // Before start only the local logger settings change and RET_USDK_OK is returned;
                // startUServer later passes Logger.level in the server command.
                if (!isSDKStart()) {
                    // uSDK未启动，设置所需参数，相应uSDK启动后会自动使用此设置。
                    return result;
                }
                LogLevelSetReq request = new LogLevelSetReq();
                // An IllegalArgumentException from any setter is reported as
                // ERR_USDK_INVALID_PARAM without sending anything.
                try {
                    request.setLevel(level.getValue());
                    request.setFileMaxSize(Logger.fileMaxSize);
                    request.setWriteFile(writeFile);
                    request.setFilePath(Logger.filePath);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
                }
                // The error number in the server's reply is mapped back to an error constant.
                result = uSDKErrorConst.getErrorConstById(client.sendRequest(request, 5).getErrNo());
            }
        }
        return result;
    }

    @Override
    public void setListener(IuSDKManagerListener listener) {
        this.listener = listener;
    }

    /**
     * 返回上层设置的事件监听代理实例
     */
    @Override
    public IuSDKManagerListener getListener() {
        return this.listener;
    }

    @Override
    public boolean isSDKStart() {
        return uSDKState.STATE_STARTED == getState();
    }

    @Override
    public String getSDKVersion(Context context) {
       return SDKVersion.get(context);
    }

    /**
     * 获取当前uSDK版本号
     *
     * @return 当前SDK版本号
     */
    @Override
    public String getVersion() {
        return SdkInfo.getVersion() + "-" + SdkInfo.getVersion();
    }

    @Override
    public String getClientId(Context context) {
        return DeviceInfoUtil.getClientId(context);
    }

    @Override
    public void onConnectError() {
        // The socket is dropped even when the SDK is not started; only a started SDK goes on to
        // the device manager.
        client.disconnect();
        if (!isSDKStart()) {
            Logger.info("sdk not start,so give up this connect error msg.");
            return;
        }
        Logger.error("Server was exit,so try to stop SDK");
        // Waits 500 ms before handing the error to the device manager.
        SystemClock.sleep(500);
        uSDKDeviceManager.getSingleInstance().handleSDKConnectError(this);
    }
}
