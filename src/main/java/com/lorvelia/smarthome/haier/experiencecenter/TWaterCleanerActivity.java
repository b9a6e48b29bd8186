/*
 * Shows a household water purifier's power state and five filter-life gauges. onCreate builds the
 * presenter, binds the views, reads the launching intent's extras and asks the presenter to fetch
 * status. getStatus builds a status object from six name/value pairs, and showStatus and
 * updateStatus parse it into isOpen and five progress fields before presenter.refresh is called.
 * refreshUI reads those shared fields to pick the on or off look and draw each gauge. setProgress
 * then defers the actual drawing of a gauge to a layout listener.
 */
package com.lorvelia.smarthome.haier.experiencecenter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.haier.watercleaner.model.WaterCleanerContract;
import com.lorvelia.smarthome.haier.watercleaner.presenter.WaterCleanerPresenter;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.haier.TDeviceStatus;
import com.lorvelia.smarthome.net.entity.haier.TStatusForUHome;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of WaterCleanerContract, taking presenter callbacks for status, UI refresh
 * and gauge drawing.
 */
public class TWaterCleanerActivity extends TBaseActivity implements WaterCleanerContract.View2<WaterCleanerContract.Marker> {
    private WaterCleanerPresenter presenter;
    /**
     * Starts as true and each progress field starts at 100, so the screen shows a powered-on
     * device with full filters until a status list sets other values.
     */
    private boolean isOpen = true;//用来标识净水器开关状态
    private ImageView wave;//波面
    private LinearLayout bottom;//背景色
    private RelativeLayout rlStatus;//工作状态图片
    private RelativeLayout hint;//待机状态图片
    private TextView TDS;//纯净水Tds值
    private TextView primaryFilterText, absorbText, refinedFilterText, reverseOsmosisText, tasteText, filtered, unit;//进度(百分比)
    private ImageView primaryFilterPercent, absorbPercent, refinedFilterPercent, reverseOsmosisPercent, tastePercent;//进度(水面)
    private int primaryFilterProgress = 100, absorbProgress = 100, refinedFilterProgress = 100, reverseOsmosisProgress = 100, tasteProgress = 100;//各项滤芯进度
    private List<TDeviceStatus> tDeviceStatusList = new ArrayList<>();
    private List<TDeviceStatus> deviceStatusList = new ArrayList<>();//当前净水器状态

    private TDevice device;
    private TDeviceStatus newStatus;
    private String typeId;
    private TStatusForUHome status;

