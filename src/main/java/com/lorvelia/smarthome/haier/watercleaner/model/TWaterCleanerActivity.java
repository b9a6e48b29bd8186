/*
 * Shows a water purifier's state and lets the user toggle its power. On creation it builds a
 * WaterCleanerPresenter around itself, registers on the main-thread bus and reads the device and
 * type id from the intent. The presenter then calls back getStatus, which requests status with
 * StatusCallback. Status arrives through that callback or through bus events, is kept in
 * waterCleanerInfo and is rendered by refreshUI. refreshUI routes each filter percentage through
 * the presenter to a WaterLevelLayoutListener.
 */
package com.lorvelia.smarthome.haier.watercleaner.model;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.alibaba.fastjson.JSONObject;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.api.HaierDeviceApi;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.haier.TDeviceStatus;
import com.lorvelia.smarthome.net.entity.haier.TWaterCleanerInfo;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.lorvelia.smarthome.util.event.THaierStatusInfo;

import java.util.ArrayList;
import java.util.List;

public class TWaterCleanerActivity extends TBaseActivity implements View.OnClickListener, WaterCleanerContract.View2<WaterCleanerContract.Marker> {

    private TextView inTDSText;
    private ImageView power;
    private RelativeLayout rlStatus;
    private LinearLayout bottom;
    private ImageView wave;
    private RelativeLayout hint;

    private TextView outTDSText;
    private TextView rawWaterQualityText;
    private TextView purifiedWaterQualityText;
    private TextView filterStatus;
    private TextView iniFilterText;
    private ImageView iniFilterPercent;
    private TextView adsFilterText;
    private ImageView adsFilterPercent;
    private TextView fineFilterText;
    private ImageView fineFilterPercent;
    private TextView roFilterText;
    private ImageView roFilterPercent;
    private TextView tasteFilterText;
    private ImageView tasteFilterPercent;
    private TextView filtered;
    private TextView unit;

    /**
     * Read from the "device" intent extra in initData. getStatus, power and refreshStatus
     * dereference it, so the extra must be present.
     */
    private TDevice device;
    /**
     * Read from the "deviceid" intent extra and sent with every status and operate request.
     */
    private String typeId;
    private boolean isOpen = true;
    /**
     * These defaults are replaced from the speciality data on each refreshUI. Any of them at 20 or
     * below makes the filter-change text visible.
     */
    private int iniFilterProgress = 100;
    private int adsFilterProgress = 100;
    private int fineFilterProgress = 100;
    private int roFilterProgress = 100;
    private int tasteFilterProgress = 100;

