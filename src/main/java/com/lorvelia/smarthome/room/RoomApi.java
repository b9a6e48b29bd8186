/*
 * Builds each Room request from the shared public params plus an optional shareid and access
 * token, adds the fields of the action, and runs it at once, answering through the listener.
 * Listing is a GET that takes the share id from the caller. Adding, renaming and deleting are
 * POSTs that take it from CommonUtils.getUserIdIfChanged(). The reply type is given as a
 * TypeToken, so the data part is parsed as a room list or as an Integer.
 */
package com.lorvelia.smarthome.room;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestFactory;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.room.TRoom;
import com.lorvelia.smarthome.util.common.CommonUtils;

import java.util.List;
import java.util.Map;

/**
 * Room requests (model "Room"): list, add, rename, delete.
 */
public class RoomApi extends RequestFactory {

    /**
     * shareid and access_token are passed through putIfNotEmpty, not put directly. The account
     * null check means getSession() is called only when a user account exists; with no account, no
     * access_token is attempted.
     */
    private Map<String, String> createRoomParamter(String action, String shareId) {
        Map<String, String> params = createPublicParamter("Room", action);
        CommonUtils.putIfNotEmpty("shareid", shareId, params);
        if (TApplication.getUserAccount() != null)
            CommonUtils.putIfNotEmpty("access_token", TApplication.getUserAccount().getSession(), params);
        return params;
    }

    public void getRoomList(String shareId, ResponseListener<List<TRoom>> listener) {
        // Unlike the POST calls, the share id here is whatever the caller hands in.
        Map<String, String> params = createRoomParamter("List", shareId);
        createGetRequest(params, new TypeToken<ApiResponse<List<TRoom>>>() {
        }.getType(), listener).execute();
    }

    /**
     * The reply's data is the new room's id.
     */
    public void addRoom(String roomName, ResponseListener<Integer> listener) {
        Map<String, String> params = createRoomParamter("Add", CommonUtils.getUserIdIfChanged());
        params.put("roomname", roomName);
        createPostRequest(params, new TypeToken<ApiResponse<Integer>>() {
        }.getType(), listener).execute();
    }

    /**
     * The reply's data is 1 on success.
     */
    public void editRoomName(int rid, String roomName, ResponseListener<Integer> listener) {
        Map<String, String> params = createRoomParamter("Update", CommonUtils.getUserIdIfChanged());
        // rid goes out as a decimal string because every request param is a string.
        params.put("rid", String.valueOf(rid));
        params.put("roomname", roomName);
        createPostRequest(params, new TypeToken<ApiResponse<Integer>>() {
        }.getType(), listener).execute();
    }

    /**
     * The reply's data is 1 on success.
     */
    public void deleteRoom(int rid, ResponseListener<Integer> listener) {
        Map<String, String> params = createRoomParamter("Delete", CommonUtils.getUserIdIfChanged());
        params.put("rid", String.valueOf(rid));
        createPostRequest(params, new TypeToken<ApiResponse<Integer>>() {
        }.getType(), listener).execute();
    }
}
