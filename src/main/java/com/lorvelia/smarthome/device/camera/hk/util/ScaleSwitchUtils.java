/*
 * Rotates a player screen between portrait and landscape, either by toggling the requested
 * orientation or, after attach, by following the device sensor. getInstance builds a new, separate
 * instance on each call, so attach, release and toggleScale must all go to the same instance.
 * attach gives the sensor listener an activity to act on, release disables the listener and drops
 * the activity, and toggleScale acts on the attached activity or else on the construction context
 * when that is an Activity.
 */
package com.lorvelia.smarthome.device.camera.hk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Switches a player screen between portrait and full-screen landscape, by button (toggleScale)
 * and by turning the phone while attached.
 */
public class ScaleSwitchUtils {
    private final Context context;
    private Activity activity;
    /**
     * Created on the first attach and reused; later attach calls only swap the activity and
     * re-enable it.
     */
    private OrientationEventListener listener;

    private ScaleSwitchUtils(Context context) {
        this.context = context;
    }

    public static ScaleSwitchUtils getInstance(Context context) {
        return new ScaleSwitchUtils(context);
    }

    /** Follows the sensor for activity until release. */
    public void attach(Activity activity) {
        this.activity = activity;
        if (listener == null) {
            listener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // release nulls activity, so a sensor callback that arrives after release does
                    // nothing.
                    if (ScaleSwitchUtils.this.activity == null || orientation == ORIENTATION_UNKNOWN) {
                        return;
                    }
                    // Bands around 90 and 270 degrees mean the device lies on its side. For
                    // example, 75 gives landscape, 15 or 345 gives portrait, and readings in the
                    // gaps such as 45 or 150 change nothing, so the screen does not flip back and
                    // forth near a boundary.
                    if ((orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300)) {
                        setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else if (orientation < 30 || orientation > 330) {
                        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            };
        }
        // Devices that cannot report orientation get no sensor following, but toggleScale still
        // works on them.
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    public void release() {
        if (listener != null) {
            listener.disable();
        }
        activity = null;
    }

    public void toggleScale() {
        // Prefers the attached activity. Without one, this works only if the context given to
        // getInstance is an Activity; otherwise it does nothing.
        Activity target = activity != null ? activity : (context instanceof Activity ? (Activity) context : null);
        if (target == null) {
            return;
        }
        // Any requested orientation other than landscape, including unspecified or sensor modes,
        // switches to landscape.
        if (target.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            target.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            target.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Requests a change only when it differs, so repeated sensor readings in one band cause no
     * repeated requests; it is reached only after the listener's null check on activity.
     */
    private void setOrientation(int orientation) {
        if (activity.getRequestedOrientation() != orientation) {
            activity.setRequestedOrientation(orientation);
        }
    }
}