    @Override
    public void setPresenter(WaterCleanerContract.Marker presenter) {
        // Only the first presenter given is kept and later calls are ignored; the cast throws
        // ClassCastException if the object is not a WaterCleanerPresenter.
        if (this.presenter == null) {
            this.presenter = (WaterCleanerPresenter) presenter;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initData, which calls presenter.fetchStatus; the layout
        // must be set before initView, or every findViewById would return null.
        presenter = new WaterCleanerPresenter(this);
        setContentView(R.layout.activity_watercleaner);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("海尔净水器");
        // The toolbar is made see-through with black text and its divider hidden, so it sits over
        // the layout's own background.
        toolbar.setBackgroundColor(Color.TRANSPARENT);//toolbar的背景透明
        toolbar.setTitleTextColor(Color.BLACK);//toolbar的字体为黑色
        findViewById(R.id.toolbar_divider).setVisibility(View.GONE);//toolbar底部的分割线
        wave = (ImageView) findViewById(R.id.iv_watercleaner_wave);
        bottom = (LinearLayout) findViewById(R.id.ll_watercleaner_bottom);
        rlStatus = (RelativeLayout) findViewById(R.id.rl_watercleaner_status);
        hint = (RelativeLayout) findViewById(R.id.rl_watercleaner_hint);
        TDS = (TextView) findViewById(R.id.tv_watercleaner_water_status_big);
        primaryFilterText = (TextView) findViewById(R.id.tv_watercleaner_primary_filter_percent);
        primaryFilterPercent = (ImageView) findViewById(R.id.iv_watercleaner_primary_filter_percent);
        absorbText = (TextView) findViewById(R.id.tv_watercleaner_absorb_percent);
        absorbPercent = (ImageView) findViewById(R.id.iv_watercleaner_absorb_percent);
        refinedFilterText = (TextView) findViewById(R.id.tv_watercleaner_refined_filter_percent);
        refinedFilterPercent = (ImageView) findViewById(R.id.iv_watercleaner_refined_filter_percent);
        reverseOsmosisText = (TextView) findViewById(R.id.tv_watercleaner_reverse_osmosis_percent);
        reverseOsmosisPercent = (ImageView) findViewById(R.id.iv_watercleaner_reverse_osmosis_percent);
        tasteText = (TextView) findViewById(R.id.tv_watercleaner_taste_percent);
        tastePercent = (ImageView) findViewById(R.id.iv_watercleaner_taste_percent);
        filtered = (TextView) findViewById(R.id.tv_watercleaner_filtered);
        unit = (TextView) findViewById(R.id.tv_watercleaner_unit);
    }

    @Override
    public void initData() {
        // Both extras come from the intent that started this screen and are null if the caller did
        // not supply them.
        device = (TDevice) getIntent().getSerializableExtra("device");
        typeId = getIntent().getStringExtra("deviceid");
        presenter.fetchStatus();
    }

    @Override
    public void getStatus() {
        status = new TStatusForUHome();
        // Only "True" with a capital T counts as powered on in updateStatus; the five filter
        // values must be integer strings or Integer.parseInt will throw.
        TDeviceStatus powerStatus = new TDeviceStatus("standbyStatus", "True");
        TDeviceStatus primaryFilterStatus = new TDeviceStatus("iniFilterDisplay", "5");
        TDeviceStatus absorbFilterStatus = new TDeviceStatus("adsFilterDisplay", "70");
        TDeviceStatus refinedFilterStatus = new TDeviceStatus("fineFilterDisplay", "49");
        TDeviceStatus reverseOsmosisStatus = new TDeviceStatus("roFilterDisplay", "65");
        TDeviceStatus tasteFilterStatus = new TDeviceStatus("tasteFilterDisplay", "90");
        List<TDeviceStatus> tDeviceStatusList = new ArrayList<>();
        tDeviceStatusList.add(powerStatus);
        tDeviceStatusList.add(primaryFilterStatus);
        tDeviceStatusList.add(absorbFilterStatus);
        tDeviceStatusList.add(refinedFilterStatus);
        tDeviceStatusList.add(reverseOsmosisStatus);
        tDeviceStatusList.add(tasteFilterStatus);
        status.setDeviceStatus(tDeviceStatusList);
        // The status is parsed into fields first, so whatever presenter.refresh triggers reads the
        // new values and not the defaults.
        showStatus();
        presenter.refresh();
    }

    public void power() {
    }

    private void showStatus() {
        // A null status or an empty list leaves every field unchanged, so the screen keeps the
        // last parsed state, or the defaults if nothing was parsed yet.
        if (status == null) return;
        if (status.getDeviceStatus() != null && status.getDeviceStatus().size() != 0) {
            //更新净水器的状态
            deviceStatusList = status.getDeviceStatus();
            updateStatus();
        }
    }

    private void updateStatus() {
        // Names are matched exactly and unknown names are skipped; if a name repeats, the last
        // entry wins. A null name throws NullPointerException in the string switch, and a
        // non-numeric filter value throws NumberFormatException, which stops the loop part way.
        for (TDeviceStatus deviceStatus : deviceStatusList) {
            switch (deviceStatus.getName()) {
                case "standbyStatus":
                    //净水器开关,"True"为开
                    if (TextUtils.equals(deviceStatus.getValue(), "True")) {
                        isOpen = true;
                    } else {
                        isOpen = false;
                    }
                    break;
                case "iniFilterDisplay":
                    //各滤芯进度(百分比)
                    primaryFilterProgress = Integer.parseInt(deviceStatus.getValue());
                    break;
                case "adsFilterDisplay":
                    absorbProgress = Integer.parseInt(deviceStatus.getValue());
                    break;
                case "fineFilterDisplay":
                    refinedFilterProgress = Integer.parseInt(deviceStatus.getValue());
                    break;
                case "roFilterDisplay":
                    reverseOsmosisProgress = Integer.parseInt(deviceStatus.getValue());
                    break;
                case "tasteFilterDisplay":
                    tasteProgress = Integer.parseInt(deviceStatus.getValue());
                    break;
            }
        }
    }

    @Override
    public void refreshUI() {
        // When the device is on, each gauge gets its parsed percentage and the TDS text may be
        // recoloured.
        if (isOpen) {//当前状态为开
            wave.setImageResource(R.drawable.water_purifier_waves);//波面
            bottom.setBackgroundColor(context.getResources().getColor(R.color.watercleaner_bottom_on));//背景色
            rlStatus.setVisibility(View.VISIBLE);
            hint.setVisibility(View.GONE);
            primaryFilterText.setVisibility(View.VISIBLE);
            absorbText.setVisibility(View.VISIBLE);
            refinedFilterText.setVisibility(View.VISIBLE);
            reverseOsmosisText.setVisibility(View.VISIBLE);
            tasteText.setVisibility(View.VISIBLE);
            filtered.setVisibility(View.VISIBLE);
            unit.setVisibility(View.VISIBLE);
            presenter.updateProgress(primaryFilterText, primaryFilterPercent, primaryFilterProgress);
            presenter.updateProgress(absorbText, absorbPercent, absorbProgress);
            presenter.updateProgress(refinedFilterText, refinedFilterPercent, refinedFilterProgress);
            presenter.updateProgress(reverseOsmosisText, reverseOsmosisPercent, reverseOsmosisProgress);
            presenter.updateProgress(tasteText, tastePercent, tasteProgress);
            span(TDS);
        } else {
            wave.setImageResource(R.drawable.water_purifier_waves_1);
            bottom.setBackgroundColor(context.getResources().getColor(R.color.watercleaner_bottom_off));
            rlStatus.setVisibility(View.GONE);
            hint.setVisibility(View.VISIBLE);
            // The percent labels are made INVISIBLE rather than GONE so they keep their space and
            // the layout does not shift; the gauges are forced to 100 so the water images look
            // full while on standby.
            primaryFilterText.setVisibility(View.INVISIBLE);
            absorbText.setVisibility(View.INVISIBLE);
            refinedFilterText.setVisibility(View.INVISIBLE);
            reverseOsmosisText.setVisibility(View.INVISIBLE);
            tasteText.setVisibility(View.INVISIBLE);
            presenter.updateProgress(primaryFilterText, primaryFilterPercent, 100);
            presenter.updateProgress(absorbText, absorbPercent, 100);
            presenter.updateProgress(refinedFilterText, refinedFilterPercent, 100);
            presenter.updateProgress(reverseOsmosisText, reverseOsmosisPercent, 100);
            presenter.updateProgress(tasteText, tastePercent, 100);
            filtered.setVisibility(View.GONE);
            unit.setVisibility(View.GONE);
        }
        // Both branches end here, so the loading dialog closes whichever state is shown.
        dissmissLoaddingMsg();
    }

    /**
     * The parameter is a TextView despite its name.
     */
    private void span(TextView imageView) {
        String s = imageView.getText().toString();
        // Only a reading that starts with "0" gets its first character coloured with R.color.TDS.
        // For example, "05" gets its "0" coloured, while "15" or an empty string is left as is.
        if (s.startsWith("0")) {
            SpannableStringBuilder builder = new SpannableStringBuilder(imageView.getText().toString());
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.TDS));
            // The span covers index 0 to 1, which is exactly the first character;
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either
            // edge.
            builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            imageView.setText(builder);
        }
    }

    @Override
    public void setProgress(TextView textView, ImageView imageView, int progress) {
        // Drawing is put off to a global layout listener so it can run once the ImageView has been
        // laid out. Each call registers one more listener on that view's tree observer.
        WaterLevelLayoutListener listener = new WaterLevelLayoutListener(this, progress, imageView, textView);
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity is torn down so it stops calling back into
        // this view.
        presenter.detachView();
        super.onDestroy();
    }

    public void showHintMsg(String msg) {
        // Null or empty messages are dropped, so no blank toast is shown.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(this, msg);
        }
    }

    public void showLoaddingMsg() {
        // Paired with dissmissLoaddingMsg, which refreshUI calls at its end.
        showLoadding(getString(R.string.loaddding_message), false);
    }

    public void dissmissLoaddingMsg() {
        dismissLoadding();
    }
}
