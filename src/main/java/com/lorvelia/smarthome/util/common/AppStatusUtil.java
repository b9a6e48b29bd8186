/*
 * Static helpers. Version info comes from the package manager, with "" or 0 when the package
 * lookup fails, and from Build. notify backs both notification methods: it ensures the channel and
 * gives each notification a fresh id from a static counter, used as both the PendingIntent request
 * code and the notification id. isRunningForeground scans running processes for the app's main
 * process at foreground importance.
 */
package com.lorvelia.smarthome.util.common;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.List;

/**
 * App and system version info, foreground check and status-bar notifications.
 */
public class AppStatusUtil {

    private static final String CHANNEL_ID = "smarthome_push";
    /**
     * Counts up from 0, so the first id is 1; it lives only in memory and starts again from 0 in a
     * new process.
     */
    private static int notificationId = 0;

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the callers fall back to "" and 0.
            e.printStackTrace();
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemVersion(Context context) {
        // The context is not used.
        return getSystemVersion();
    }

    /**
     * True when one of this app's processes is the foreground process.
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static void sendNotification(Context context, String title, String content, Intent intent) {
        notify(context, title, content, intent);
    }

    public static void sendMessageNotification(Context context, String title, String content, Intent intent) {
        notify(context, title, content, intent);
    }

    private static void notify(Context context, String title, String content, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists does not fail, and the title passed here
            // becomes the channel's visible name.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // A new id per call keeps one notification from replacing another. As the request code, it
        // also keeps FLAG_UPDATE_CURRENT from overwriting the extras of an earlier notification's
        // intent.
        int id = ++notificationId;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
        // The app's launcher icon serves as the small icon, and setAutoCancel removes the
        // notification when it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }
}
