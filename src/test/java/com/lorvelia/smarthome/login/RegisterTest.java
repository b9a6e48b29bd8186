package com.lorvelia.smarthome.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.util.common.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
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

    static void text(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    static Intent next(Activity a) {
        AppRun.settle();
        return shadowOf(a).getNextStartedActivity();
    }

    private TRegisterOneActivity registerScreen() {
        TLoginActivity login = Accounts.loginScreen();
        login.findViewById(R.id.txt_register).performClick();
        TRegisterOneActivity one = Robolectric.buildActivity(TRegisterOneActivity.class, next(login)).setup().get();
        AppRun.settle();
        return one;
    }

    @Test
    public void registerWithImageAndSmsCodeReachesMain() {
        TRegisterOneActivity one = registerScreen();
        one.findViewById(R.id.txt_services_ordinance).performClick();
        assertEquals(TServicesOrdinanceActivity.class.getName(), next(one).getComponent().getClassName());

        text(one, R.id.edit_phone_number, "13800004001");
        ((CheckBox) one.findViewById(R.id.check_read_rule)).setChecked(true);
        text(one, R.id.edit_check_code, Accounts.calls(cloud).lastImageCode());
        assertTrue(one.submitMenuItem.isEnabled());
        one.submitMenuItem.performClick();
        TVerifyCodeActivity two = Robolectric.buildActivity(TVerifyCodeActivity.class, next(one)).setup().get();

        text(two, R.id.edit_verify_code, Accounts.calls(cloud).lastCode("13800004001"));
        two.submitMenuItem.performClick();
        TRegisterThreeActivity three = Robolectric.buildActivity(TRegisterThreeActivity.class, next(two)).setup().get();

        text(three, R.id.edit_password, "Newpass1");
        text(three, R.id.edit_affirm_password, "Newpass1");
        text(three, R.id.edit_nick_name, "erin_home");
        three.findViewById(R.id.btn_finish_register).performClick();
        assertEquals(MainActivity.class.getName(), next(three).getComponent().getClassName());

        CloudState.Row user = cloud.state.users.get(UserUtils.getUser().getUserId());
        assertEquals("13800004001", user.str("mobiles"));
        assertEquals("erin_home", user.str("nick"));
    }

    @Test
    public void registerRefusesBadFormsCodesAndKnownPhones() {
        Accounts.add(cloud, "4002", "frank", "secret5", "13800004002");
        TRegisterOneActivity one = registerScreen();
        text(one, R.id.edit_phone_number, "12345");
        one.submitMenuItem.performClick();
        assertEquals("请输入11位正确手机号", ((EditText) one.findViewById(R.id.edit_phone_number)).getError().toString());

        text(one, R.id.edit_phone_number, "13800004003");
        one.submitMenuItem.performClick();
        assertEquals("请选择已阅读服务条款", ShadowToast.getTextOfLatestToast());

        ((CheckBox) one.findViewById(R.id.check_read_rule)).setChecked(true);
        text(one, R.id.edit_check_code, "x" + Accounts.calls(cloud).lastImageCode());
        one.submitMenuItem.performClick();
        assertNull(next(one));
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());

        text(one, R.id.edit_phone_number, "13800004002");
        text(one, R.id.edit_check_code, Accounts.calls(cloud).lastImageCode());
        one.submitMenuItem.performClick();
        assertNull(next(one));
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        text(one, R.id.edit_phone_number, "13800004003");
        one.submitMenuItem.performClick();
        TVerifyCodeActivity two = Robolectric.buildActivity(TVerifyCodeActivity.class, next(one)).setup().get();
        String code = Accounts.calls(cloud).lastCode("13800004003");
        text(two, R.id.edit_verify_code, code.equals("000000") ? "111111" : "000000");
        two.submitMenuItem.performClick();
        assertNull(next(two));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // asking again (here by voice) replaces the code: the first one no longer works
        two.findViewById(R.id.txt_voice_verify_code).performClick();
        AppRun.settle();
        text(two, R.id.edit_verify_code, code);
        two.submitMenuItem.performClick();
        assertNull(next(two));
        assertTrue(!code.equals(Accounts.calls(cloud).lastCode("13800004003")));
    }
}
