package com.lorvelia.smarthome.net.api;

import com.lorvelia.net.RequestFactory;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.share.TShareList;
import com.lorvelia.smarthome.util.common.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Share requests. Integer arguments are appended to "" and sent as decimal strings, so 5 becomes
 * "5".
 */
public class ShareApi extends RequestFactory {

    public void getShareList(ResponseListener<TShareList> responselistener) {
        HashMap<String, String> hashmap = createPublicParamter("Share", "Sharelist");
        createGetRequest(hashmap, new ShareListTypeToken(this).getType(), responselistener).execute();
    }

    /**
     * i is sent as ismaster and j as shareid.
     */
    public void deleteShare(int i, int j, ResponseListener<Integer> responselistener) {
        Map<String, String> map = createPublicParamter("Share", "Delete");
        map.put("ismaster", (new StringBuilder()).append(i).append("").toString());
        map.put("shareid", (new StringBuilder()).append(j).append("").toString());
        createPostRequest(map, new ShareDeleteTypeToken(this).getType(), responselistener).execute();
    }

    public void addShare(String str, String str1, ResponseListener<Integer> responselistener) {
        HashMap<String, String> hashmap = createPublicParamter("Share", "Add");
        // The argument order is reversed relative to the keys: str1 becomes shareid and str
        // becomes name.
        CommonUtils.putIfNotEmpty("shareid", str1, hashmap);
        CommonUtils.putIfNotEmpty("name", str, hashmap);
        createPostRequest(hashmap, new ShareAddTypeToken(this).getType(), responselistener).execute();
    }

    public void confirmShare(String str, int i, String str1, ResponseListener<Integer> responselistener) {
        Map<String, String> map = createPublicParamter("Share", "Confirm");
        // str is sent as gid, and a null str becomes "null". masterid is put exactly as given.
        map.put("gid", (new StringBuilder()).append(str).append("").toString());
        map.put("confirm", (new StringBuilder()).append(i).append("").toString());
        map.put("masterid", str1);
        createPostRequest(map, new ShareConfirmTypeToken(this).getType(), responselistener).execute();
    }

    public void updateShareMark(int i, int j, String str, int k, ResponseListener<Integer> responselistener) {
        // The alias update goes through the User module: i is uid, j is shareid, str is alias and
        // k is ismaster.
        Map<String, String> map = createPublicParamter("User", "Updatemark");
        map.put("uid", (new StringBuilder()).append(i).append("").toString());
        map.put("shareid", (new StringBuilder()).append(j).append("").toString());
        map.put("alias", str);
        map.put("ismaster", (new StringBuilder()).append(k).append("").toString());
        createPostRequest(map, new ShareUpdateMarkTypeToken(this).getType(), responselistener).execute();
    }
}
