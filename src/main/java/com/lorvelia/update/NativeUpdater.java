/*
 * Drives in-app APK updates. checkUpdate starts a server check through NativeCheckUpdateAsyncTask,
 * unless a download id stored in SPUtil still shows as active in DownloadManager; then it
 * reattaches to that download and redisplays the progress dialog. showProgressDialog builds the
 * update dialog, whose confirm button calls download; download enqueues the APK into update.apk
 * and saves the download id and the TApkInfo as JSON. DownloadBroadCastReceiver matches the
 * completion broadcast against that stored id, clears it to -1 and calls installApk. When offline,
 * checkUpdate registers networkReceiver, which repeats the check once connectivity returns.
 */
package com.lorvelia.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelia.update.util.SPUtil;
import com.lorvelia.update.util.TTimeUtil;

import java.io.File;
import java.lang.reflect.Field;

/**
 * 指供应用内更新升级包下载的封装
 * 更新内容包括：升级包名，描述，更新方式，apk下载url
 */
public class NativeUpdater {
    /**
     * The update dialog currently shown; download closes it through closeDialog for a cancelable
     * type "0" update.
     */
    private Dialog dialog;
    private DownloadManager downloadManager;
    Context context;
    ConnectivityManager cm;
    private TextView infoTxt;
    private View view;
    /**
     * Defaults for the one-argument showProgressDialog; the three-argument form overwrites them,
     * so later one-argument calls reuse the last values passed.
     */
    private boolean forceShowDialog = false;
    private boolean cancelable = true;

    /**
     * Captured in the confirm click handler or right after the dialog is shown, then relabelled
     * and disabled by download and showProgressDialog; download relies on it already being set.
     */
    Button positiveButton = null;
    Button negativeButton = null;

    public NativeUpdater(Context context) {
        this.context = context;
        // the app's own folder on external storage, which other apps can't replace files in
        path = context.getExternalFilesDir("update") + "/";
        updateFile = new File(path + "update.apk");
    }

    /**
     * DownloadManager id of the enqueued APK; it is also stored in SPUtil under
     * DownloadManager.EXTRA_DOWNLOAD_ID so it outlives this instance.
     */
    private long myReference;
    private String path;
    /**
     * Fixed download target, written by download and installed by the completion receiver.
     */
    private File updateFile;


    /**
     * 检测是否在下载中
     */
    final boolean checkIsDownloading(Context context) {
        // Returns true only when a stored download id exists and DownloadManager reports it
        // pending, running or paused. A missing id, an empty cursor, a failure or a success all
        // give false. For example, a stored id whose row shows STATUS_SUCCESSFUL yields false, so
        // checkUpdate starts a fresh server check.
        boolean canStartDownload = false;
        //当下载id 不为 -1 的情况下
        if (SPUtil.getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1, context) != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(SPUtil.getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1, context));
            if (downloadManager == null) {
                downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            }

