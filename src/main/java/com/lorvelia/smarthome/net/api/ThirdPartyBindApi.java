/*
 * Posts the user/BindForThirdparty action, naming the third party to bind, and sends each request
 * asynchronously to the caller's listener. Both methods build on the shared public parameters, and
 * each resolves a Type from its own token before creating the request.
 */
package com.lorvelia.smarthome.net.api;

import com.lorvelia.net.RequestFactory;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.camera.TRegisterInfo;
import com.lorvelia.smarthome.net.entity.camera.TokenInfo;

import java.lang.reflect.Type;
import java.util.Map;

public class ThirdPartyBindApi extends RequestFactory {

    /**
     * The reply data is parsed as TRegisterInfo through RegisterInfoType.
     */
    public void bindThirdparty(final String thirdparty, final ResponseListener<TRegisterInfo> listener) {
        final Map<String, String> params = this.createPublicParamter("user", "BindForThirdparty");
        params.put("thirdparty", thirdparty);

        Type type = new RegisterInfoType(this).getType();
        this.createPostRequest(params, type, listener).execute();
    }

    /**
     * This is the same request as bindThirdparty with smsCode added. Its reply parses as
     * TokenInfo, not TRegisterInfo, so the two methods need listeners of different types.
     */
    public void bindThirdpartyWithSms(final String thirdparty, final String smsCode, final ResponseListener<TokenInfo> listener) {
        final Map<String, String> params = this.createPublicParamter("user", "BindForThirdparty");
        params.put("thirdparty", thirdparty);
        params.put("smsCode", smsCode);
        final Type type = new TokenResponseTypeToken(this).getType();
        this.createPostRequest(params, type, listener).execute();
    }
}
