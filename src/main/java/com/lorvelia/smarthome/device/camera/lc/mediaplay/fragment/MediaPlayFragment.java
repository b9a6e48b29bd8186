package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow;

/**
 * Base of the Lechange play fragments: owns the play window, its listener and a main-thread
 * handler, and resizes the window when the screen turns (full screen in landscape, 16:9 of the
 * width in portrait).
 */
public class MediaPlayFragment extends Fragment {

    protected enum ORIENTATION {
        isPortRait, isLandScape, isNone
    }

    protected LCOpenSDK_PlayWindow playWindow = new LCOpenSDK_PlayWindow();
    protected LCOpenSDK_EventListener eventListener;
    protected FrameLayout playWindowLayout;
    protected Handler handler;
    protected ORIENTATION screenOrientation = ORIENTATION.isNone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientationChanged(newConfig);
    }

    /** Resizes the play window for the new orientation. */
    protected void onOrientationChanged(Configuration newConfig) {
        if (playWindowLayout == null || getActivity() == null) {
            return;
        }
        ViewGroup.LayoutParams params = playWindowLayout.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            params.width = dm.widthPixels;
            params.height = dm.heightPixels;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            params.width = dm.widthPixels;
            params.height = dm.widthPixels * 9 / 16;
        }
        playWindowLayout.setLayoutParams(params);
    }

    /** Sizes the play window for the orientation the screen has now. */
    protected void setupPlayWindow() {
        onOrientationChanged(getResources().getConfiguration());
    }

    /** Seeks a recorded stream to position (seconds). */
    void seekToPosition(int position) {
        playWindow.seek(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /** True when the fragment used the back press itself. */
    public boolean onBackPressed() {
        return false;
    }
}
