/*
 * Walks the three-step registration that starts from the login screen. The first screen takes the
 * phone, the terms checkbox and the image code, the second takes the SMS code, and the third takes
 * the password and nickname, ending on MainActivity with a new cloud user row. Codes are read back
 * from the recorded cloud calls, so each step uses whatever code the cloud issued last. The second
 * test gives each rule a bad value in turn and checks that it is refused, then shows that asking
 * again makes the earlier code stop working.
 */
package com.lorvelia.smarthome.login;

import android.widget.CheckBox;
import android.widget.EditText;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.util.common.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends Accounts {

    @Test
    public void registerWithImageAndSmsCodeReachesMain() {
        TRegisterOneActivity one = fromLogin(R.id.txt_register, TRegisterOneActivity.class);
        one.findViewById(R.id.txt_services_ordinance).performClick();
        // Only the intent started for the terms screen is checked; the test stays on the first
        // screen.
        assertEquals(TServicesOrdinanceActivity.class.getName(), next(one).getComponent().getClassName());

        text(one, R.id.edit_phone_number, "13800004001");
        ((CheckBox) one.findViewById(R.id.check_read_rule)).setChecked(true);
        text(one, R.id.edit_check_code, Accounts.calls(cloud).lastImageCode());
        assertTrue(one.submitMenuItem.isEnabled());
        TVerifyCodeActivity two = submit(one, TVerifyCodeActivity.class);

        text(two, R.id.edit_verify_code, Accounts.calls(cloud).lastCode("13800004001"));
        TRegisterThreeActivity three = submit(two, TRegisterThreeActivity.class);

        text(three, R.id.edit_password, "Newpass1");
        text(three, R.id.edit_affirm_password, "Newpass1");
        text(three, R.id.edit_nick_name, "erin_home");
        three.findViewById(R.id.btn_finish_register).performClick();
        assertEquals(MainActivity.class.getName(), next(three).getComponent().getClassName());

        // The row is looked up by the id of the app's saved user, so this also checks that
        // finishing registration left the user logged in.
        CloudState.Row user = cloud.state.users.get(UserUtils.getUser().getUserId());
        assertEquals("13800004001", user.str("mobiles"));
        assertEquals("erin_home", user.str("nick"));
    }

    @Test
    public void registerRefusesBadFormsCodesAndKnownPhones() {
        Accounts.add(cloud, "4002", "frank", "secret5", "13800004002");
        TRegisterOneActivity one = fromLogin(R.id.txt_register, TRegisterOneActivity.class);
        text(one, R.id.edit_phone_number, "12345");
        // A five-digit number fails the format check on the screen and shows as an error on the
        // phone field.
        one.submitMenuItem.performClick();
        assertEquals("请输入11位正确手机号", ((EditText) one.findViewById(R.id.edit_phone_number)).getError().toString());

        text(one, R.id.edit_phone_number, "13800004003");
        one.submitMenuItem.performClick();
        assertEquals("请选择已阅读服务条款", ShadowToast.getTextOfLatestToast());

        ((CheckBox) one.findViewById(R.id.check_read_rule)).setChecked(true);
        // Prefixing x makes the image code wrong, whatever code the cloud last issued.
        text(one, R.id.edit_check_code, "x" + Accounts.calls(cloud).lastImageCode());
        refused(one, "图形验证码错误");

        // With the image code right again, a phone number already held by the account added above
        // is refused.
        text(one, R.id.edit_phone_number, "13800004002");
        text(one, R.id.edit_check_code, Accounts.calls(cloud).lastImageCode());
        refused(one, "该手机号已注册");

        text(one, R.id.edit_phone_number, "13800004003");
        TVerifyCodeActivity two = submit(one, TVerifyCodeActivity.class);
        // Read right after submitting, this is the code sent by the first request; it is kept for
        // the retry further down.
        String code = Accounts.calls(cloud).lastCode("13800004003");
        wrongCodeRefused(two, code);

        // asking again (here by voice) replaces the code: the first one no longer works
        two.findViewById(R.id.txt_voice_verify_code).performClick();
        AppRun.settle();
        text(two, R.id.edit_verify_code, code);
        two.submitMenuItem.performClick();
        assertNull(next(two));
        // The latest code on record differs from the first one, so the voice request issued a new
        // code rather than resending the old one.
        assertTrue(!code.equals(Accounts.calls(cloud).lastCode("13800004003")));
    }
}
