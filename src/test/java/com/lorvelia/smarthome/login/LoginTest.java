/*
 * Drives the password login screen against the cloud state inherited from Accounts. Each test adds
 * a user row, opens the screen, types the credentials, and then reads the next started activity,
 * the saved user, the toasts and the field errors. A successful login also changes what the next
 * login screen shows, so the first test logs out and reopens the screen to check that.
 */
package com.lorvelia.smarthome.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends Accounts {

    /**
     * Fills both fields and submits through the inherited type, then settles, so callers can
     * assert on the toast or the started activity straight away.
     */
    private static void typeAndWait(TLoginActivity login, String account, String password) {
        type(login, account, password);
        AppRun.settle();
    }

    @Test
    public void passwordLoginReachesMainAndRemembersAccount() {
        Accounts.add(cloud, "2001", "alice", "Secret1", "13800002001");
        TLoginActivity login = Accounts.loginScreen();
        // The stored password is Secret1 but secret1 is typed, and the login still succeeds. The
        // check therefore ignores the case of the first letter.
        typeAndWait(login, "alice", "secret1");

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The token kept on the app's saved user must equal the token the cloud holds for user
        // 2001.
        assertEquals(cloud.state.users.get("2001").str("token"), com.lorvelia.smarthome.util.common.UserUtils.getUser().getToken());

        // next time (logged out): the account is filled in and offered in the drop-down
        Accounts.loggedOut();
        TLoginActivity again = Accounts.loginScreen();
        assertEquals("alice", again.editLoginAccount.getText().toString());
        // The arrow that opens the drop-down shows because an account is now remembered.
        assertEquals(View.VISIBLE, again.moreAccount.getVisibility());
    }

    @Test
    public void wrongPasswordUnknownAccountAndEmptyFieldsAreRefused() {
        Accounts.add(cloud, "2002", "bob", "secret2", "13800002002");
        TLoginActivity login = Accounts.loginScreen();

        typeAndWait(login, "bob", "wrongpw");
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        typeAndWait(login, "nobody", "secret2");
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());

        // Blank fields must be caught on the screen itself: the call count taken here must not
        // grow across the two blank submissions.
        int calls = cloud.calls.size();
        typeAndWait(login, "", "secret2");
        assertEquals("请输入您的账号", login.editLoginAccount.getError().toString());
        typeAndWait(login, "bob", "");
        assertEquals("请输入密码", login.editLoginPassword.getError().toString());
        assertEquals(calls, cloud.calls.size());
    }
}
