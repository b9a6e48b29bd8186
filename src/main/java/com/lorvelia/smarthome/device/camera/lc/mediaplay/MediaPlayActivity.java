package com.lorvelia.smarthome.device.camera.lc.mediaplay;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment.MediaPlayFragment;
import com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment.MediaPlayOnlineFragment;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

/**
 * Live view of one Lechange channel: hosts MediaPlayOnlineFragment with the intent extras
 * ("CHANNEL_INFO", "device") as its arguments. Back goes to the fragment first, which uses it to
 * leave full screen.
 */
public class MediaPlayActivity extends TBaseActivity {
    private MediaPlayFragment mediaPlayFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        setContentView(content);
        mediaPlayFragment = new MediaPlayOnlineFragment();
        mediaPlayFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(content.getId(), mediaPlayFragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (mediaPlayFragment != null && mediaPlayFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
