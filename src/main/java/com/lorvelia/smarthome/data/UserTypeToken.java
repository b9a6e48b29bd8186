/*
 * Gson type token for TUser, used by UserManager.readStoredUser. The UserManager it holds is never
 * read.
 */
package com.lorvelia.smarthome.data;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.login.TUser;

class UserTypeToken extends TypeToken<TUser> {
    final UserManager userManager;

    UserTypeToken(UserManager userManager) {
        super();
        this.userManager = userManager;
    }
}
