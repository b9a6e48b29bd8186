/*
 * Receives the room list for currentUid and merges it through RoomCache with the presenter's
 * context and uid. The result replaces the presenter's rooms and is passed to the view, while
 * errors go to showError with code 0.
 */
package com.lorvelia.smarthome.main;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.room.TRoom;
import com.lorvelia.smarthome.room.RoomCache;

import java.util.List;

class RoomListCallback implements ResponseListener<List<TRoom>> {
    final MainPresenter presenter;

    RoomListCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResponse<List<TRoom>> apiResponse) {
        // A null payload leaves both the previous rooms and the view untouched.
        if (apiResponse.getData() != null) {
            RoomCache roomCache = new RoomCache();
            presenter.rooms.clear();
            presenter.rooms.addAll(roomCache.mergeRooms(apiResponse.getData(), presenter.context, presenter.currentUid));
            // view is null after release, so a response that arrives after the activity is
            // destroyed updates only the presenter's list.
            if (presenter.view != null) {
                presenter.view.getRoomUpdate(presenter.rooms);
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        if (presenter.view != null) {
            presenter.view.showError(error.getMessage(), 0);
        }
    }

    @Override
    public void onFinish() {

    }
}
