/*
 * Starts the main screen's network loads, each through a new API object with a callback that holds
 * this presenter, and reports back to MainContractView through the view field. The constructor
 * stores a user key if none exists, preferring a saved shareUid over the local user id. rooms,
 * currentUid and context are package-visible so that callbacks such as RoomListCallback can read
 * and fill them. release sets view to null, so late callbacks skip the screen.
 */
package com.lorvelia.smarthome.main;

import android.content.Context;
import android.text.TextUtils;

import com.litesuits.orm.db.DataBase;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.device.category.DevCatListRequest;
import com.lorvelia.smarthome.net.api.DeviceApi;
import com.lorvelia.smarthome.net.api.ShareApi;
import com.lorvelia.smarthome.net.entity.room.TRoom;
import com.lorvelia.smarthome.room.RoomApi;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.util.common.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter implements MainContract.MainContractPresenter {
    MainContract.MainContractView view;
    String currentUid;
    List<TRoom> rooms = new ArrayList<>();
    Context context;
    DataBase liteOrm;
    private String localUid;


    public MainPresenter(Context mainActivity, MainContract.MainContractView mainiew) {
        setView(mainiew);
        context = mainActivity;
        liteOrm = TApplication.getLiteOrm();
        localUid = UserUtils.getUserId();


        // For example, with no stored key and a shareUid of "abc", "abc" is stored; with no
        // shareUid, the local id is stored. An existing key is never replaced here.
        if (TextUtils.isEmpty(UserUtils.getStoredUserKey())) {
            if (!TextUtils.isEmpty(PrefsUtils.getString("shareUid"))) {
                UserUtils.saveUserKey(PrefsUtils.getString("shareUid"));
            } else {
                UserUtils.saveUserKey(localUid);
            }
        }
    }

    @Override
    public void loadRooms() {
        // RoomListCallback reads currentUid when merging, so it must be set before the request
        // goes out; it falls back to the local id when the stored key is empty.
        currentUid = UserUtils.getStoredUserKey();

        if (TextUtils.isEmpty(currentUid)) {
            currentUid = localUid;
        }

        new RoomApi().getRoomList(currentUid, new RoomListCallback(this));

    }

    public void setView(MainContract.MainContractView view) {
        this.view = view;
    }


    @Override
    public void release() {
        view = null;
        currentUid = null;
        localUid = null;
    }

    @Override
    public void loadSharedRooms() {

        // liteOrm is read again after change2ShareDb so that this field matches the database the
        // application now holds.
        TApplication.change2ShareDb();
        liteOrm = TApplication.getLiteOrm();
        new DeviceApi().getMainPage(CommonUtils.getUserIdIfChanged(), "1", new MainPageCallback(this));
    }

    @Override
    public void loadDeviceCategories() {
        new DevCatListRequest().fetchCatList(new DeviceCatCallback(this));
    }

    @Override
    public void loadBaseData() {
        new ShareApi().getShareList(new ShareListCallback(this));
    }

    @Override
    public void loadHaierDevices() {
        new DeviceApi().getAccessToken("haier", CommonUtils.getUserIdIfChanged(), new TokenSessionCallback(this));
    }

    @Override
    public void loadGateways() {
        new DeviceApi().reportOsType(new ResultCodeCallback(this));
    }

    @Override
    public void loadThirdPartyDevices() {

        // The two access-token requests are sent independently, each with its own callback and no
        // user id.
        new DeviceApi().getAccessToken("yingshi", null, new CameraTokenCallback(this));
        new DeviceApi().getAccessToken("lecheng", null, new CameraAccessCallback(this));
    }
}
