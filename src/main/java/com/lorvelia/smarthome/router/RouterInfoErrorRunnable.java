/*
 * Reports a failed router info request by toasting the exception's message, or a generic retry
 * text when there is none. It then closes the screen, which has nothing to show.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

class RouterInfoErrorRunnable implements Runnable {

    final RouterInfoCallback parent;
    final Exception exception;

    RouterInfoErrorRunnable(RouterInfoCallback parent, Exception exception) {
        this.parent = parent;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (exception != null && exception.getMessage() != null) {
            Toast.makeText(parent.activity, exception.getMessage().toString(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(parent.activity, "路由信息获取失败，请重试", Toast.LENGTH_SHORT).show();
        }
        parent.activity.finish();
    }
}
