package com.lorvelia.smarthome.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Confirms the page's JS alert, so the page goes on, and closes the dialog.
 */
class WebAlertConfirmListener implements DialogInterface.OnClickListener {
    final TBaseWebActivity.BaseWebChromeClient client;
    final JsResult result;

    WebAlertConfirmListener(TBaseWebActivity.BaseWebChromeClient client, JsResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
        dialog.dismiss();
    }
}
