/*
 * Builds the live view screen from its intent extras. initView inflates the layout, titles the
 * toolbar with the device name when one is passed, and commits the online play fragment into
 * fl_media_play. The fragment reference is kept so that back presses are offered to it before the
 * activity handles them. Toolbar menu clicks come back here and build the settings intent from the
 * same extras this activity was started with.
 */
package com.lorvelia.smarthome.device.camera.lc.mediaplay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.camera.TCameraSettingActivity;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment.MediaPlayFragment;
import com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment.MediaPlayOnlineFragment;
import com.lorvelia.smarthome.net.entity.camera.lc.ChannelInfo;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

/**
 * Live view of one Lechange channel: hosts MediaPlayOnlineFragment with the intent extras
 * ("CHANNEL_INFO", "device") as its arguments. Back goes to the fragment first, which uses it to
 * leave full screen. The toolbar's settings entry opens the camera's settings.
 */
public class MediaPlayActivity extends TBaseActivity implements Toolbar.OnMenuItemClickListener {
    /**
     * Typed as the base fragment so that onBackPressed can be delegated; it is null until initView
     * creates it.
     */
    private MediaPlayFragment mediaPlayFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_media_play);
        setToolbar();
        TDevice device = (TDevice) getIntent().getSerializableExtra("device");
        // Without a device extra the toolbar keeps its default title, but the fragment still
        // receives the whole extras bundle.
        if (device != null) {
            setPageTitle(device.getDevname());
        }
        // Set after setToolbar, which provides the toolbar this listener is attached to.
        toolbar.setOnMenuItemClickListener(this);
        mediaPlayFragment = new MediaPlayOnlineFragment();
        // The fragment reads CHANNEL_INFO and device from these arguments, so it gets the same
        // bundle the activity was started with.
        mediaPlayFragment.setArguments(getIntent().getExtras());
        // replace rather than add, so at most one play fragment sits in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_media_play, mediaPlayFragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.camera_setting, menu);
        return true;
    }

    /** The settings screen reads the device, the channel's UUID and the Lechange token. */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_camera_settings) {
            Intent intent = new Intent(this, TCameraSettingActivity.class);
            intent.putExtra("device", getIntent().getSerializableExtra("device"));
            intent.putExtra("UUID", ((ChannelInfo) getIntent().getSerializableExtra("CHANNEL_INFO")).getUuid());
            intent.putExtra("camera_token", CameraManager.getInstance().getToken());
            startActivity(intent);
        }
        // Returns true for every item, so the click is consumed even when it is not the settings
        // entry.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before initView has run; when the fragment returns
        // true, the activity stays open.
        if (mediaPlayFragment != null && mediaPlayFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
