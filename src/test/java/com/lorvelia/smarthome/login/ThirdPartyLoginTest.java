/*
 * Tests QQ, Weibo and WeChat sign-in from the login screen. For QQ and Weibo, a test calls
 * c.signInClient or SsoHandler.signInClient with an open id, a token and a nick before tapping the
 * matching button. For WeChat, the test records an authorization in the cloud and starts
 * WXEntryActivity with the intent weChatAnswer builds. When an open id matches a user row's qq,
 * weibo or weixin field, the tap goes straight to MainActivity. When none matches, it opens
 * TAffirmBindActivity, where the user either registers a new account or binds the id to an
 * existing account with that account's password.
 */
package com.lorvelia.smarthome.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.c;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest extends Accounts {

    /**
     * The signInClient values are held statically, so both are reset with nulls after every test;
     * otherwise one test's sign-in would carry into the next.
     */
    @After
    public void signOutClients() {
        c.signInClient(null, null, null);
        SsoHandler.signInClient(null, null, null);
    }

    @Test
    public void qqLoginReachesMain() {
        Accounts.add(cloud, "8001", "olga", "secret1", "13800008001").with("qq", "QQ-OPEN-8001");
        TLoginActivity login = Accounts.loginScreen();
        // No c.signInClient call has been made yet in this test, so the tap starts nothing and
        // shows the toast instead.
        login.findViewById(R.id.txt_qq_login).performClick();
        assertNull(next(login));
        assertEquals("QQ client not available", ShadowToast.getTextOfLatestToast());

        // The open id given here equals the qq field set on row 8001 above, which is why the
        // second tap reaches main.
        c.signInClient("QQ-OPEN-8001", "qq-token", "Olga");
        login.findViewById(R.id.txt_qq_login).performClick();
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("8001", UserUtils.getUser().getUserId());
        // The cloud must have received a user/qq call while the tap was handled.
        assertTrue(cloud.calls.contains("user/qq"));
    }

    @Test
    public void weiboLoginReachesMain() {
        Accounts.add(cloud, "8002", "pete", "secret2", "13800008002").with("weibo", "WB-8002");
        // The Weibo values are given before the login screen opens, whereas the QQ test gives them
        // between two taps.
        SsoHandler.signInClient("WB-8002", "wb-token", "Pete");
        TLoginActivity login = Accounts.loginScreen();
        login.findViewById(R.id.txt_weibo_login).performClick();
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("8002", UserUtils.getUser().getUserId());
    }

    @Test
    public void weixinLoginThroughWeChatsAnswerReachesMain() {
        Accounts.add(cloud, "8003", "quin", "secret3", "13800008003").with("weixin", "WX-OPEN-8003");
        TLoginActivity login = Accounts.loginScreen();
        login.findViewById(R.id.txt_weixinlogin).performClick();
        AppRun.settle();

        // the WeChat app signs the user in and answers the app through its WXEntryActivity
        Accounts.calls(cloud).weixinAuthorized("wx-code-1", "WX-OPEN-8003", "WX-UNION-8003", "Quin");
        // Only setup is needed. The MainActivity start is then read from the login activity, not
        // from WXEntryActivity.
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer("wx-code-1")).setup();
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("8003", UserUtils.getUser().getUserId());
        // The /sns/userinfo path has to appear among the recorded calls on the way to main.
        assertTrue(cloud.calls.contains("/sns/userinfo"));
    }

    @Test
    public void newQqAccountIsRegisteredAndReachesMain() {
        // QQ-OPEN-NEW matches no user row, so the tap leads to the binding screen, and the nick
        // given here shows there.
        c.signInClient("QQ-OPEN-NEW", "qq-token", "Nina");
        TLoginActivity login = Accounts.loginScreen();
        login.findViewById(R.id.txt_qq_login).performClick();
        Intent toAffirm = next(login);
        TAffirmBindActivity affirm = Robolectric.buildActivity(TAffirmBindActivity.class, toAffirm).setup().get();
        assertEquals("Nina", ((TextView) affirm.findViewById(R.id.txt_nick)).getText().toString());

        affirm.findViewById(R.id.btn_register_new).performClick();
        assertEquals(MainActivity.class.getName(), next(affirm).getComponent().getClassName());
        assertEquals("Nina", UserUtils.getUser().getNick());
        // The new row gets the QQ open id in its qq field, so the next QQ login with that id finds
        // it.
        assertEquals("QQ-OPEN-NEW", cloud.state.users.get(UserUtils.getUser().getUserId()).str("qq"));
        // Feeds the binding screen's result code back to the login screen, which must then be
        // finishing.
        shadowOf(login).receiveResult(toAffirm, shadowOf(affirm).getResultCode(), null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void newWeiboAccountIsBoundToAnExistingAccountWithItsPassword() {
        Accounts.add(cloud, "8005", "rita", "secret5", "13800008005");
        SsoHandler.signInClient("WB-NEW", "wb-token", "Rita");
        TLoginActivity login = Accounts.loginScreen();
        login.findViewById(R.id.txt_weibo_login).performClick();
        TAffirmBindActivity affirm = Robolectric.buildActivity(TAffirmBindActivity.class, next(login)).setup().get();
        affirm.findViewById(R.id.btn_bind_account).performClick();
        // Tapping bind with both fields empty is refused with a toast before anything is sent.
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());

        text(affirm, R.id.edit_bind_account, "rita");
        text(affirm, R.id.edit_bind_password, "wrong1");
        affirm.findViewById(R.id.btn_bind_account).performClick();
        assertNull(next(affirm));
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());

        text(affirm, R.id.edit_bind_password, "secret5");
        affirm.findViewById(R.id.btn_bind_account).performClick();
        assertEquals(MainActivity.class.getName(), next(affirm).getComponent().getClassName());
        assertEquals("8005", UserUtils.getUser().getUserId());
        // The existing user keeps id 8005 and gains the new Weibo id in its weibo field.
        assertEquals("WB-NEW", cloud.state.users.get("8005").str("weibo"));
    }

    /** The intent the WeChat app starts WXEntryActivity with for a SendAuth answer. */
    private static Intent weChatAnswer(String code) {
        // The response, with errCode 0 and the given code, is written into the extras through
        // toBundle for WXEntryActivity to read.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        intent.putExtras(extras);
        // The remaining extras make up the message envelope around that response. The checksum is
        // computed from the same content, version and package values put in the extras, so
        // changing one of them means passing the same new value to the checksum call.
        String content = "weixin://sendresp?appid=";
        int version = 0x27000D00;
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", version);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
        intent.putExtra("_wxapi_command_type", 1);
        return intent;
    }
}
