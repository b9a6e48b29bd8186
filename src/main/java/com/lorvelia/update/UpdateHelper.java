/*
 * Entry point for update checks and the update dialog. A lazily created single instance hands each
 * call to a fresh NativeUpdater built from the given Context. The dialog path needs an Activity,
 * and any other Context only gets a short toast.
 */
package com.lorvelia.update;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class UpdateHelper {

    private static UpdateHelper updateHelper;
    private UpdateHelper(){};

    public static UpdateHelper instance() {
        if (updateHelper == null) {
            updateHelper = new UpdateHelper();
        }
        return updateHelper;
    }

    public void updateNative(Context context,CheckNativeUpdateListener listener) {
        NativeUpdater updater = new NativeUpdater(context);
        updater.checkUpdate(listener);
    }

    public void showUpdateDialog(Context context,TApkInfo tApkInfo) {
        // The shorter overloads default to no forced download, and to showing the tip.
        showUpdateDialog(context,tApkInfo,false,true);
    }

    public void showUpdateDialog(Context context,TApkInfo tApkInfo,boolean isForceDownLoad) {
        showUpdateDialog(context,tApkInfo,isForceDownLoad,true);
    }

    public void showUpdateDialog(Context context,TApkInfo tApkInfo,boolean isForceDownLoad,boolean isShowTip) {
        NativeUpdater updater = new NativeUpdater(context);
        // Showing a dialog needs an Activity window, so an application or service Context falls
        // back to a toast and the updater is not called.
        if (context instanceof Activity) {
            updater.showProgressDialog(tApkInfo,isShowTip,isForceDownLoad);
        }else {
            Toast.makeText(context,"检查更新失败，传入的参数有误，请检查",Toast.LENGTH_SHORT).show();
        }
    }

}
