package com.lorvelia.smarthome.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.bindphone.TCheckBindNumberActivity;
import com.lorvelia.smarthome.bindphone.TModifyBindNumberActivity;
import com.lorvelia.smarthome.login.bindphone.TNewBindPhoneActivity;
import com.lorvelia.smarthome.login.bindphone.TNewBindTwoPhoneActivity;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.myinfo.TMyInfoFrament;
import com.lorvelia.smarthome.myinfo.edit.TEditUserInfoAcitvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest extends Accounts {
    /**
     * bindScreen keeps login and toBind so a test can hand the bind screen's result to login with
     * the intent that started it.
     */
    private TLoginActivity login;
    private Intent toBind;
    /**
     * phoneRow sets me and profile, and the tests check them after results reach them.
     */
    private View me;
    private TEditUserInfoAcitvity profile;

    /** An account without a phone logs in: the login screen opens the bind-phone screen. */
    private TNewBindPhoneActivity bindScreen(String uid, String name) {
        // Creating the account with a null phone is what makes login open the bind screen.
        Accounts.add(cloud, uid, name, "secret6", null);
        login = Accounts.loginScreen();
        type(login, name, "secret6");
        toBind = next(login);
        assertEquals(TNewBindPhoneActivity.class.getName(), toBind.getComponent().getClassName());
        TNewBindPhoneActivity one = Robolectric.buildActivity(TNewBindPhoneActivity.class, toBind).setup().get();
        AppRun.settle();
        return one;
    }

    @Test
    public void bindPhoneAfterLogin() {
        TNewBindPhoneActivity one = bindScreen("6001", "ivan");
        text(one, R.id.edit_phone, "13800006001");
        text(one, R.id.edit_img_code, Accounts.calls(cloud).lastImageCode());
        one.findViewById(R.id.btn_commit).performClick();
        Intent toTwo = next(one);
        TNewBindTwoPhoneActivity two = Robolectric.buildActivity(TNewBindTwoPhoneActivity.class, toTwo).setup().get();
        // The commit on the first screen raised this toast; ShadowToast still holds it as the
        // latest.
        assertEquals("验证码发送成功！", ShadowToast.getTextOfLatestToast());

        text(two, R.id.edit_verify_code, Accounts.calls(cloud).lastCode("13800006001"));
        two.findViewById(R.id.btn_commit).performClick();
        AppRun.settle();
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800006001", cloud.state.users.get("6001").str("mobiles"));
        // the results go back down: bind screens close, the login screen goes on to the main screen
        shadowOf(one).receiveResult(toTwo, shadowOf(two).getResultCode(), null);
        // Only result codes are passed here; no intent is needed for the success path.
        shadowOf(login).receiveResult(toBind, shadowOf(one).getResultCode(), null);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        // Login finishes itself once it starts the main screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void bindRefusesWrongImageCodeWrongSmsCodeAndOffersPhoneOfOtherAccount() {
        Accounts.add(cloud, "6002", "judy", "secret7", "13800006002");
        TNewBindPhoneActivity one = bindScreen("6003", "kent");
        text(one, R.id.edit_phone, "13800006002");
        // "x" is not the recorded image code, so the commit stops at the image-code check and no
        // next screen starts.
        text(one, R.id.edit_img_code, "x");
        one.findViewById(R.id.btn_commit).performClick();
        assertEquals("* 图形验证码错误", ((TextView) one.findViewById(R.id.txt_error_img_code)).getText().toString());
        assertNull(next(one));

        text(one, R.id.edit_img_code, Accounts.calls(cloud).lastImageCode());
        one.findViewById(R.id.btn_commit).performClick();
        Intent toTwo = next(one);
        TNewBindTwoPhoneActivity two = Robolectric.buildActivity(TNewBindTwoPhoneActivity.class, toTwo).setup().get();
        String code = Accounts.calls(cloud).lastCode("13800006002");
        text(two, R.id.edit_verify_code, code.equals("000000") ? "111111" : "000000");
        two.findViewById(R.id.btn_commit).performClick();
        AppRun.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // the phone belongs to judy: the app names her account and asks before moving the phone
        text(two, R.id.edit_verify_code, code);
        two.findViewById(R.id.btn_commit).performClick();
        AppRun.settle();
        TextView holder = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_u_name);
        assertEquals("用户名：judy", holder.getText().toString());
        // Until the dialog is answered, judy keeps the phone and the second screen stays open.
        assertEquals("13800006002", cloud.state.users.get("6002").str("mobiles"));
        assertTrue(!two.isFinishing());

        // "log in with that account": back on the login screen with the phone filled in
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_login).performClick();
        // This time the result intents are passed as well, since they carry the phone back to the
        // login screen's account field.
        shadowOf(one).receiveResult(toTwo, shadowOf(two).getResultCode(), shadowOf(two).getResultIntent());
        shadowOf(login).receiveResult(toBind, shadowOf(one).getResultCode(), shadowOf(one).getResultIntent());
        assertEquals("13800006002", login.editLoginAccount.getText().toString());
        // With only the account filled in, login waits for a password and starts nothing.
        assertNull(next(login));
    }

    /** Logs in from the launcher, opens the me tab, the profile and its phone row: the check screen it opens. */
    private TCheckBindNumberActivity phoneRow(String name, String password) {
        // This account has a phone, so logIn's intent leads straight to the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Accounts.logIn(name, password)).setup().get();
        AppRun.settle();
        ((TabLayout) main.findViewById(R.id.tab_main_menu)).getTabAt(3).select();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof TMyInfoFrament)
                me = f.getView();
        me.findViewById(R.id.rl_user_info).performClick();
        profile = Robolectric.buildActivity(TEditUserInfoAcitvity.class, next(main)).setup().get();
        profile.findViewById(R.id.rl_user_phone).performClick();
        return Robolectric.buildActivity(TCheckBindNumberActivity.class, next(profile)).setup().get();
    }

    @Test
    public void changeBoundPhoneWithCodeSentToTheNewOne() {
        Accounts.add(cloud, "6004", "lena", "secret8", "13800006004");
        TCheckBindNumberActivity check = phoneRow("lena", "secret8");
        text(check, R.id.edit_check_bind, "13800006999");
        // The typed number is not the bound 13800006004, so the check screen refuses it with this
        // toast and opens nothing.
        refused(check, "与已绑定的手机号不一致");

        text(check, R.id.edit_check_bind, "13800006004");
        TModifyBindNumberActivity modify = submit(check, TModifyBindNumberActivity.class);
        text(modify, R.id.edit_check_bind, "13800006005");
        TVerifyCodeActivity verify = submit(modify, TVerifyCodeActivity.class);
        // The voice-code link asks for the code, and it is read back for 13800006005, so the new
        // phone is the one that got it.
        verify.findViewById(R.id.txt_voice_verify_code).performClick();
        AppRun.settle();
        text(verify, R.id.edit_verify_code, Accounts.calls(cloud).lastCode("13800006005"));
        verify.submitMenuItem.performClick();
        AppRun.settle();
        assertEquals("13800006005", cloud.state.users.get("6004").str("mobiles"));
        // the results go back down to the profile, which shows the new number, as the me tab does
        shadowOf(modify).receiveResult(verify.getIntent(), shadowOf(verify).getResultCode(), null);
        shadowOf(check).receiveResult(modify.getIntent(), shadowOf(modify).getResultCode(), null);
        shadowOf(profile).receiveResult(check.getIntent(), shadowOf(check).getResultCode(), null);
        // The number is shown masked, keeping its first three and last four digits.
        assertEquals("138****6005", ((TextView) profile.findViewById(R.id.txt_user_phone)).getText().toString());
        assertEquals("138****6005", ((TextView) me.findViewById(R.id.txt_user_phone)).getText().toString());
    }

    @Test
    public void phoneTakenOffFromTheProfile() {
        Accounts.add(cloud, "6006", "mona", "secret9", "13800006006");
        TCheckBindNumberActivity check = phoneRow("mona", "secret9");
        // The unbind link opens the same bind-phone screen class.
        check.findViewById(R.id.txt_un_bind).performClick();
        TNewBindPhoneActivity unbind = Robolectric.buildActivity(TNewBindPhoneActivity.class, next(check)).setup().get();
        AppRun.settle();
        text(unbind, R.id.edit_phone, "13800006006");
        text(unbind, R.id.edit_img_code, Accounts.calls(cloud).lastImageCode());
        unbind.findViewById(R.id.txt_verify_code).performClick();
        AppRun.settle();
        text(unbind, R.id.edit_verify_code, Accounts.calls(cloud).lastCode("13800006006"));
        unbind.findViewById(R.id.btn_commit).performClick();
        AppRun.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        // unbound: the check screen hands back 772, and the profile shows no phone
        shadowOf(check).receiveResult(unbind.getIntent(), shadowOf(unbind).getResultCode(), null);
        shadowOf(profile).receiveResult(check.getIntent(), shadowOf(check).getResultCode(), null);
        assertEquals("未绑定", ((TextView) profile.findViewById(R.id.txt_user_phone)).getText().toString());
    }
}
