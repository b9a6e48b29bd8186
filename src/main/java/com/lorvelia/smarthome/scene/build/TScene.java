/*
 * A scene as the app lists and sorts it: name, ids, icon, notice and offline flags, with the rule
 * data serialized under content. time and top are transient, so Gson and Java serialization skip
 * them and they come back as 0. They serve only to order scenes through compareTo. build()
 * attaches a fresh, empty TSceneData to fill.
 */
package com.lorvelia.smarthome.scene.build;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;

public class TScene implements Serializable, Comparable {

    private String name;//场景名字
    @SerializedName("content")
    private TSceneData sceneData;//场景参数
    private int id;//场景ID
    private int gid;//群ID
    private String icon;
    private int notice;
    private int allIsOffline = 0;//是否全部离线 1 是 0 不是
    //排序用的时间
    private transient long time;
    private transient int top;


    public TScene() {
    }

    public void setAllIsOffline(int allIsOffline) {
        this.allIsOffline = allIsOffline;
    }

    public int getAllIsOffline() {
        return allIsOffline;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public TSceneData getSceneData() {
        return sceneData;
    }

    public void setSceneData(TSceneData sceneData) {
        this.sceneData = sceneData;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void build() {
        sceneData = new TSceneData();
    }

    @Override
    public int compareTo(Object another) {
        // A null or non-TScene argument compares as -1, which places this scene first.
        int result = -1;
        if (another == null || !(another instanceof TScene)) {
            return result;
        }
        TScene ms = (TScene) another;
        // The difference is negated so a larger top sorts first: top 2 against top 1 gives -(2 -
        // 1) = -1, which puts this scene ahead.
        result = 0 - (top - ms.getTop());
        if (result == 0) {
            // A tie on top falls back to time, again negated, so the later time sorts first.
            result = 0 - compareToTime(time, ms.getTime());
        }
        return result;
    }

    public static int compareToTime(long time1, long time2) {
        // Compares two epoch-millisecond values through Calendar and returns a negative, zero or
        // positive result for earlier, equal or later.
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        c2.setTimeInMillis(time2);
        return c1.compareTo(c2);
    }

    @Override
    public String toString() {
        return "TScene{" +
                "name='" + name + '\'' +
                ", sceneData=" + sceneData +
                ", id=" + id +
                ", gid=" + gid +
                ", icon='" + icon + '\'' +
                ", notice=" + notice +
                ", allIsOffline=" + allIsOffline +
                ", top=" + top +
                ", time=" + time +
                '}';
    }
}
