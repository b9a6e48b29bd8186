/*
 * Small app helpers: a check for any empty TextView, a two-button alert, and the query string of
 * common request parameters. That string joins the manifest channel meta-data, the version name
 * and code, a device id and fixed fields. The meta-data is read from the app's own package info
 * through readMetaData. When the key is missing, readMetaData returns null and
 * getMetaDataOrDefault falls back to the given default.
 */
package com.lorvelia.smarthome.util.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorvelia.smarthome.app.TApplication;

/**
 * @ClassName: AppUtil2
 */
public class AppUtil2 {
    public static boolean hasEmptyText(TextView... views) {
        boolean hasEmpty = false;
        // A null array counts as having no empty field; an empty array also returns false because
        // the loop never runs.
        if (null == views) {
            return hasEmpty;
        }
        for (int i = 0; i < views.length; i++) {
            // Stops at the first view whose text is null or zero-length; whitespace-only text such
            // as " " does not count as empty.
            if (TextUtils.isEmpty(views[i].getText())) {
                hasEmpty = true;
                break;
            }
        }
        return hasEmpty;
    }

    public static void showAlertDialog(Context context, String title, String message, String okButtonText, String cancleButtonText,
                                       DialogInterface.OnClickListener okButtonClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(okButtonText, okButtonClickListener);
        // The negative button has no listener, so pressing it only closes the dialog.
        builder.setNegativeButton(cancleButtonText, null);
        builder.create().show();
    }

    /**
     * 获取网络请求的基础头参数
     */
    public static String buildCommonParams(Context context) {
        // readMetaData returns null when UMENG_CHANNEL is absent, so "other" is used then.
        String channel = getMetaDataOrDefault("UMENG_CHANNEL", "other");
        String appVersion = AppStatusUtil.getVersionName(context);

        // Example: channel "other", version name "1.2" and code 12 give
        // "channel=other&appversion=1.2&systemversion=&to8to_token=&appostype=1&appversioncode=12&imei="
        // followed by the device id; no value is URL-encoded.
        return "channel=" + channel +
                "&appversion=" + appVersion +
                "&systemversion=" + "" +
                "&to8to_token=" + "" +
                "&appostype=" + "1" +
                "&appversioncode=" + AppStatusUtil.getVersionCode(context) +
                "&imei=" + DeviceIdUtils.getDeviceId(context);
    }

    /**
     * The default applies only when readMetaData returns null, which it does for a missing key.
     */
    public static String getMetaDataOrDefault(String key, String defaults) {
        String metaData = readMetaData(key);
        if (metaData != null) {
            return metaData;
        }
        return defaults;
    }

    /**
     * Returns the meta-data value through toString(), so an integer value 5 becomes "5". Throws
     * RuntimeException when the package cannot be found, and returns null when the key is absent.
     */
    private static String readMetaData(String key) {
        Object value = null;
        PackageManager packageManager = TApplication.getContext().getPackageManager();
        ApplicationInfo applicationInfo;

        try {
            applicationInfo = packageManager.getApplicationInfo(TApplication.getContext().getPackageName(),
                    PackageManager.GET_META_DATA);
            // Either the info or its metaData bundle may be absent; value then stays null and the
            // caller's default applies.
            if (applicationInfo != null && applicationInfo.metaData != null) {
                value = applicationInfo.metaData.get(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not read the name in the manifest file.", e);
        }
        if (value == null) {
            return null;
        }
        return value.toString();
    }

}
