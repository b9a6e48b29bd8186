/*
 * Builds the share-management requests: listing, adding, confirming and deleting shares, and
 * renaming a share through the User module. Each call starts from createPublicParamter, adds its
 * fields, and executes a request typed by a matching TypeToken around ApiResponse. Only the share
 * list is fetched with GET, and every other call uses POST.
 */
package com.lorvelia.smarthome.net.api;

import com.lorvelia.net.RequestFactory;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.share.TShareList;
import com.lorvelia.smarthome.util.common.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class ShareApi extends RequestFactory {

    public void getShareList(ResponseListener<TShareList> listener) {
        HashMap<String, String> params = createPublicParamter("Share", "Sharelist");
        // The list arrives as ApiResponse<TShareList>, and the listener receives the TShareList
        // inside it.
        createGetRequest(params, new ShareListTypeToken(this).getType(), listener).execute();
    }

    public void deleteShare(int isMaster, int shareId, ResponseListener<Integer> listener) {
        Map<String, String> map = createPublicParamter("Share", "Delete");
        // ismaster and shareid are ints written as decimal strings; for example, 1 and 15 become
        // "1" and "15".
        map.put("ismaster", (new StringBuilder()).append(isMaster).append("").toString());
        map.put("shareid", (new StringBuilder()).append(shareId).append("").toString());
        createPostRequest(map, new ShareDeleteTypeToken(this).getType(), listener).execute();
    }

    public void addShare(String name, String shareId, ResponseListener<Integer> listener) {
        HashMap<String, String> params = createPublicParamter("Share", "Add");
        // Both shareid and name are optional here and go through putIfNotEmpty rather than being
        // put directly.
        CommonUtils.putIfNotEmpty("shareid", shareId, params);
        CommonUtils.putIfNotEmpty("name", name, params);
        createPostRequest(params, new ShareAddTypeToken(this).getType(), listener).execute();
    }

    public void confirmShare(String gid, int confirm, String masterId, ResponseListener<Integer> listener) {
        Map<String, String> map = createPublicParamter("Share", "Confirm");
        // A null gid is sent as "null". masterid is put exactly as given.
        map.put("gid", (new StringBuilder()).append(gid).append("").toString());
        map.put("confirm", (new StringBuilder()).append(confirm).append("").toString());
        map.put("masterid", masterId);
        createPostRequest(map, new ShareConfirmTypeToken(this).getType(), listener).execute();
    }

    public void updateShareMark(int uid, int shareId, String alias, int isMaster, ResponseListener<Integer> listener) {
        // The alias update goes through the User module.
        Map<String, String> map = createPublicParamter("User", "Updatemark");
        map.put("uid", (new StringBuilder()).append(uid).append("").toString());
        map.put("shareid", (new StringBuilder()).append(shareId).append("").toString());
        // alias is put as given, so a null alias stays null in the map, unlike the fields built
        // through StringBuilder.
        map.put("alias", alias);
        map.put("ismaster", (new StringBuilder()).append(isMaster).append("").toString());
        createPostRequest(map, new ShareUpdateMarkTypeToken(this).getType(), listener).execute();
    }
}
