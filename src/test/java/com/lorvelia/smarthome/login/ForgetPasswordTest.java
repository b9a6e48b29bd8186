package com.lorvelia.smarthome.login;

import android.widget.EditText;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.forget.TPasswordOneActivity;
import com.lorvelia.smarthome.forget.TPasswordThreeActivity;
import com.lorvelia.smarthome.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudServer;

import static com.lorvelia.smarthome.login.RegisterTest.next;
import static com.lorvelia.smarthome.login.RegisterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = AppRun.cloud();
        Accounts.loggedOut();
    }

    @After
    public void tearDown() {
        cloud.stop();
        Accounts.loggedOut();
    }

    private TPasswordOneActivity forgetScreen() {
        TLoginActivity login = Accounts.loginScreen();
        login.findViewById(R.id.txt_forget_password).performClick();
        TPasswordOneActivity one = Robolectric.buildActivity(TPasswordOneActivity.class, next(login)).setup().get();
        AppRun.settle();
        return one;
    }

    private static void login(TLoginActivity login, String account, String password) {
        login.editLoginAccount.setText(account);
        login.editLoginPassword.setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void resetPasswordThenTheNewOneLogsIn() {
        Accounts.add(cloud, "5001", "gina", "oldpass1", "13800005001");
        TPasswordOneActivity one = forgetScreen();
        text(one, R.id.edit_phone_number, "13800005001");
        text(one, R.id.edit_check_code, Accounts.calls(cloud).lastImageCode());
        one.submitMenuItem.performClick();
        TVerifyCodeActivity two = Robolectric.buildActivity(TVerifyCodeActivity.class, next(one)).setup().get();

        text(two, R.id.edit_verify_code, Accounts.calls(cloud).lastCode("13800005001"));
        two.submitMenuItem.performClick();
        TPasswordThreeActivity three = Robolectric.buildActivity(TPasswordThreeActivity.class, next(two)).setup().get();
        text(three, R.id.edit_password, "newpass2");
        text(three, R.id.edit_affirm_password, "newpass2");
        three.findViewById(R.id.btn_commit).performClick();
        assertEquals(MainActivity.class.getName(), next(three).getComponent().getClassName());
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());

        Accounts.loggedOut();
        TLoginActivity login = Accounts.loginScreen();
        login(login, "gina", "oldpass1");
        assertNull(next(login));
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        login(login, "gina", "newpass2");
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void resetRefusesUnknownPhoneWrongCodeAndMismatchedPasswords() {
        Accounts.add(cloud, "5002", "hank", "oldpass3", "13800005002");
        TPasswordOneActivity one = forgetScreen();
        text(one, R.id.edit_phone_number, "13800005999");
        text(one, R.id.edit_check_code, Accounts.calls(cloud).lastImageCode());
        one.submitMenuItem.performClick();
        assertNull(next(one));
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

        text(one, R.id.edit_phone_number, "13800005002");
        one.submitMenuItem.performClick();
        TVerifyCodeActivity two = Robolectric.buildActivity(TVerifyCodeActivity.class, next(one)).setup().get();
        String code = Accounts.calls(cloud).lastCode("13800005002");
        text(two, R.id.edit_verify_code, code.equals("000000") ? "111111" : "000000");
        two.submitMenuItem.performClick();
        assertNull(next(two));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        text(two, R.id.edit_verify_code, code);
        two.submitMenuItem.performClick();
        TPasswordThreeActivity three = Robolectric.buildActivity(TPasswordThreeActivity.class, next(two)).setup().get();
        text(three, R.id.edit_password, "newpass4");
        text(three, R.id.edit_affirm_password, "newpass5");
        three.findViewById(R.id.btn_commit).performClick();
        assertEquals("您两次输入的密码不一致", ((EditText) three.findViewById(R.id.edit_affirm_password)).getError().toString());
        assertNull(next(three));
    }
}
