/*
 * Turns a download the page starts into an ACTION_VIEW intent on its url, and the system picks the
 * app that opens it.
 */
package com.lorvelia.smarthome.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.lorvelia.smarthome.util.common.LogUtils;

/**
 * 下载: hands a download link of the page to the system (browser / download manager).
 */
class NoBarDownloadListener implements DownloadListener {
    final TBaseNoBarWebActivity activity;

    NoBarDownloadListener(TBaseNoBarWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.logError("no app to download " + url);
        }
    }
}
