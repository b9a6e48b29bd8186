/*
 * Activity subclass whose view setup and showAnim method contain no statements.
 */
package com.lorvelia.smarthome.device.gatewayrouter;

import com.lorvelia.smarthome.ui.base.TBaseActivity;

public class TBindingActivity extends TBaseActivity {
    @Override
    protected void initView() {
    }

    public void showAnim() {
    }

}
