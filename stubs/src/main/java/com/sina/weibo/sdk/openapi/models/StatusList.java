// Stand-in for the Sina Weibo SDK StatusList model (not served by any registry): parsed list of Weibo posts.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A missing statuses array gives an empty list, and an element that is not an object is added as
 * null.
 */
public class StatusList {

    public ArrayList<Status> statusList;
    public int total_number;

    public static StatusList parse(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            StatusList list = new StatusList();
            list.total_number = json.optInt("total_number", 0);
            list.statusList = new ArrayList<Status>();
            JSONArray statuses = json.optJSONArray("statuses");
            if (statuses != null) {
                for (int i = 0; i < statuses.length(); i++) {
                    list.statusList.add(Status.parse(statuses.optJSONObject(i)));
                }
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }
}
