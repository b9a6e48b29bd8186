/*
 * Reacts to a change in the system image store by starting a new scan through the shared
 * MediaManager scanner; the scan's completion is only logged by ScanCompleteListener.
 */
package com.lorvelia.media;

import android.content.Context;
import android.util.Log;

import com.lorvelia.media.selectpic.data.MediaObserver;

class ContentChangeListener implements MediaObserver.ChangeListener {
    final PhotoPickerImpl outer;
    final Context context;

    ContentChangeListener(PhotoPickerImpl outer, Context context) {
        this.outer = outer;
        this.context = context;
    }


    @Override
    public void notifyChanged() {
        Log.i("osmd", "onChange scan=============");
        MediaManager.getInstance().getScanner()
                .scan(new ScanCompleteListener(this), context);
    }
}
