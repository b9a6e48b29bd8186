/*
 * Response listener whose three callbacks do nothing, so the result of any request it is passed to
 * is ignored.
 */
package com.lorvelia.smarthome.device.add.camera;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;

class EmptyIntegerCallback implements ResponseListener<Integer> {
    /**
     * Holds the QuickAddCallback that creates it when QuickAddCallback.onError deletes the camera.
     */
    final QuickAddCallback parent;

    EmptyIntegerCallback(QuickAddCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onError(RequestError error)
    {
    }

    @Override
    public void onFinish()
    {
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response)
    {
    }
}
