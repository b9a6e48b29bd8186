/*
 * Lets the user switch router ad blocking on or off. The starting state comes from the "open"
 * extra. onCreate then asks RouterApi for the current setting through AdInfoCallback, and
 * setRouterAd sends a new value through AdSwitchCallback. The filter-count row is visible only
 * while blocking is on. The switch listener and both callbacks receive the activity itself.
 * Pressing back returns the opened flag to the caller.
 */
package com.lorvelia.smarthome.router;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.RouterApi;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.LoadingDialog;
import com.lorvelia.smarthome.util.common.LogUtils;

public class TRouterAdActivity extends TBaseActivity {


    LinearLayout layoutFilterNum;

    TextView txtSkipNumber;

    SwitchCompat switchCompat;
    /**
     * Switch state that is reported back to the caller on back press; it starts from the "open"
     * extra.
     */
    boolean opened = false;

    @Override
    protected void initView() {

    }

    LoadingDialog progressDialogUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        setToolbar();
        progressDialogUtil = new LoadingDialog(this);
        layoutFilterNum = (LinearLayout) findViewById(R.id.skip_ad_layout);
        txtSkipNumber = (TextView) findViewById(R.id.adnumber);
        switchCompat = (SwitchCompat) findViewById(R.id.switcher);
        toolbar.setNavigationOnClickListener(new RouterAdCloseListener(this));
        // A missing extra reads as false, so the filter-count row is hidden and the switch starts
        // off.
        opened = getIntent().getBooleanExtra("open", false);

        if (opened) {
            layoutFilterNum.setVisibility(View.VISIBLE);
        } else {
            layoutFilterNum.setVisibility(View.GONE);
        }
        // The switch is checked before its listener is attached, so restoring the initial state
        // does not fire RouterAdCheckedListener.
        switchCompat.setChecked(opened);
        switchCompat.setOnCheckedChangeListener(new RouterAdCheckedListener(this));
        getRouterAd();
    }


    public void setRouterAd(final String set) {
        progressDialogUtil.showMessageWithOptions("正在设置...", false, false);
        // The same set value goes both to setAdBlock and to the callback.
        new RouterApi().setAdBlock(new AdSwitchCallback(this, set), set);
    }


    boolean shouldrequest = true;


    public void getRouterAd() {
        // The loading dialog is shown before the request starts; AdInfoCallback gets the activity
        // so it can act on the result.
        progressDialogUtil.showMessage(getResources().getString(R.string.loaddding_message));
        new RouterApi().fetchAdBlock(new AdInfoCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // On back, opened is placed in an "open" extra with RESULT_OK and the activity finishes.
        // Returning true stops the default back handling from running as well; every other key
        // goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("open", opened);
            LogUtils.logInfo("osmd:hhh:" + opened);
            setResult(RESULT_OK, intent);
            finish();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
