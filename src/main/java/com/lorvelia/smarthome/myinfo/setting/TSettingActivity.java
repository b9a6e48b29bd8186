/*
 * Main settings screen where each row is a click target, routed by view id through one onClick
 * switch. The rows open the message center, channel management, web pages for "about" and the
 * terms, the app store rating page, a share dialog, an update check or a logout confirmation. The
 * screen also shows the app version and the size of the image disk cache; one row clears that
 * cache and re-reads its size after a delay through CacheSizeRefresher. A voice switch is saved to
 * preferences by VoiceControlSwitchListener.
 */
package com.lorvelia.smarthome.myinfo.setting;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.room.channel.TChannelActivity;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.ui.custom.SwitchButton;
import com.lorvelia.smarthome.util.common.AppStatusUtil;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.util.common.TShareDialogUtil;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.web.TWebActivity;
import com.lorvelia.update.UpdateHelper;

import java.util.List;

public class TSettingActivity extends TBaseActivity implements View.OnClickListener {

    private RelativeLayout giveReputation, recommendOthers, aboutUs, checkUpdate, serviceTerms,
            clearRAM, messageReminder, manageRoom;
    private TextView logOut, versionCode;
    private TShareDialogUtil shareUtil;
    TUser user;
    /**
     * Package-visible so that CacheSizeRefresher can write the refreshed size into it.
     */
    TextView currentRAM;
    private SwitchButton switchVoice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("设置");
        giveReputation = (RelativeLayout) findViewById(R.id.rl_give_reputation);
        recommendOthers = (RelativeLayout) findViewById(R.id.rl_recommend_others);
        aboutUs = (RelativeLayout) findViewById(R.id.rl_about_us);
        checkUpdate = (RelativeLayout) findViewById(R.id.rl_current_version);
        serviceTerms = (RelativeLayout) findViewById(R.id.rl_service_terms);
        clearRAM = (RelativeLayout) findViewById(R.id.rl_clear_ram);
        manageRoom = (RelativeLayout) findViewById(R.id.rl_room_manage);
        messageReminder = (RelativeLayout) findViewById(R.id.rl_message_reminder);
        logOut = (TextView) findViewById(R.id.txt_log_out);
        versionCode = (TextView) findViewById(R.id.txt_version_code);
        currentRAM = (TextView) findViewById(R.id.txt_current_ram);
        switchVoice = (SwitchButton) findViewById(R.id.switch_voice_controll);

        giveReputation.setOnClickListener(this);
        recommendOthers.setOnClickListener(this);
        manageRoom.setOnClickListener(this);
        aboutUs.setOnClickListener(this);
        checkUpdate.setOnClickListener(this);
        checkUpdate.setClickable(true);
        serviceTerms.setOnClickListener(this);
        clearRAM.setOnClickListener(this);
        messageReminder.setOnClickListener(this);
        logOut.setOnClickListener(this);
        versionCode.setText("V" + AppStatusUtil.getAppVersion(this));

        shareUtil = new TShareDialogUtil();
        shareUtil.setShareInfoCallBack(callBack);

        messageReminder.setVisibility(View.VISIBLE);
        // Room management is shown only when CommonUtils.isGuestUser() returns true.
        if (CommonUtils.isGuestUser()) {
            manageRoom.setVisibility(View.VISIBLE);
        } else manageRoom.setVisibility(View.GONE);

        // Voice control defaults to on when nothing has been saved; the state is applied before
        // the listener is attached, so restoring it saves nothing.
        boolean isVoiceChecked = PrefsUtils.getBooleanDefault("voice_controll",true);
        switchVoice.setCheckedImmediatelyNoEvent(isVoiceChecked);

        switchVoice.setOnCheckedChangeListener(new VoiceControlSwitchListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        user = UserUtils.getUser();
        // The cache size is shown once here, and again only after a clear.
        currentRAM.setText(CommonUtils.formatFileSize(getCacheSize()));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_message_reminder:
                intent = new Intent(TSettingActivity.this, TMessageCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_room_manage://通道管理，游客可见
                intent = new Intent(TSettingActivity.this, TChannelActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_clear_ram:
                currentRAM.setText("正在清理中...");
                // clearAll empties Fresco's main disk cache; the placeholder text stays until
                // CacheSizeRefresher re-reads the size one second later on the view's message
                // queue.
                Fresco.getImagePipelineFactory().getMainFileCache().clearAll();
                currentRAM.postDelayed(new CacheSizeRefresher(this), 1000);
                break;
            case R.id.rl_give_reputation://去应用市场评分
                // Builds a market URI from this app's own package name.
                String str = "market://details?id=" + getPackageName();
                Uri uri = Uri.parse(str);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Checks that some installed app can open the URI before starting it, because
                // startActivity throws ActivityNotFoundException when nothing matches; otherwise a
                // toast says no app store is installed.
                List<ResolveInfo> infoList = getPackageManager().queryIntentActivities(intent, 0);
                if (infoList != null && infoList.size() != 0) {
                    startActivity(intent);
                } else ToastUtil.showToast(this, "没有安装应用市场");
                break;
            case R.id.rl_recommend_others://分享App给朋友
                shareUtil.showShareDialog(this);
                break;
            case R.id.rl_about_us:
                TWebActivity.start(this, getString(R.string.about_us),"https://api.example/smartcontrol.php?model=About&action=Help&version=2.5&appid=61&name=us");
                break;
            case R.id.rl_current_version://版本更新
                // UpdateCheckListener receives the result and shows either the update dialog or a
                // no-update toast.
                UpdateHelper.instance().updateNative(this, new UpdateCheckListener(this));
                break;
            case R.id.rl_service_terms:
                TWebActivity.start(this, getString(R.string.terms_of_service),"https://api.example/smartcontrol.php?model=About&action=Help&version=2.5&appid=61&name=serviceitem");
                break;
            case R.id.txt_log_out:
                // LogoutClickListener handles the dialog's buttons.
                DialogUtil.showButtonsDialog(context, "", "是否确认退出登录?",
                        "确认", "取消", new LogoutClickListener(this));
                break;

        }
    }

    /**
     * Reads the size of Fresco's main disk cache and returns 0 for any negative value, so the
     * formatter never gets a negative number; for example, -1 becomes 0.
     */
    final long getCacheSize() {
        long cacheSize = (int) Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        return cacheSize >= 0 ? cacheSize : 0;
    }

    /**
     * Field initializers run during construction, before onCreate, so this callback is already set
     * when initView passes it to shareUtil.
     */
    private TShareDialogUtil.ShareInfoCallback callBack = new ShareInfoProvider(this);
}
