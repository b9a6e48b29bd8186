/*
 * Runs on a worker thread and steps an ExpandTextView down from its real line count to its
 * default. Every 20 ms it posts one message, with what set to 2, for the view's handler to apply.
 */
package com.lorvelia.smarthome.ui.custom;

import android.os.Message;

class CollapseRunnable implements Runnable {
    final ExpandTextView expandView;

    CollapseRunnable(ExpandTextView expandView) {
        this.expandView = expandView;
    }
    @Override
    public void run() {
        int curLines = expandView.realLineCounts;
        //collapse.
        while (curLines-- > expandView.defaultLineCounts) {
            Message message = Message.obtain();
            message.what = 2;
            message.obj = curLines;
            expandView.mHander.sendMessage(message);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
