package com.lorvelia.smarthome.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Confirms the page's JS alert, so the page goes on, and closes the dialog.
 */
class NoBarAlertConfirmListener implements DialogInterface.OnClickListener {
    final TBaseNoBarWebActivity.NoBarWebChromeClient client;
    final JsResult result;

    NoBarAlertConfirmListener(TBaseNoBarWebActivity.NoBarWebChromeClient client, JsResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
        dialog.dismiss();
    }
}
