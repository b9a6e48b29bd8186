/*
 * Shows a city picker whose first row is the current located city, followed by the hot cities,
 * with a letter bar and overlay for jumping through the list. initView wires up the list, index
 * bar and overlay. initData then builds the city list, asks the LocationManager for a location if
 * none is held, and sets the adapter; it relies on the list view found in initView. The activity
 * is itself a LocationCallback and rewrites row 0 when a result or error arrives. A tapped row is
 * returned to the caller through setResult before the activity finishes.
 */
package com.lorvelia.smarthome.location.view;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.data.ServiceHolder;
import com.lorvelia.smarthome.location.manager.LocationCallback;
import com.lorvelia.smarthome.location.manager.LocationManager;
import com.lorvelia.smarthome.net.entity.location.TCity;
import com.lorvelia.smarthome.net.entity.location.TLocation;
import com.lorvelia.smarthome.net.entity.location.TLocationConfig;
import com.lorvelia.smarthome.net.entity.location.TSelectCityAdapter;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TCitySelectActivity extends TBaseActivity implements LocationCallback {

    /**
     * Result code sent back with the chosen TCity in the "city" extra.
     */
    public static final int RESULT_CODE_SELECT_CITY = 2;

    /**
     * List rows: position 0 is the current-location row (tCity), then the hot cities; positions
     * match those in index.
     */
    List<TCity> cities;
    /**
     * First character of each row's index string, one per row, filled by CitySelectHandler.
     */
    List<String> index;

    StickyListHeadersListView stickyListHeadersListView;
    TextView mDialogTextView;
    WindowManager mWindowManager;
    /**
     * True while the letter overlay is visible; set by IndexLetterListener and cleared by
     * removeWindow.
     */
    boolean mShowing;
    boolean mReady;
    private static boolean allcity;

    TSelectCityAdapter adapter;
    LocationManager tLocationManager;

    Handler mHandler = new Handler();

    /**
     * Current-location row; its name is rewritten as the location state changes, and then the
     * adapter is refreshed.
     */
    TCity tCity = new TCity();

    private String pageNum;

    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, TCitySelectActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_selectcity);
        initView();
        initData();
    }

    @Override
    public void initData() {
        pageNum = getIntent().getStringExtra("pageNum");
        index = new ArrayList<>();
        cities = new ArrayList<>();
        tCity.setIndex("当前定位城市");
        tCity.setName("正在定位中...");
        tLocationManager = ServiceHolder.getInstance().getLocationClient(TApplication.getContext());
        // A location the manager already holds is shown at once. Otherwise the activity registers
        // for the result and starts a request only if coarse-location permission is held.
        if (tLocationManager.getLocation() != null) {
            tCity.setName("当前定位城市：" + tLocationManager.getLocation().getCity());
        } else {
            tLocationManager.addListener(this);
            if (checkPermission()) {
                tLocationManager.startLocation(TApplication.getContext());
            } else {
                // The permission dialog is now showing; onRequestPermissionsResult starts the
                // request if permission is granted.
                tCity.setName("定位失败");
            }
        }
        cities.add(tCity);
        List<TCity> hotCities = new ArrayList<>();
        List<TCity> hotCity = TLocationConfig.instance().getHotCity(this);
        if (hotCity != null && hotCity.size() > 0)
            hotCities.addAll(hotCity);
        // Every hot city gets the same index string, overriding whatever index it had.
        for (TCity city : hotCities) {
            city.setIndex("热门城市");
        }
        cities.addAll(hotCities);

        adapter = new TSelectCityAdapter(this, cities);
        stickyListHeadersListView.setAdapter(adapter);
        // CitySelectHandler rebuilds index and refreshes the adapter when it handles a message;
        // the posted CityInitRunnable is handed that handler.
        Handler handler = new CitySelectHandler(this);
        handler.post(new CityInitRunnable(this, handler));
    }


    @Override
    public void initView() {
        setToolbar();
        setPageTitle("选择城市");
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        stickyListHeadersListView = (StickyListHeadersListView) findView(R.id.listview);
        //设置item点击事件
        stickyListHeadersListView.setOnItemClickListener(new CityItemClickListener(this));

        IndexView indexView = (IndexView) findView(R.id.index_view);
        indexView.setOnTouchingLetterChangedListener(new IndexLetterListener(this));

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because DialogShowRunnable adds it straight to the window; it
        // stays hidden until a letter is touched.
        mDialogTextView = (TextView) inflater.inflate(R.layout.overlay_indexview, null);
        mDialogTextView.setVisibility(View.GONE);
        //将索引浮层添加到窗口
        mHandler.post(new DialogShowRunnable(this));
    }

    /**
     * A single shared instance, so IndexLetterListener and onDestroy can cancel the pending hide
     * by passing the same Runnable.
     */
    public Runnable removeOverly = new RemoveOverlyRunnable(this);

    final void removeWindow() {
        if (mShowing) {
            mShowing = false;
            if (mDialogTextView != null) {
                mDialogTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (null != mHandler) {
            // Drops any pending hide so it cannot run after the activity is gone.
            mHandler.removeCallbacks(removeOverly);
        }
        // The overlay was added directly to the WindowManager, so it is removed here rather than
        // with the activity's own views.
        clearAttachView();
        mReady = false;
        if (tLocationManager != null)
            tLocationManager.removeListener(this);
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void clearAttachView() {
        // isAttachedToWindow needs API 19, hence the annotation. The check skips removal when the
        // overlay was never added, e.g. if DialogShowRunnable had not run yet.
        if (mDialogTextView != null && mWindowManager != null && mDialogTextView.isAttachedToWindow()) {
            mWindowManager.removeViewImmediate(mDialogTextView);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mReady = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mReady = true;
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED tells the caller nothing was chosen.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
        // The listener is removed again in onDestroy; removeListener does nothing for a callback
        // that isn't registered.
        if (tLocationManager != null)
            tLocationManager.removeListener(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation also tells the caller that no city was chosen.
        setResult(RESULT_CANCELED);
        return super.onSupportNavigateUp();
    }

    @Override
    public void onSuccess(TLocation location) {
        // Reads the city from the manager rather than from the location argument; row 0 is tCity,
        // added first in initData.
        cities.get(0).setName("当前城市：" + tLocationManager.getLocation().getCity());
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String errorMsg) {
        if (context == null)
            return;
        // Marks the current-location row as failed and redraws the list.
        tCity.setName("定位失败");
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 100 is the request code matched in onRequestPermissionsResult; returning false makes
            // initData show the failed state for now.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // Only a grant starts the request, reusing the listener added in initData; a
                // denial leaves row 0 showing the failed state.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //已经获得权限
                    tCity.setName("正在定位中...");
                    adapter.notifyDataSetChanged();
                    tLocationManager.startLocation(TApplication.getContext());
                }
                break;
        }
    }
}