    /**
     * Reused by each power command: cleared and refilled with a single standbyStatus entry.
     */
    private List<TDeviceStatus> tDeviceStatusList = new ArrayList<>();
    /**
     * Package-private so StatusCallback can set it. It stays null until the first status arrives,
     * and onClick ignores the power button until then.
     */
    TWaterCleanerInfo waterCleanerInfo;
    private TDeviceStatus newStatus;
    /**
     * Package-private so StatusCallback can call refresh. It is assigned in onCreate before
     * anything reads it.
     */
    com.lorvelia.smarthome.haier.watercleaner.presenter.WaterCleanerPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before initData, which calls presenter.fetchStatus, which in turn calls back
        // getStatus on this activity.
        presenter = new com.lorvelia.smarthome.haier.watercleaner.presenter.WaterCleanerPresenter(this);
        setContentView(R.layout.activity_watercleaner);
        // Bus registration is undone in onDestroy.
        MainThreadBus.getInstance().register(this);
        initView();
        initData();
    }

    /**
     * Accepts a presenter only when none is set, and onCreate assigns one first, so calls after
     * onCreate leave the field unchanged. The cast throws ClassCastException for any other Marker
     * implementation.
     */
    public void setPresenter(WaterCleanerContract.Marker newPresenter) {
        if (presenter == null) {
            presenter = (com.lorvelia.smarthome.haier.watercleaner.presenter.WaterCleanerPresenter) newPresenter;
        }
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("海尔净水器");
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setTitleTextColor(Color.BLACK);
        findViewById(R.id.toolbar_divider).setVisibility(View.GONE);
        power = (ImageView) findViewById(R.id.iv_water_purifier_power);
        power.setOnClickListener(this);
        wave = (ImageView) findViewById(R.id.iv_watercleaner_wave);
        bottom = (LinearLayout) findViewById(R.id.ll_watercleaner_bottom);
        rlStatus = (RelativeLayout) findViewById(R.id.rl_watercleaner_status);
        hint = (RelativeLayout) findViewById(R.id.rl_watercleaner_hint);
        outTDSText = (TextView) findViewById(R.id.tv_watercleaner_water_status_big);
        inTDSText = (TextView) findViewById(R.id.tv_watercleaner_water_status_small);
        rawWaterQualityText = (TextView) findViewById(R.id.tv_watercleaner_current_status);
        purifiedWaterQualityText = (TextView) findViewById(R.id.tv_watercleaner_after_status);
        filterStatus = (TextView) findViewById(R.id.tv_watercleaner_filter_change);
        iniFilterText = (TextView) findViewById(R.id.tv_watercleaner_primary_filter_percent);
        iniFilterPercent = (ImageView) findViewById(R.id.iv_watercleaner_primary_filter_percent);
        adsFilterText = (TextView) findViewById(R.id.tv_watercleaner_absorb_percent);
        adsFilterPercent = (ImageView) findViewById(R.id.iv_watercleaner_absorb_percent);
        fineFilterText = (TextView) findViewById(R.id.tv_watercleaner_refined_filter_percent);
        fineFilterPercent = (ImageView) findViewById(R.id.iv_watercleaner_refined_filter_percent);
        roFilterText = (TextView) findViewById(R.id.tv_watercleaner_reverse_osmosis_percent);
        roFilterPercent = (ImageView) findViewById(R.id.iv_watercleaner_reverse_osmosis_percent);
        tasteFilterText = (TextView) findViewById(R.id.tv_watercleaner_taste_percent);
        tasteFilterPercent = (ImageView) findViewById(R.id.iv_watercleaner_taste_percent);
        filtered = (TextView) findViewById(R.id.tv_watercleaner_filtered);
        unit = (TextView) findViewById(R.id.tv_watercleaner_unit);
    }

    @Override
    public void initData() {
        device = (TDevice) getIntent().getSerializableExtra("device");
        typeId = getIntent().getStringExtra("deviceid");
        // Goes through the presenter, which calls getStatus only while this view is attached.
        presenter.fetchStatus();
    }

    @Override
    public void getStatus() {
        // The loading indicator shown here is hidden by StatusCallback.onFinish.
        showLoaddingMsg();
        (new HaierDeviceApi()).getWaterCleanerStatus(device.getOpenid(), TApplication.getUserAccount().getSession(),
                typeId, device.getSn(), new StatusCallback(this));
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored until waterCleanerInfo is loaded, because power() reads its current
        // on/off state.
        if (view.getId() == R.id.iv_water_purifier_power && waterCleanerInfo != null) {
            power();
        }
    }

    /**
     * Sends the opposite of the reported on/off state as a single standbyStatus entry: "True" when
     * the device is off and "False" when it is on.
     */
    public void power() {
        String str;
        if (!waterCleanerInfo.isOnOff()) {
            str = "True";
        } else {
            str = "False";
        }
        newStatus = new TDeviceStatus("standbyStatus", str);
        tDeviceStatusList.clear();
        tDeviceStatusList.add(newStatus);
        // Once set, refreshStatus ignores incoming bus events.
        flag = true;
        showLoaddingMsg();
        (new HaierDeviceApi()).operateDevice(device.getOpenid(), TApplication.getUserAccount().getSession(),
                typeId, tDeviceStatusList, null, new WaterCleanerPowerCallback(this));
    }

    /**
     * Switches the screen to its powered look and fills it from waterCleanerInfo. Both
     * waterCleanerInfo and its speciality must be non-null.
     */
    @Override
    public void refreshUI() {
        wave.setBackgroundResource(R.drawable.water_purifier_waves);
        bottom.setBackgroundColor(context.getResources().getColor(R.color.watercleaner_bottom_on));
        rlStatus.setVisibility(View.VISIBLE);
        hint.setVisibility(View.GONE);
        iniFilterText.setVisibility(View.VISIBLE);
        adsFilterText.setVisibility(View.VISIBLE);
        fineFilterText.setVisibility(View.VISIBLE);
        roFilterText.setVisibility(View.VISIBLE);
        tasteFilterText.setVisibility(View.VISIBLE);
        filtered.setVisibility(View.VISIBLE);
        unit.setVisibility(View.VISIBLE);
        // The stored progress values feed both the presenter and showFilterStatus, so the bars and
        // the filter-change text use the same numbers.
        iniFilterProgress = waterCleanerInfo.getSpeciality().getIniFilterDisplay();
        adsFilterProgress = waterCleanerInfo.getSpeciality().getAdsFilterDisplay();
        fineFilterProgress = waterCleanerInfo.getSpeciality().getFineFilterDisplay();
        roFilterProgress = waterCleanerInfo.getSpeciality().getRoFilterDisplay();
        tasteFilterProgress = waterCleanerInfo.getSpeciality().getTasteFilterDisplay();
        // updateProgress comes back through setProgress, which only registers a layout listener,
        // so bars and percentages change on the next layout pass.
        presenter.updateProgress(iniFilterText, iniFilterPercent, iniFilterProgress);
        presenter.updateProgress(adsFilterText, adsFilterPercent, adsFilterProgress);
        presenter.updateProgress(fineFilterText, fineFilterPercent, fineFilterProgress);
        presenter.updateProgress(roFilterText, roFilterPercent, roFilterProgress);
        presenter.updateProgress(tasteFilterText, tasteFilterPercent, tasteFilterProgress);
        inTDSText.setText((new StringBuilder()).append(waterCleanerInfo.getInTDSValue()).append("TDS").toString());
        // The quality code is converted to its decimal string form so the switch in
        // showRawWaterQuality can match it.
        showRawWaterQuality(rawWaterQualityText, (new StringBuilder()).append("").append(waterCleanerInfo.getRawWaterQuality()).toString());
        span(outTDSText, (new StringBuilder()).append("").append(waterCleanerInfo.getOutTDSValue()).toString());
        showPurifiedWaterQuality(purifiedWaterQualityText, (new StringBuilder()).append("").append(waterCleanerInfo.getPurifiedWaterQuality()).toString());
        showFilterStatus(filterStatus, iniFilterProgress, adsFilterProgress, fineFilterProgress, roFilterProgress, tasteFilterProgress);
        filtered.setText((new StringBuilder()).append("").append(waterCleanerInfo.getTotalFlow()).toString());
        dissmissLoaddingMsg();
    }

    /**
     * Maps the codes "1" to "6" to fixed tap-water descriptions. Any other code leaves the text
     * view's previous content in place.
     */
    private void showRawWaterQuality(TextView textView, String s) {
        switch (s) {
            case "1":
                textView.setText("当前自来水：杂质很少");
                return;
            case "2":
                textView.setText("当前自来水：杂质少");
                return;
            case "3":
                textView.setText("当前自来水：杂质较少");
                return;
            case "4":
                textView.setText("当前自来水：杂质有点多");
                return;
            case "5":
                textView.setText("当前自来水：杂质较多");
                return;
            case "6":
                textView.setText("当前自来水：不合格");
                return;
        }
    }

    /**
     * Maps the codes "1" to "3" to fixed ratings. Any other code leaves the previous text
     * unchanged.
     */
    private void showPurifiedWaterQuality(TextView textView, String s) {
        switch (s) {
            case "1":
                textView.setText("净化后水质：优");
                return;
            case "2":
                textView.setText("净化后水质：良");
                return;
            case "3":
                textView.setText("净化后水质：差");
                return;
        }
    }

    /**
     * The change-filter text is hidden only when every filter is above 20. For example, 100, 80,
     * 21, 90, 50 hides it, while a single value of 20 shows it.
     */
    private void showFilterStatus(TextView textView, int iniFilter, int adsFilter, int fineFilter, int roFilter, int tasteFilter) {
        if (iniFilter > 20 && adsFilter > 20 && fineFilter > 20 && roFilter > 20 && tasteFilter > 20)
            textView.setVisibility(View.GONE);
        else
            textView.setVisibility(View.VISIBLE);
    }

    private void span(TextView textView, String s) {
        // Short values get a leading zero drawn in the TDS colour
        if (s.length() <= 2) {
            // For example, "35" becomes "035" and "7" becomes "07"; three or more characters skip
            // this branch.
            String s1 = (new StringBuilder()).append("0").append(s).toString();
            SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder(s1);
            // Only the added zero, range 0 to 1, is coloured.
            spannablestringbuilder.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.TDS)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannablestringbuilder);
            return;
        } else {
            textView.setText(s);
            return;
        }
    }

    @Override
    public void setProgress(TextView textView, ImageView imageView, int progress) {
        // Drawing is deferred to a WaterLevelLayoutListener on the image's tree observer, so the
        // image and label update on the next layout pass.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new WaterLevelLayoutListener(this, progress, imageView, textView));
    }

    @Override
    protected void onDestroy() {
        // Clearing the presenter's view makes later presenter calls, such as refresh from a late
        // StatusCallback, do nothing.
        presenter.detachView();
        MainThreadBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Package-private and false until power() runs. While it is false, refreshStatus applies bus
     * updates.
     */
    boolean flag = false;

    /**
     * Otto delivers THaierStatusInfo events here. An event is applied only when its JSON dev_id
     * equals this device's devid: the JSON is reparsed into TWaterCleanerInfo and the screen
     * refreshed. The loading indicator is dismissed for every event while flag is false, even for
     * events about other devices.
     */
    @Subscribe
    public void refreshStatus(THaierStatusInfo tHaierStatusInfo) {
        if (!flag) {
            dissmissLoaddingMsg();
            if (tHaierStatusInfo != null && tHaierStatusInfo.getJsonObject() != null && tHaierStatusInfo.getJsonObject().getIntValue("dev_id") == device.getDevid()) {
                waterCleanerInfo = JSONObject.parseObject(tHaierStatusInfo.getJsonObject().toString(), TWaterCleanerInfo.class);
                presenter.refresh();
            }
        }
    }

    /**
     * Null or empty messages are dropped, so no blank toast appears.
     */
    public void showHintMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(this, msg);
        }
    }

    public void showLoaddingMsg() {
        showLoadding(getString(R.string.loaddding_message), true);
    }

    public void dissmissLoaddingMsg() {
        dismissLoadding();
    }
}
