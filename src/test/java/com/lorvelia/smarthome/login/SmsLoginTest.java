/*
 * Tests signing in with a phone number and a one-time SMS code. smsScreen reaches the SMS screen
 * through the link on the password login screen; login fills the phone and the code, taps the
 * login button and settles. Codes come back from the cloud's recorded calls through lastCode, so a
 * test asks for a code first, then uses it or misses it on purpose. The second test orders its
 * refusals so that one valid code stays unused until the success step, then reuses that code to
 * show it is spent.
 */
package com.lorvelia.smarthome.login;

import android.content.Intent;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.login.sms.TSmsLoginActivity;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.util.common.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.EditText;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest extends Accounts {

    /**
     * The SMS activity is built from the intent the login screen actually started, so it receives
     * the same extras the app passes.
     */
    private static TSmsLoginActivity smsScreen() {
        TLoginActivity login = Accounts.loginScreen();
        login.findViewById(R.id.ll_login_sms).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(TSmsLoginActivity.class, next).setup().get();
    }

    private static void login(TSmsLoginActivity sms, String mobile, String code) {
        ((EditText) sms.findViewById(R.id.et_supervisor_login_account)).setText(mobile);
        ((EditText) sms.findViewById(R.id.et_supervisor_login_verify_code)).setText(code);
        sms.findViewById(R.id.btn_supervisor_login).performClick();
        AppRun.settle();
    }

    @Test
    public void smsCodeLoginReachesMain() {
        Accounts.add(cloud, "3001", "carol", "secret3", "13800003001");
        TSmsLoginActivity sms = smsScreen();
        ((EditText) sms.findViewById(R.id.et_supervisor_login_account)).setText("13800003001");
        // The code button sends a code to the number in the account field, so that field is filled
        // before tapping; login then sets it again.
        sms.findViewById(R.id.txt_verify_code).performClick();
        AppRun.settle();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        login(sms, "13800003001", Accounts.calls(cloud).lastCode("13800003001"));
        Intent next = shadowOf(sms).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3001", UserUtils.getUser().getUserId());
    }

    @Test
    public void wrongUsedOrMissingCodeAndUnknownPhoneAreRefused() {
        Accounts.add(cloud, "3002", "dave", "secret4", "13800003002");
        TSmsLoginActivity sms = smsScreen();

        // An empty code is refused before any code has even been requested.
        login(sms, "13800003002", "");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) sms.findViewById(R.id.et_supervisor_login_account)).setText("13900009999");
        sms.findViewById(R.id.txt_verify_code).performClick();
        AppRun.settle();
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

        ((EditText) sms.findViewById(R.id.et_supervisor_login_account)).setText("13800003002");
        sms.findViewById(R.id.txt_verify_code).performClick();
        AppRun.settle();
        String code = Accounts.calls(cloud).lastCode("13800003002");
        // Picks a six-digit code that cannot equal the issued one: 111111 if the real code happens
        // to be 000000, otherwise 000000.
        login(sms, "13800003002", code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code is reported twice, by the toast and by the hint line under the field.
        assertEquals("验证码输入错误，请重新输入", ((TextView) sms.findViewById(R.id.txt_hint)).getText().toString());

        login(sms, "13800003002", code);
        assertEquals(MainActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
        // a code works once: used again it has expired
        login(sms, "13800003002", code);
        assertEquals("验证码已过期，请重新获取", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sms).getNextStartedActivity());
    }
}
