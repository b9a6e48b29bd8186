/*
 * Captures the generic type List<String> for Gson, so a JSON array can be read back as a list of
 * strings.
 */
package com.lorvelia.smarthome.login;

import com.google.gson.reflect.TypeToken;

import java.util.List;

    class AccountListTypeToken extends TypeToken<List<String>> {
        final TLoginActivity activity;
        AccountListTypeToken(TLoginActivity activity){
            this.activity=activity;
        }
    }
