/*
 * Reads the title, url, device and menu flag from the start intent. The url is always loaded
 * without the common parameters, and showWebTitle returns false, so the page's own title is never
 * used. The status broadcast is registered after the base onCreate and unregistered before the
 * base onDestroy.
 */
package com.lorvelia.smarthome.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvelia.smarthome.net.entity.device.TDevice;

/**
 * A device's control page under the toolbar; the page is reloaded whenever the device's status
 * changes.
 */
public class TWebDetailActivity extends TBaseWebActivity {

    public static final String INTENT_DEVICE = "device";

    TDevice device;
    boolean needMenu;

    public static void start(Context context, String title, String url, TDevice device, boolean needMenu) {
        Intent intent = new Intent(context, TWebDetailActivity.class);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_URL, url);
        intent.putExtra(INTENT_DEVICE, device);
        intent.putExtra(INTENT_NEED_MENU, needMenu);
        intent.putExtra(NO_PUBLIC_PARAMETER, true);
        // No FLAG_ACTIVITY_NEW_TASK is added here, so the context passed in must be an Activity.
        context.startActivity(intent);
    }

    @Override
    protected void initParam(Bundle bundle) {
        super.initParam(bundle);
        // Null when the intent carried no device.
        device = (TDevice) bundle.getSerializable(INTENT_DEVICE);
        // A missing flag reads as false.
        needMenu = bundle.getBoolean(INTENT_NEED_MENU, false);
    }

    @Override
    public boolean showWebTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar();
        registerBroadcast();
    }

    @Override
    protected void onDestroy() {
        unRigisterBroadCast();
        super.onDestroy();
    }
}
