/*
 * Two-outcome callback for plain OkHttp calls: a failure with its call, or the parsed data.
 */
package com.lorvelia.smarthome.net.api;

import okhttp3.Call;

public interface ResultCallback<T> {
    void onFailure(final Call call, final Exception e);

    void onSuccess(final T data);
}
