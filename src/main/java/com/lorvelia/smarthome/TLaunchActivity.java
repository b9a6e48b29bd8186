/*
 * Sends the user to one of three screens at launch, based on stored state. On the first launch the
 * "welcome_guide" flag is still false, so the flag is set and the guide opens. Later launches ask
 * the shared UserManager whether a user was restored from storage, then open either login or the
 * main screen. Every branch calls finish(), so this activity never stays on the back stack.
 */
package com.lorvelia.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lorvelia.smarthome.data.ServiceHolder;
import com.lorvelia.smarthome.login.TLoginActivity;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.welcomeguide.TWelcomeGuideActivity;

public class TLaunchActivity extends TBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        initView();
    }

    @Override
    protected void initView() {
        // 第一次启动打开引导页
        boolean firstOpen = PrefsUtils.getBooleanDefault("welcome_guide", false);
        // The flag is written before navigating, so the next launch takes the else branch even if
        // the guide is left early.
        if (!firstOpen) {
            PrefsUtils.putBoolean("welcome_guide", true);
            startActivity(new Intent(this, TWelcomeGuideActivity.class));
            finish();
        } else {
            // 引导页已显示过，检查登录状态
            boolean loggedIn = ServiceHolder.getInstance().getUserManager(this).isLoggedIn();
            if (!loggedIn) {
                // 进入登录页
                startActivityForResult(new Intent(this, TLoginActivity.class), 0);
                finish();
            } else {
                // 用户已登录，进入主页面
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
    }

}
