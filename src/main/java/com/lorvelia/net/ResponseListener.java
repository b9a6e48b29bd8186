package com.lorvelia.net;

/**
 * Callbacks for a Request2, where T is ApiResponse's data type.
 */
public interface ResponseListener<T> {

    void onSuccess(ApiResponse<T> response);


    void onError(RequestError error);

    void onFinish();

}
