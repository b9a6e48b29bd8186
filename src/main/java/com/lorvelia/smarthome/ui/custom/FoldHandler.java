/*
 * Receives the per-line messages from FoldExpandRunnable and FoldCollapseRunnable and sets the
 * FoldTextView's inner text view to that many max lines.
 */
package com.lorvelia.smarthome.ui.custom;

import android.os.Handler;
import android.os.Message;

class FoldHandler extends Handler {
    final FoldTextView foldView;

    FoldHandler(FoldTextView foldView) {
        this.foldView = foldView;
    }

    @Override
    public void handleMessage(Message msg) {
        // obj holds the boxed Integer from the runnables. Both what values apply it the same way;
        // any other value is ignored.
        int curLinex = (int) msg.obj;
        switch (msg.what) {
            case 1:
                foldView.mFoldTextViewHolder.textView.setMaxLines(curLinex);
                break;
            case 2:
                foldView.mFoldTextViewHolder.textView.setMaxLines(curLinex);

                break;
        }
    }

}
