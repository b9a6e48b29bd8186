/*
 * Runs on a worker thread for FoldClickListener and steps the FoldTextView up from its default
 * line count to its real one. Every 20 ms it posts one what-1 message to the view's handler.
 */
package com.lorvelia.smarthome.ui.custom;

import android.os.Message;

class FoldExpandRunnable implements Runnable {
    final FoldClickListener host;

    FoldExpandRunnable(FoldClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        int curLines = host.foldView.defaultLineCounts;
        //expand.
        while (curLines++ < host.foldView.realLineCounts) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = curLines;
            host.foldView.mHander.sendMessage(message);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
