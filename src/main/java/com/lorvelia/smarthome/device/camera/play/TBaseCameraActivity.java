/*
 * Drives the camera live page. initView inflates the layout, keeps the icon views and makes this
 * activity the click listener of five control layouts. onClick then forwards each tap to the
 * matching presenter method. The presenter arrives through setPresenter, which must run before any
 * control is tapped, because onClick uses it without a null check. The error, empty and data
 * callbacks of the view contract do nothing here.
 */
package com.lorvelia.smarthome.device.camera.play;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.camera.play.contract.CameraPlayPresenter;
import com.lorvelia.smarthome.device.camera.play.contract.CameraPlayView;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

/**
 * 摄像机直播页面
 */
public class TBaseCameraActivity extends TBaseActivity implements View.OnClickListener, CameraPlayView<CameraPlayPresenter> {


    private ImageView mLiveStart;
    private ImageView mLiveDong;
    private ImageView mLiveTalk;
    private ImageView mLiveRecord;
    private ImageView mLiveScreenshot;
    private CameraPlayPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView sets the content view itself, so it has to run after super.onCreate and before
        // any view lookup.
        initView();

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_basecamera);
        mLiveScreenshot = (ImageView) findViewById(R.id.live_screenshot);
        mLiveTalk = (ImageView) findViewById(R.id.live_talk);
        mLiveRecord = (ImageView) findViewById(R.id.live_record);
        mLiveDong = (ImageView) findViewById(R.id.live_change);
        mLiveStart = (ImageView) findViewById(R.id.live_start);
        // The listeners go on the surrounding layouts, not on the icons, so a tap anywhere in a
        // control's area counts.
        findViewById(R.id.live_talk_layout).setOnClickListener(this);
        findViewById(R.id.live_record_layout).setOnClickListener(this);
        findViewById(R.id.live_screenshot_layout).setOnClickListener(this);
        findViewById(R.id.live_change_layout).setOnClickListener(this);
        findViewById(R.id.live_turn_layout).setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        // The case is chosen by the id of the tapped layout, and each case calls exactly one
        // presenter action.
        switch (v.getId()) {
            case R.id.live_screenshot_layout:
                presenter.screenshot();
                break;
            case R.id.live_talk_layout:
                presenter.talk();
                break;
            case R.id.live_record_layout:
                presenter.record();
                break;
            case R.id.live_warning_layout:
                presenter.warning();
                break;
            case R.id.live_change_layout:
                presenter.change();
                break;
            case R.id.live_turn_layout:
                presenter.turn();
                break;
        }
    }


    @Override
    public void showError(String msg, int code) {

    }

    @Override
    public void showEmpty(String msg, int code) {

    }

    @Override
    public void setPresenter(CameraPlayPresenter presenter) {
        // Required before the first click, since every onClick branch dereferences this field.
        this.presenter = presenter;
    }

    @Override
    public void showData(CameraPlayPresenter data) {

    }
}
