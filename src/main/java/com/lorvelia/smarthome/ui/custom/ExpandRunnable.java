/*
 * Runs on a worker thread and steps an ExpandTextView up from its default line count to its real
 * one. Every 20 ms it posts one message, with what set to 1, for the view's handler to apply.
 */
package com.lorvelia.smarthome.ui.custom;

import android.os.Message;

class ExpandRunnable implements Runnable {
    final ExpandTextView expandView;

    ExpandRunnable(ExpandTextView expandView) {
        this.expandView = expandView;
    }
    @Override
    public void run() {
        int curLines = expandView.defaultLineCounts;
        //expand.
        while (curLines++ < expandView.realLineCounts) {
            Message message = Message.obtain();
            message.what = 1;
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
