/*
 * Walks the three forgotten-password screens reached from login: phone and image code, then SMS
 * code, then the new password twice. A successful reset lands on the main screen, after which the
 * old password is refused and the new one logs in. The second test checks each step's refusal
 * before going on.
 */
package com.lorvelia.smarthome.login;

import android.widget.EditText;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.forget.TPasswordOneActivity;
import com.lorvelia.smarthome.forget.TPasswordThreeActivity;
import com.lorvelia.smarthome.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest extends Accounts {

    @Test
    public void resetPasswordThenTheNewOneLogsIn() {
        // Accounts.add stores the password as the app sends it, so oldpass1 logs in until the
        // reset replaces it.
        Accounts.add(cloud, "5001", "gina", "oldpass1", "13800005001");
        TPasswordOneActivity one = fromLogin(R.id.txt_forget_password, TPasswordOneActivity.class);
        text(one, R.id.edit_phone_number, "13800005001");
        text(one, R.id.edit_check_code, Accounts.calls(cloud).lastImageCode());
        TVerifyCodeActivity two = submit(one, TVerifyCodeActivity.class);

        text(two, R.id.edit_verify_code, Accounts.calls(cloud).lastCode("13800005001"));
        TPasswordThreeActivity three = submit(two, TPasswordThreeActivity.class);
        text(three, R.id.edit_password, "newpass2");
        text(three, R.id.edit_affirm_password, "newpass2");
        three.findViewById(R.id.btn_commit).performClick();
        // A successful reset goes straight to the main screen rather than back to login.
        assertEquals(MainActivity.class.getName(), next(three).getComponent().getClassName());
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());

        // Clearing the signed-in statics lets the launcher route to the login screen again, which
        // loginIntentFromStart asserts.
        Accounts.loggedOut();
        TLoginActivity login = Accounts.loginScreen();
        type(login, "gina", "oldpass1");
        assertNull(next(login));
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        type(login, "gina", "newpass2");
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void resetRefusesUnknownPhoneWrongCodeAndMismatchedPasswords() {
        Accounts.add(cloud, "5002", "hank", "oldpass3", "13800005002");
        TPasswordOneActivity one = fromLogin(R.id.txt_forget_password, TPasswordOneActivity.class);
        text(one, R.id.edit_phone_number, "13800005999");
        text(one, R.id.edit_check_code, Accounts.calls(cloud).lastImageCode());
        // The image code typed earlier stays in its field for the retry with the registered
        // number.
        refused(one, "该手机号未注册");

        text(one, R.id.edit_phone_number, "13800005002");
        TVerifyCodeActivity two = submit(one, TVerifyCodeActivity.class);
        String code = Accounts.calls(cloud).lastCode("13800005002");
        // wrongCodeRefused types a code that surely differs from this one, so the real code still
        // works in the next step.
        wrongCodeRefused(two, code);

        text(two, R.id.edit_verify_code, code);
        TPasswordThreeActivity three = submit(two, TPasswordThreeActivity.class);
        text(three, R.id.edit_password, "newpass4");
        text(three, R.id.edit_affirm_password, "newpass5");
        three.findViewById(R.id.btn_commit).performClick();
        // A mismatch shows as an error on the confirm field, not as a toast, and no screen starts.
        assertEquals("您两次输入的密码不一致", ((EditText) three.findViewById(R.id.edit_affirm_password)).getError().toString());
        assertNull(next(three));
    }
}
