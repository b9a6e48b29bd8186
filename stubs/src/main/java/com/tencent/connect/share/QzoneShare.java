// Stand-in for the Tencent QQ SDK QzoneShare (not served by any registry): sharing to Qzone answers that the QQ client is not available.
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.b;
import com.tencent.tauth.c;
import com.tencent.tauth.d;

public class QzoneShare {

    private final QQToken token;

    public QzoneShare(Context context, QQToken token) {
        this.token = token;
    }

    public void shareToQzone(Activity activity, Bundle params, b listener) {
        if (listener != null) {
            listener.onError(new d(c.ERROR_NOT_AVAILABLE, "QQ client not available", null));
        }
    }
}
