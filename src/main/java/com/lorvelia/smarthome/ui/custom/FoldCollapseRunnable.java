/*
 * Runs on a worker thread for FoldClickListener and steps the FoldTextView down from its real line
 * count to its default. Every 20 ms it posts one what-2 message to the view's handler.
 */
package com.lorvelia.smarthome.ui.custom;

import android.os.Message;

class FoldCollapseRunnable implements Runnable {
    final FoldClickListener host;

    FoldCollapseRunnable(FoldClickListener host) {
        this.host = host;
    }


    @Override
    public void run() {
        int curLines = host.foldView.realLineCounts;
        //collapse.
        while (curLines-- > host.foldView.defaultLineCounts) {
            Message message = Message.obtain();
            message.what = 2;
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
