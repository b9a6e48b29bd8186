/*
 * Applies, on the handler's thread, the line counts that the expand and collapse runnables post,
 * setting the view's max lines to each step's value.
 */
package com.lorvelia.smarthome.ui.custom;

import android.os.Handler;
import android.os.Message;

import com.lorvelia.smarthome.util.common.LogUtils;

class ExpandTextHandler extends Handler {
    final ExpandTextView expandView;

    ExpandTextHandler(ExpandTextView expandView) {
        this.expandView = expandView;
    }


    @Override
    public void handleMessage(Message msg) {
        // Both message kinds carry a boxed Integer line count in obj. What 1 (expand) and what 2
        // (collapse) differ only in the logged text.
        int index = (int) msg.obj;
        switch (msg.what) {
            case 1:
                LogUtils.logError("TEXT_OPEN");
                expandView.setMaxLines(index);
                break;
            case 2:
                LogUtils.logError("TEXT_CLOSE");
                expandView.setMaxLines(index);
                break;
        }
    }

}
