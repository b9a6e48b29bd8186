package com.galdarix.uhome.uAccount.api.interfaces;

import com.galdarix.uhome.uAccount.model.RespCommonModel;

/**
 * Result of one account request: success with the extracted result, a server-side failure, or an
 * HTTP/network error.
 */
public interface IAccountListener {
    void onResponseSuccess(Object result);

    void onResponseFailed(RespCommonModel respCommonModel);

    void onHttpError(RespCommonModel respCommonModel);
}
