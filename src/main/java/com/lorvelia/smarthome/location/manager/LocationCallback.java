/*
 * Receives one location request's outcome: the location, or an error message.
 */
package com.lorvelia.smarthome.location.manager;

import com.lorvelia.smarthome.net.entity.location.TLocation;

public interface LocationCallback {

    void onSuccess(TLocation location);

    void onError(String errorMsg);

}