            Cursor cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    //下载失败
                    case DownloadManager.STATUS_FAILED:
                        //下载完成
                    case DownloadManager.STATUS_SUCCESSFUL:
                        canStartDownload = false;
                        break;
                    //下载暂停
                    case DownloadManager.STATUS_PAUSED:
                        //下载等待中
                    case DownloadManager.STATUS_PENDING:
                        //正在下载
                    case DownloadManager.STATUS_RUNNING:
                        canStartDownload = true;
                        break;
                }
            }
        }
        return canStartDownload;
    }

    /**
     * 异步检测更新
     *
     * @param listener 升级包回调
     */
    public void checkUpdate(CheckNativeUpdateListener listener) {
        // With no active connected network the check is deferred: networkReceiver is registered
        // and performs it once connectivity returns.
        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected()) {
            context.registerReceiver(networkReceiver, networkFilter);
            return;
        } else {
            // A download left active by an earlier run is resumed rather than re-checked. The
            // saved TApkInfo JSON is restored and the completion receiver is registered again. For
            // update type "1" the dialog is reopened in its downloading state.
            if (checkIsDownloading(context)) {   //正在下载中
                String apkInfoStr = SPUtil.getString("apkInfo", context);
                TApkInfo apkInfo = new Gson().fromJson(apkInfoStr, new TypeToken<TApkInfo>() {
                }.getType());

                if (downloadCompleteReceiver == null) {
                    downloadCompleteReceiver = new DownloadBroadCastReceiver();
                }

                if (downloadCompleteFilter == null) {
                    downloadCompleteFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                }
                context.registerReceiver(downloadCompleteReceiver, downloadCompleteFilter);
                if (apkInfo != null && apkInfo.getApkUpdateType().equals("1")) {
                    showProgressDialog(apkInfo);
                }
            } else {  //未执行下载
                //执行网络请求
                NativeCheckUpdateAsyncTask updateAsyncTask = new NativeCheckUpdateAsyncTask();
                // The no-argument Handler binds to the calling thread's Looper, so checkUpdate
                // must be called from a thread that has one, normally the main thread; the
                // listener then runs there too.
                updateAsyncTask.execute(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 1 && listener != null) {
                            if (msg.obj != null) {
                                TApkInfo apkInfo = (TApkInfo) msg.obj;
                                // An update counts as available exactly when the server supplied a
                                // download URL.
                                apkInfo.setHasupdate(apkInfo.getApkDownloadUrl() == null ? false : true);
                                listener.onCheckComplete(apkInfo);
                            } else {
                                // A failed check still reaches the listener, as an empty TApkInfo
                                // rather than null.
                                TApkInfo apkInfo = new TApkInfo();
                                listener.onCheckComplete(apkInfo);
                            }
                        }
                        super.handleMessage(msg);
                    }
                }, context);
            }
        }
    }

    /**
     * 显示升级包dialog
     *
     * @param apkInfo 升级包信息
     */
    public void showProgressDialog(TApkInfo apkInfo) {
        showProgressDialog(apkInfo, cancelable, forceShowDialog);
    }

    /**
     * 显示升级包dialog
     *
     * @param apkInfo         升级包
     * @param cancelable      是否可取消
     * @param forceShowDialog 决定是否强制显示dialog
     */
    public void showProgressDialog(TApkInfo apkInfo, boolean cancelable, boolean forceShowDialog) {
        this.cancelable = cancelable;
        this.forceShowDialog = forceShowDialog;
        // Unless forced, a type "0" update is skipped when the saved display time and the current
        // time convert to the same TTimeUtil string, so it appears once per such period; -1 means
        // no time was saved yet.
        if (!this.forceShowDialog && (apkInfo.getApkUpdateType() != null && apkInfo.getApkUpdateType().equals("0"))) {
            long ms = SPUtil.getLong("lastTime", -1, context);
            if (ms != -1 && TTimeUtil.convert2String(System.currentTimeMillis()).equals(TTimeUtil.convert2String(ms))) {
                return;
            }
        }

        if (context != null) {
            view = LayoutInflater.from(context).inflate(R.layout.download_diaog, null);
            infoTxt = (TextView) view.findViewById(R.id.info_txt);
            CustomDialogBuilder builder = new CustomDialogBuilder(context);
            builder.setTitle("软件更新");
            builder.setView(view);
            // Type "1" gets no cancel button; with back and outside touches disabled below, the
            // dialog can only be left through the confirm path.
            if (apkInfo.getApkUpdateType() != null && apkInfo.getApkUpdateType().equals("1")) {
                builder.setNegativeButton(null, null);
            }
            // The display time is saved only for a cancelable type "0" dialog, which is the case
            // the skip check above reads.
            if (apkInfo.getApkUpdateType() != null && apkInfo.getApkUpdateType().equals("0") && this.cancelable) {
                SPUtil.putLong("lastTime", System.currentTimeMillis(), context);
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        negativeButton = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_NEGATIVE);

                        // Cancel sends type 2 on the com.lorvelia.sdk.update action and confirm
                        // sends type 1, so receivers of that action can tell the choices apart.
                        Intent it = new Intent();
                        it.setAction("com.lorvelia.sdk.update");
                        it.putExtra("type", 2);
                        context.sendBroadcast(it);

                        dialogInterface.dismiss();
                        context.unregisterReceiver(downloadCompleteReceiver);
                    }
                });
            }
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent it = new Intent();
                    it.setAction("com.lorvelia.sdk.update");
                    it.putExtra("type", 1);
                    context.sendBroadcast(it);

                    positiveButton = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
                    // keepDialog stops the automatic dismiss after this click so the dialog stays
                    // open; download later either disables the button or closes the dialog via
                    // closeDialog.
                    keepDialog(dialogInterface);
                    // Once the button has been relabelled as downloading, further clicks fail this
                    // check and do nothing.
                    if (positiveButton.getText().equals("确定")) {
                        //wifi
                        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        // Wi-Fi downloads start at once. Any other connected network first asks
                        // the user to accept mobile data cost. With no usable network, only a
                        // toast is shown.
                        if (mWifi != null && mWifi.isConnected()) {
                            download(apkInfo);
                        } else if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
                            AlertDialog.Builder wifiBuilder = new AlertDialog.Builder(context);    //先得到构造器
                            wifiBuilder.setTitle(""); //设置标题
                            wifiBuilder.setMessage("正在使用非wifi网络，下载将产生流量费用");
                            wifiBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() { //设置确定按钮
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    download(apkInfo);
                                }
                            });
                            wifiBuilder.setNegativeButton("取消", null);

                            AlertDialog mAlertDialog = wifiBuilder.create(); //创建对话框
                            mAlertDialog.show(); //显示对话框
                        } else {
                            Toast.makeText(context, "请检查网络连接", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            infoTxt.setText(apkInfo.getApkUpdateInfo());

            dialog = builder.show();
            //判断是进行中的时候 是否 能屏蔽返回按钮
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            // Registered on every display so the completion broadcast reaches the receiver even
            // when the dialog was reopened for a running download.
            context.registerReceiver(downloadCompleteReceiver, downloadCompleteFilter);

            // When a tracked download is still active, the new dialog goes straight into its
            // downloading state; if no button was captured yet, the one from the dialog just shown
            // is used.
            if (checkIsDownloading(context) && SPUtil.getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1, context) != -1) {
                if (this.positiveButton == null) {
                    this.positiveButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                }
                this.positiveButton.setText("正在下载");
                this.positiveButton.setClickable(false);
            }
        }
    }

    /**
     * 数据和下载
     *
     * @param apkInfo 升级包信息
     */
    final void download(TApkInfo apkInfo) {

        //从外面状态进来的 没有 positiveButton
        String type = apkInfo.getApkUpdateType();
        // Type "1", or a type "0" shown as not cancelable, keeps the dialog open with a disabled
        // button. A cancelable type "0" closes the dialog and downloads in the background.
        if (type != null) {

            //强制更新是不能点取消
            if (type.equals("1") || (type.equals("0") && !cancelable)) {
                Log.d("lpc", "type: " + type + " ,cancelable " + cancelable);
                this.positiveButton.setText("正在下载");
                this.positiveButton.setClickable(false);
            } else if (type.equals("0")) {
                closeDialog(dialog);
                Toast.makeText(context, "后台正在下载更新包哦！", Toast.LENGTH_SHORT).show();
            }

        }

        // If the system download provider is disabled, the URL goes to whatever app handles
        // ACTION_VIEW and no id is stored, so the completion receiver never installs anything.
        if (!canDownloadState(context)) {
            Log.d("update", "DownloadManager 不可用");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(apkInfo.getApkDownloadUrl()));
            context.startActivity(intent);
        } else {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(apkInfo.getApkDownloadUrl());
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(apkInfo.getApkName());
            request.setMimeType("application/vnd.android.package-archive");
            // Any earlier update.apk is removed so the new download lands at the same path that
            // installApk reads.
            if (updateFile.isFile() && updateFile.exists()) {
                updateFile.delete();
            }
            request.setDestinationUri(Uri.fromFile(updateFile));
            myReference = downloadManager.enqueue(request);
            // Persisting the id and the TApkInfo JSON lets checkIsDownloading, checkUpdate and the
            // receivers find this download again after the dialog or this object is gone.
            SPUtil.putLong(DownloadManager.EXTRA_DOWNLOAD_ID, myReference, context);
            SPUtil.putString("apkInfo", new Gson().toJson(apkInfo), context);
        }
    }

    /**
     * Reverses keepDialog: setting the private mShowing flag of the dialog's superclass back to
     * true lets dismiss actually close the dialog. Reflection failures are only printed.
     */
    private void closeDialog(DialogInterface dialog) {
        try {
            Field field = dialog.getClass()
                    .getSuperclass().getDeclaredField(
                            "mShowing");
            field.setAccessible(true);
            // 将mShowing变量设为true，表示对话框已显示
            field.set(dialog, true);
            // 关闭dialog
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 控制对话框是否保留
     */
    final void keepDialog(DialogInterface dialog) {
        // Pairs with closeDialog: the flag stays false, keeping the dialog on screen through
        // button clicks, until closeDialog sets it back. If the field lookup fails, the exception
        // is only printed.
        try {
            Field field = dialog.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            // mShowing 为 false 时 dismiss 不会关闭对话框
            field.set(dialog, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * From API 24 a file URI cannot be handed to another app, so the APK is exposed through a
     * FileProvider whose authority is the package name plus ".updatefileprovider". A provider with
     * that authority must be declared. Earlier versions pass the file URI directly.
     */
    public void installApk(File updateFile) {
        try {
            Intent intent = new Intent();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                //如果API版本在24以上，用FileProvider打开
                Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".updatefileprovider", updateFile);
                context.grantUriPermission(context.getPackageName(), apkUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setDataAndType(Uri.fromFile(updateFile), "application/vnd.android.package-archive");
            }
            // NEW_TASK is needed because context may not be an Activity, as when this runs from
            // the download receiver.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.intent.action.VIEW");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    IntentFilter downloadCompleteFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
    DownloadBroadCastReceiver downloadCompleteReceiver = new DownloadBroadCastReceiver();

    /**
     * detect whether the download provider is enabled
     */
    private static boolean canDownloadState(Context context) {
        // Returns false when the downloads provider package is in any of the three disabled states
        // or its state cannot be read. Default or enabled states give true, which routes download
        // to DownloadManager.
        final String packageName = "com.android.providers.downloads";
        boolean enabled = false;
        int state = -1;
        Toast.makeText(context, "浏览器下载", Toast.LENGTH_SHORT);
        try {
            state = context.getPackageManager().getApplicationEnabledSetting(packageName);
            final boolean isEnable = state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
            enabled = isEnable;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "浏览器下载" + e.getMessage(), Toast.LENGTH_SHORT);
        }
        return enabled;
    }

    /**
     * 文件下载完成广播
     */
    class DownloadBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The stored id is reloaded first so a receiver in a new NativeUpdater instance still
            // matches a download enqueued earlier. Example: stored id 42 and broadcast id 42 reset
            // the stored id to -1, install update.apk and unregister; broadcast id 43 is ignored.
            long extraDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (SPUtil.getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1, context) != -1) {
                myReference = SPUtil.getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1, context);
            }
            //确保 广播是下载完成的广播
            if (myReference == extraDownloadId) {
                // Resetting to -1 makes checkIsDownloading report false, so the next checkUpdate
                // queries the server again.
                SPUtil.putLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1, context);
                installApk(updateFile);
                context.unregisterReceiver(downloadCompleteReceiver);
            }
        }

    }

    /**
     * 网络状态监听
     */
    private IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    /**
     * Registered by checkUpdate while offline. On a broadcast with an active network it either
     * resumes a tracked download as checkUpdate does, or reruns checkUpdate. In the rerun case it
     * shows UpdateHelper's dialog when an update exists, then unregisters itself.
     * IllegalArgumentException from unregistering a receiver that is not registered is caught.
     */
    BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetworkInfo() != null) {
                if (checkIsDownloading(context)) {
                    String apkInfoStr = SPUtil.getString("apkInfo", context);
                    TApkInfo apkInfo = new Gson().fromJson(apkInfoStr, new TypeToken<TApkInfo>() {
                    }.getType());

                    if (downloadCompleteReceiver == null) {
                        downloadCompleteReceiver = new DownloadBroadCastReceiver();
                    }

                    if (downloadCompleteFilter == null) {
                        downloadCompleteFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                    }
                    context.registerReceiver(downloadCompleteReceiver, downloadCompleteFilter);

                    if (apkInfo != null && apkInfo.getApkUpdateType().equals("1")) {
                        showProgressDialog(apkInfo);
                    }
                } else {
                    //此方法结束后再对收保广播进行解注册
                    checkUpdate(new CheckNativeUpdateListener() {
                        @Override
                        public void onCheckComplete(TApkInfo apkInfo) {
                            if (apkInfo.isHasupdate()) {
                                UpdateHelper.instance().showUpdateDialog(context, apkInfo);
                            }
                            try {
                                context.unregisterReceiver(networkReceiver);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }

    };
}
