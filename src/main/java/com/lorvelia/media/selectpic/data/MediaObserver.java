/*
 * Content observer that logs media changes and calls the listener's notifyChanged from the
 * single-argument onChange, while the Uri overload only logs before delegating.
 */
package com.lorvelia.media.selectpic.data;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

public class MediaObserver extends ContentObserver {

    ChangeListener callback;

    public MediaObserver(Handler handler,ChangeListener callback) {
        super(handler);
        this.callback = callback;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // The platform base implementation forwards to onChange(boolean), so the listener is still
        // reached through the other overload.
        super.onChange(selfChange, uri);
        Log.i("osmd", "onChange test=============" + uri.getPath() + "=========" + selfChange);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Log.i("osmd", "onChange test=============" + selfChange);
        // With a null callback, changes are only logged.
        if(callback!=null){
            callback.notifyChanged();
        }
    }
    public interface ChangeListener {
        public void notifyChanged();
    }
}
