/*
 * Common contract for social logins: start a login with a bind callback, and receive activity
 * results.
 */
package com.lorvelia.smarthome.login;

import android.content.Intent;

public interface ThirdPartyLogin {
    void login(LoginManager.AffirmBindListener listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
