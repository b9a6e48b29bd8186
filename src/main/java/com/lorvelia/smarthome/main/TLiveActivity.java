/*
 * Activity with no layout that reduces its own window to a tiny patch, sends message 1 to
 * LiveHandler three seconds after creation, and otherwise only logs its lifecycle.
 */
package com.lorvelia.smarthome.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lorvelia.smarthome.util.common.LogUtils;

public class TLiveActivity extends AppCompatActivity {

    /**
     * LiveHandler receives this activity at construction; what message 1 does is decided by that
     * handler.
     */
    Handler handler = new LiveHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Shrink the window to a 10x10 area in the top-left corner
        Window window = getWindow();

        window.setGravity(Gravity.LEFT | Gravity.TOP);

        WindowManager.LayoutParams params = window.getAttributes();

        // Because of the LEFT|TOP gravity set above, x and y are offsets from the left and top
        // edges.
        params.x = 1;

        params.y = 1;

        params.width = 10;

        params.height = 10;

        window.setAttributes(params);

        handler.sendEmptyMessageDelayed(1, 3000);

        LogUtils.logInfo("livesc:启动了live");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.logInfo("livesc:销毁了了live");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.logInfo("livesc:onStop");
    }

}
