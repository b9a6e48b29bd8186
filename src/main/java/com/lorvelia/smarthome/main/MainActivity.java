/*
 * Hosts the app's four-tab home screen and connects it to MainPresenter: onCreate uploads the
 * device token, builds the tab pager, starts the presenter's loads, registers with the Otto bus
 * and two broadcast receivers, then dispatches any push request carried by the launching intent.
 * The presenter reports back through getRoomUpdate, getDevUpdate and getShareUpdate, which either
 * chain further loads or repost data on the bus for the fragments. A single Handler delays the
 * update check and the service-check broadcast, and a one-time overlay guide is driven by
 * preference flags. onDestroy undoes each registration and closes the application's LiteOrm
 * database.
 */
package com.lorvelia.smarthome.main;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.connect.tcp.InboundMessageHandler;
import com.lorvelia.smarthome.device.gatewayrouter.GatewayRequest;
import com.lorvelia.smarthome.device.newlist.view.TDeviceFragment;
import com.lorvelia.smarthome.main.fragment.MainFragment;
import com.lorvelia.smarthome.myinfo.TMyInfoFrament;
import com.lorvelia.smarthome.net.api.DeviceTokenApi;
import com.lorvelia.smarthome.net.api.GatewayUtils;
import com.lorvelia.smarthome.net.entity.connect.TCoapRequest;
import com.lorvelia.smarthome.net.entity.main.TMainPageData;
import com.lorvelia.smarthome.smart.TSmartFragment;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.ui.base.TBaseFragment;
import com.lorvelia.smarthome.ui.custom.TNoScrollViewPager;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.DrawableUtil;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.lorvelia.smarthome.util.event.TextHolder;
import com.lorvelia.smarthome.util.event.eventhandler.CoapRequestHandler;
import com.lorvelia.smarthome.util.event.eventhandler.HandlerRegistry;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends TBaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener, MainContract.MainContractView {


    private TMainPagerAdapter mainPagerAdapter;

    private TNoScrollViewPager viewPager;

    private TabLayout mTabLayout;

    /**
     * Holds MainFragment, TDeviceFragment, TSmartFragment and TMyInfoFrament in that order; tab
     * index i maps to element i, so index 1 in onTabSelected is TDeviceFragment, and the adapter's
     * four icons line up with these four entries.
     */
    private List<TBaseFragment> fragmentList = new ArrayList<TBaseFragment>();


    /**
     * Guide overlays; they are looked up only when step 1 was unfinished at startup and otherwise
     * stay null, which is why every use checks for null.
     */
    private RelativeLayout layoutStep1;
    private RelativeLayout layoutStep2;
    private RelativeLayout layoutStep3;
    private RelativeLayout layoutStep5;

    /**
     * Mirror the user_guide_step preference flags: checkUserGuide loads them, and onClick sets
     * each one true as its overlay is dismissed.
     */
    private boolean step1;
    private boolean step2;
    private boolean step3;
    /**
     * Last "position" extra from a child activity that finished with RESULT_OK, exposed through
     * getPosition; it is 0 before any such result or when the extra is missing.
     */
    private int position;

    private MainContract.MainContractPresenter presenter;
    /**
     * Created in initData, so onResume depends on onCreate having run initData first; onDestroy
     * removes its callbacks and then sets it to null.
     */
    private Handler hanlder;

    private Runnable updateRunable;
    private Runnable checkRunable;

    TcpStatusReceiver tcpbRoadCasteReceiver;

    ConfirmReconnectReceiver confirmReconnectBroadCastReceiver;

    /**
     * Cleared while the reconnect dialog is showing, so repeated confirm_reconnect broadcasts open
     * only one dialog; either dialog button sets it back to true.
     */
    boolean isNeedDialog = true;

    /**
     * Ensures that getDevUpdate starts the gateway scan at most once for each activity instance.
     */
    private boolean isNeedCheckGateWay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_frame);
        new DeviceTokenApi().setDeviceToken(new EmptyStringCallback(this));
        // The presenter must exist before initData runs, because initData calls its loaders.
        presenter = new MainPresenter(this, this);

        initView();
        initData();
        // Registers the four @Subscribe methods: closePage, ongatewayScanOver,
        // refreshMainFragmentData and setCurrentPages. onDestroy unregisters them.
        MainThreadBus.getInstance().register(this);

        // A "push" extra carries a serialized TCoapRequest; its path gives a route key, the
        // handler registered for that key processes the request, and an unknown key is silently
        // skipped.
        if (getIntent().hasExtra("push")) {
            TCoapRequest coapRequest = (TCoapRequest) getIntent().getSerializableExtra("push");

            String routerKey = InboundMessageHandler.extractRouteKey(coapRequest.getPath());

            CoapRequestHandler h = HandlerRegistry.getHandler(routerKey);
            if (h != null) {
                h.handle(coapRequest);
            }
        }

        // Both receivers stay registered while the activity is in the background and are
        // unregistered only in onDestroy.
        registerTCPSTATE();

        registerConfirmReceiver();
    }

    /**
     * Loads all three guide flags but shows only the first overlay; overlays 2 and 3 belong to the
     * device tab and are shown later from onTabSelected.
     */
    private void checkUserGuide() {
        step1 = PrefsUtils.getBooleanDefault("user_guide_step1", false);
        step2 = PrefsUtils.getBooleanDefault("user_guide_step2", false);
        step3 = PrefsUtils.getBooleanDefault("user_guide_step3", false);

        if (!step1) {
            if (layoutStep1 != null) {
                layoutStep1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Scans only when no gateway is stored. Any exception from the scan is printed and swallowed,
     * so the getDevUpdate call that triggered it still completes.
     */
    private void checkgateWayBind() {
        if (GatewayUtils.getGateway() == null) {

            try {
                GatewayUtils.scanGateway();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Receives a TextHolder bus event and asks the server whether the gateway in its text is
     * bound. It does this only while this activity is on top, so a scan that finishes behind
     * another screen opens nothing.
     */
    @com.squareup.otto.Subscribe
    public void ongatewayScanOver(TextHolder event) {
        if (isTopActivity()) {
            new GatewayRequest().checkBound(event.getText(), new GatewayFindCallback(this, event));
        }
    }

    @Override
    protected void initView() {
        viewPager = (TNoScrollViewPager) findViewById(R.id.vp_main_content);
        mTabLayout = (TabLayout) findViewById(R.id.tab_main_menu);
        fragmentList.add(new MainFragment());
        fragmentList.add(new TDeviceFragment());
        fragmentList.add(new TSmartFragment());
        fragmentList.add(new TMyInfoFrament());

        mainPagerAdapter = new TMainPagerAdapter(this, getSupportFragmentManager(), fragmentList,
                getResources().getStringArray(R.array.models));
        viewPager.setAdapter(mainPagerAdapter);
        // With four pages, a limit of 4 keeps every page's fragment alive, so the state adapter
        // never destroys the off-screen ones.
        viewPager.setOffscreenPageLimit(4);
        // Swiping is disabled, so pages change only through tab taps, onNewIntent and
        // setCurrentPages.
        viewPager.setNoScroll(true);
        // setupWithViewPager builds the tabs from the adapter, so the custom tab views must be set
        // after this call.
        mTabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            final TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mainPagerAdapter.createTabView(i));

                // Tab 0 starts out selected, so its text and icon are marked selected by hand to
                // show their selected-state drawables before any tab event fires.
                if (i == 0) {
                    setTitle("");
                    tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
                    tab.getCustomView().findViewById(R.id.tab_icon).setSelected(true);
                }
            }
        }

        mTabLayout.setOnTabSelectedListener(this);

        // Once step 1 is done, the four help drawables are never loaded, even if steps 2 or 3 were
        // left unfinished.
        if (!PrefsUtils.getBooleanDefault("user_guide_step1", false)) {
            layoutStep1 = (RelativeLayout) findViewById(R.id.rl_user_guide_step1);
            layoutStep2 = (RelativeLayout) findViewById(R.id.rl_user_guide_step2);
            layoutStep3 = (RelativeLayout) findViewById(R.id.rl_user_guide_step3);
            layoutStep5 = (RelativeLayout) findViewById(R.id.rl_user_guide_step5);
            layoutStep1.setBackground(DrawableUtil.loadBitmapDrawable(R.drawable.help01));
            layoutStep2.setBackground(DrawableUtil.loadBitmapDrawable(R.drawable.help02));
            layoutStep3.setBackground(DrawableUtil.loadBitmapDrawable(R.drawable.help03));
            layoutStep5.setBackground(DrawableUtil.loadBitmapDrawable(R.drawable.help05));
            layoutStep1.setOnClickListener(this);
            layoutStep2.setOnClickListener(this);
            layoutStep3.setOnClickListener(this);
            layoutStep5.setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        hanlder = new Handler();
        updateRunable = new UpdateCheckRunnable(this);
        presenter.loadDeviceCategories();
        presenter.loadBaseData();
        presenter.loadHaierDevices();
        presenter.loadGateways();
        presenter.loadThirdPartyDevices();
        presenter.loadRooms();

        checkUserGuide();
        if (hanlder != null) {
            // The update check runs four seconds after start, and UpdateCheckRunnable skips it if
            // the activity is already finishing by then.
            hanlder.postDelayed(updateRunable, 4000);
        }

    }

    /**
     * Runs the same loads as initData except loadGateways; it neither rechecks the guide nor
     * schedules an update check.
     */
    public void refreshAllData() {
        presenter.loadDeviceCategories();
        presenter.loadBaseData();
        presenter.loadHaierDevices();
        presenter.loadThirdPartyDevices();
        presenter.loadRooms();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The same runnable is reused across resumes, but every resume posts it again, so
        // "checkservice" goes out three seconds after each resume; only onDestroy removes a post
        // that is still pending.
        if (checkRunable == null) {
            checkRunable = new CheckServiceRunnable(this);
        }

        hanlder.postDelayed(checkRunable, 3000);

    }

    /**
     * Every String posted on the bus reaches each String subscriber here, so each of them filters
     * on its own literal; "close_main_page" finishes the activity.
     */
    @com.squareup.otto.Subscribe
    public void closePage(String status) {
        if (TextUtils.equals(status, "close_main_page")) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a caller bring this activity forward on a given tab through "currentpage"; without
        // that extra, the current page stays as it is.
        if (intent.hasExtra("currentpage")) {
            int pagePosition = intent.getIntExtra("currentpage", 0);
            viewPager.setCurrentItem(pagePosition);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked, so any child activity that returns RESULT_OK with a
        // "position" extra overwrites the stored value.
        if (resultCode == RESULT_OK) {
            position = data.getIntExtra("position", 0);
        }
    }

    public int getPosition() {
        return this.position;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = mTabLayout.getSelectedTabPosition();
        // On the device tab, guide 2 appears first; after step2 is set, guide 3 appears on later
        // visits until step3 is also set. For example, with step2 true and step3 false, tapping
        // tab 1 shows overlay 3.
        if (position == 1 && !step2) {
            if (layoutStep2 != null) {
                layoutStep2.setVisibility(View.VISIBLE);
            }
        } else if (position == 1 && !step3) {
            if (layoutStep3 != null) {
                layoutStep3.setVisibility(View.VISIBLE);
            }
        }

        viewPager.setCurrentItem(position);

        // Tab 0's text and icon were marked selected directly in initView, so they are unmarked
        // here whenever a different tab is chosen; the other tabs' custom views get no such
        // handling here.
        if (position != 0) {
            TabLayout.Tab home = mTabLayout.getTabAt(0);
            if (home != null && home.getCustomView() != null) {
                home.getCustomView().findViewById(R.id.tab_text).setSelected(false);
                home.getCustomView().findViewById(R.id.tab_icon).setSelected(false);
            }
        }

    }

    // The back key sends the app to the home screen instead of closing this activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            // FLAG_ACTIVITY_NEW_TASK is needed to launch the home screen as its own task, and
            // returning true consumes the key so super never handles it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Ignores its argument; onCreate creates the presenter directly.
     */
    public void setPresenter(Object presenter) {

    }

    /**
     * Errors from the presenter, such as a failed room-list request reported by RoomListCallback,
     * are dropped.
     */
    @Override
    public void showError(String msg, int code) {

    }

    public void showEmpty(String msg, int code) {

    }

    /**
     * The room list itself is not used here; its arrival only triggers the shared-room load.
     */
    @Override
    public void getRoomUpdate(List roomList) {
        presenter.loadSharedRooms();
    }

    @Override
    public void getDevUpdate(TMainPageData mainPageData) {
        MainThreadBus.getInstance().post(mainPageData);
        MainThreadBus.getInstance().post("refresh_data");
        // The scan can run only when CommonUtils.getUserIdIfChanged returns an empty value, and
        // the flag is cleared only in that case. For example, if the first update sees a non-empty
        // value, a later update that sees an empty one still triggers the scan.
        if (isNeedCheckGateWay && TextUtils.isEmpty(CommonUtils.getUserIdIfChanged())) {
            checkgateWayBind();
            isNeedCheckGateWay = false;
        }
    }

    @com.squareup.otto.Subscribe
    public void refreshMainFragmentData(String status) {
        // Uses the same String bus as closePage; only "refresh_main_fragment_status" reloads the
        // shared rooms.
        if (TextUtils.equals(status, "refresh_main_fragment_status")) {
            presenter.loadSharedRooms();
        }
    }

    @Override
    public void getShareUpdate() {
        // Only signals subscribers to refresh; unlike getDevUpdate, it posts no data object.
        MainThreadBus.getInstance().post("refresh_data");
    }

    @Override
    protected void onDestroy() {

        // Releasing first sets the presenter's view to null, so callbacks that arrive afterwards,
        // such as RoomListCallback, skip this destroyed activity.
        if (presenter != null) {
            presenter.release();
        }


        // Detaches the pager from the tabs before the pager reference is dropped below.
        mTabLayout.setupWithViewPager(null);
        MainThreadBus.getInstance().unregister(this);
        if (tcpbRoadCasteReceiver != null) {
            unregisterReceiver(tcpbRoadCasteReceiver);
        }

        if (confirmReconnectBroadCastReceiver != null) {
            unregisterReceiver(confirmReconnectBroadCastReceiver);
        }

        // Clearing the shared list and notifying the adapter drops its fragments before both
        // references are set to null.
        if (fragmentList != null && mainPagerAdapter != null) {
            fragmentList.clear();
            mainPagerAdapter.notifyDataSetChanged();
            fragmentList = null;

        }

        mainPagerAdapter = null;
        viewPager = null;
        if (hanlder != null) {
            // A null token removes every pending Runnable and message, including the delayed
            // update check and service check.
            hanlder.removeCallbacksAndMessages(null);
            hanlder = null;
        }

        updateRunable = null;
        checkRunable = null;


        // Closes the application's LiteOrm database and clears its reference, then empties the
        // Glide and Fresco memory caches.
        TApplication.getLiteOrm().close();
        TApplication.setLiteOrm(null);
        Glide.get(TApplication.getContext()).clearMemory();

        Fresco.getImagePipeline().clearMemoryCaches();
        System.gc();
        super.onDestroy();
    }

    /**
     * Reads the class name of the top activity in the foreground task. Because it uses contains
     * rather than equals, any class whose name includes MainActivity counts as on top.
     */
    private boolean isTopActivity() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        String cmpNameTemp = (runningTaskInfos.get(0).topActivity).getClassName();
        return cmpNameTemp.contains("MainActivity");
    }


    /**
     * Creates the receiver once and reuses it; its onReceive is empty, so tcpstatuschange
     * broadcasts have no effect here.
     */
    public void registerTCPSTATE() {
        if (tcpbRoadCasteReceiver == null) {
            tcpbRoadCasteReceiver = new TcpStatusReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("tcpstatuschange");
        registerReceiver(tcpbRoadCasteReceiver, intentFilter);
    }

    private void registerConfirmReceiver() {
        if (confirmReconnectBroadCastReceiver == null) {
            confirmReconnectBroadCastReceiver = new ConfirmReconnectReceiver();
        }

        IntentFilter intentFilter = new IntentFilter("confirm_reconnect");
        registerReceiver(confirmReconnectBroadCastReceiver, intentFilter);
    }


    class TcpStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }

    class ConfirmReconnectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // isFinishing keeps the dialog off a closing window, and isNeedDialog stops a second
            // confirm_reconnect broadcast from stacking another dialog while one is open.
            if (!isFinishing() && isNeedDialog) {
                isNeedDialog = false;

                // Asks whether to reconnect: the first listener broadcasts retryconnecttotcpcloud
                // and re-arms the flag, while the second only re-arms it.
                DialogUtil.showOptionDialog(MainActivity.this, "", "与服务器的连接好像出了些问题，是否重连", "取消", "重连", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("retryconnecttotcpcloud");
                        MainActivity.this.sendBroadcast(intent);
                        isNeedDialog = true;
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isNeedDialog = true;
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user_guide_step1:
                PrefsUtils.putBoolean("user_guide_step1", true);
                step1 = true;
                if (layoutStep1 != null) {
                    layoutStep1.setVisibility(View.GONE);
                }
                break;
            // Dismissing guide 2 shows guide 3 immediately, so both device-tab steps can appear in
            // one visit.
            case R.id.rl_user_guide_step2:
                PrefsUtils.putBoolean("user_guide_step2", true);
                step2 = true;
                if (layoutStep2 != null) {
                    layoutStep2.setVisibility(View.GONE);
                }
                if (layoutStep3 != null) {
                    layoutStep3.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_user_guide_step3:
                PrefsUtils.putBoolean("user_guide_step3", true);
                step3 = true;
                if (layoutStep3 != null) {
                    layoutStep3.setVisibility(View.GONE);
                }
                break;
            // Unlike the other overlays, dismissing guide 5 writes no preference flag.
            case R.id.rl_user_guide_step5:
                if (layoutStep5 != null) {
                    layoutStep5.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Returns to page 0 on the "first_share" string; other String events on the bus are ignored
     * here.
     */
    @com.squareup.otto.Subscribe
    public void setCurrentPages(String status) {
        if (TextUtils.equals(status, "first_share")) {
            viewPager.setCurrentItem(0);
        }
    }

}
