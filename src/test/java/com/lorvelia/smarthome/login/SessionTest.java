/*
 * Covers two ways a signed-in session ends: logging out from the settings screen, and the cloud
 * answering that the account's token is no longer current. Both tests open their first activity
 * with the intent built by Accounts.logIn, so it starts already signed in. Both end by checking
 * that the saved user is gone and that the login screen is the next activity started. The second
 * test first shows that a relogin broadcast sent from another package leaves the session in place.
 */
package com.lorvelia.smarthome.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.lorvelia.net.CommonParams;
import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.login.bindphone.TNewBindPhoneActivity;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.myinfo.setting.TSettingActivity;
import com.lorvelia.smarthome.util.common.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionTest extends Accounts {

    /**
     * Presses the positive button of the most recent framework AlertDialog, then idles the main
     * looper so the work that button posted runs before the caller asserts.
     */
    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void logoutFromSettingsReturnsToLogin() {
        Accounts.add(cloud, "7001", "mona", "secret9", "13800007001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Accounts.logIn("mona", "secret9")).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_main_menu)).getTabAt(3).select();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.rl_setting).performClick();
        TSettingActivity setting = Robolectric.buildActivity(TSettingActivity.class, next(main)).setup().get();

        setting.findViewById(R.id.txt_log_out).performClick();
        confirm();
        assertEquals(TLoginActivity.class.getName(), next(setting).getComponent().getClassName());
        assertNull(UserUtils.getUser());
        // Logging out must also remove the token from the shared request parameters, not only
        // clear the saved user.
        assertFalse(CommonParams.commonParams.containsKey("to8to_token"));
        Accounts.loginIntentFromStart();
    }

    @Test
    public void sessionTakenElsewhereBroadcastsReloginBackToLogin() throws Exception {
        // The user has no phone number, which is why the bind-phone screen is the one opened with
        // the signed-in intent.
        Accounts.add(cloud, "7002", "nick", "secret0", null);
        TNewBindPhoneActivity bind = Robolectric.buildActivity(TNewBindPhoneActivity.class, Accounts.logIn("nick", "secret0")).setup().get();
        AppRun.settle();
        // another app on the phone can't sign the user out
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        // The other package has to be installed in the shadow package manager, or
        // createPackageContext fails before the broadcast can be sent.
        shadowOf(bind.getPackageManager()).installPackage(other);
        bind.createPackageContext(other.packageName, 0).sendBroadcast(new Intent("relogin").putExtra("msg", "请重新登录"));
        ShadowLooper.idleMainLooper();
        assertNotNull(UserUtils.getUser());

        // Changing the stored token makes the app's copy stale, so the next cloud call the app
        // makes is answered as signed in on another device.
        cloud.state.users.get("7002").put("token", "signed-in-on-another-phone");

        text(bind, R.id.edit_phone, "13800007002");
        text(bind, R.id.edit_img_code, Accounts.calls(cloud).lastImageCode());
        // Committing the bind form makes that call. By the time settle returns, the relogin dialog
        // is showing and the saved user is already cleared, before any button is pressed.
        bind.findViewById(R.id.btn_commit).performClick();
        AppRun.settle();
        // This dialog is a support-library AlertDialog, so it is fetched through ShadowDialog and
        // cast, unlike the framework dialog that confirm handles.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的账号已在其他设备登录，请重新登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(UserUtils.getUser());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = next(bind);
        assertEquals(TLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
