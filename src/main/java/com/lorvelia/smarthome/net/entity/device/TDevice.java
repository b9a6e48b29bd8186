/*
 * Stores one device of the device list, as a row of the LiteOrm table devicelist keyed by the
 * caller-assigned devid and as a Gson object whose roomname, statusname and logic_type keys map to
 * differently named fields. Two methods reach into the subDevice table by this device's sn:
 * getCover fills an empty cover from the first matching row and keeps it in memory, and hasControl
 * reads the first row's hascontrol on every call. compareTo puts devices with a larger top first,
 * breaking ties by newest time when top is 1 and by ascending sort otherwise. TriggerDevice loads
 * rows of this class by id to fill its display fields.
 */
package com.lorvelia.smarthome.net.entity.device;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.util.common.LogUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

@Table("devicelist")
public class TDevice implements Serializable, Comparable {
    @NotNull
    private String devname;
    @NotNull
    private String sn;
    private int roomid;
    private boolean isNew;
    private int status;
    /**
     * Primary key assigned by the caller rather than generated; TriggerDevice looks rows up by
     * this value.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private int devid;
    @SerializedName("roomname")
    private String roomName;
    @SerializedName("statusname")
    private String statusName;
    private String cover;
    private String url;
    /**
     * Kept in the database column switchStatus, while Gson still uses the field name on.
     */
    @Column("switchStatus")
    private int on;
    private int online;
    private int hide;
    /**
     * Drives the first ordering step in compareTo; the value 1 also selects time as the
     * tie-breaker.
     */
    private int top;
    /**
     * Read as milliseconds since the epoch when compareToTime turns it into a Calendar.
     */
    private long time;
    private String openid;
    private String typeIdentifier;
    private String authCode;
    private int no_disturb;
    //排序
    private int sort;
    private String deviceListMsg;
    /**
     * These initial values remain when JSON omits the keys, because Gson builds TDevice through
     * its implicit no-argument constructor before setting fields.
     */
    private int appWarning = 1;
    private int wechatWarning = 0;
    @SerializedName("logic_type")
    private int zigbee_type;

    private String catName;

    private int channel;

    private int fatherId;

    private String dateTime;

    /**
     * Boxed Long, so it can be null, unlike the primitive time field.
     */
    private Long messageTime;

    private int gid;

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setMessageTime(Long messageTime) {
        this.messageTime = messageTime;
    }

    public Long getMessageTime() {
        return messageTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getFatherId() {
        return fatherId;
    }

    public void setFatherId(int fatherId) {
        this.fatherId = fatherId;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getGid() {
        return gid;
    }

    /**
     * getNoDisturb and getNo_disturb, like their setters, read and write the same no_disturb
     * field.
     */
    public int getNoDisturb() {
        return no_disturb;
    }

    public void setNoDisturb(int no_disturb) {
        this.no_disturb = no_disturb;
    }

    public String getDevname() {
        return devname;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public String getSn() {
        return sn;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDevid() {
        return devid;
    }

    public void setDevid(int devid) {
        this.devid = devid;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Lazy fallback: with an empty cover, the first subDevice row with the same sn supplies its
     * displayIcon, or its icon when displayIcon is empty. The result is cached in this object only
     * and is not saved back to devicelist. With no matching row, cover stays empty and each later
     * call queries again.
     */
    public String getCover() {
        if (TextUtils.isEmpty(cover)) {
            QueryBuilder query = new QueryBuilder<SubDevice>(SubDevice.class).where("sn = ?", sn);
            List<SubDevice> list = TApplication.getLiteOrm().query(query);
            if (list != null && list.size() > 0) {
                cover = list.get(0).getDisplayIcon();
                if (TextUtils.isEmpty(cover)) {
                    cover = list.get(0).getIcon();
                }
            }
        }
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getOn() {
        return on;
    }

    public void setOn(int on) {
        this.on = on;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getHide() {
        return hide;
    }

    public void setHide(int hide) {
        this.hide = hide;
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

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getTypeIdentifier() {
        return typeIdentifier;
    }

    public void setTypeIdentifier(String typeIdentifier) {
        this.typeIdentifier = typeIdentifier;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public int getNo_disturb() {
        return no_disturb;
    }

    public void setNo_disturb(int no_disturb) {
        this.no_disturb = no_disturb;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getDeviceListMsg() {
        return deviceListMsg;
    }

    public void setDeviceListMsg(String deviceListMsg) {
        this.deviceListMsg = deviceListMsg;
    }

    public int getAppWarning() {
        return appWarning;
    }

    public void setAppWarning(int appWarning) {
        this.appWarning = appWarning;
    }

    public int getWechatWarning() {
        return wechatWarning;
    }

    public void setWechatWarning(int wechatWarning) {
        this.wechatWarning = wechatWarning;
    }

    public int getZigbee_type() {
        return zigbee_type;
    }

    public void setZigbee_type(int zigbee_type) {
        this.zigbee_type = zigbee_type;
    }


    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * Queries subDevice by sn on every call without caching; returns false when no row matches,
     * otherwise whether the first row's hascontrol equals 1.
     */
    public boolean hasControl() {
        boolean hanscontrol = false;
        QueryBuilder query = new QueryBuilder<SubDevice>(SubDevice.class).where("sn=?", sn);
        List<SubDevice> list = TApplication.getLiteOrm().query(query);
        if (list != null && list.size() > 0) {
            hanscontrol = list.get(0).getHascontrol() == 1 ? true : false;
            LogUtils.logInfo("odms:hanscontrol:" + hanscontrol);
        }
        return hanscontrol;
    }

    /**
     * Returns a negative number when this device should come first. Example: top 1 against top 0
     * gives 0 - (1 - 0) = -1, so this one leads. With both at top 1 and times 2000 and 1000,
     * compareToTime gives a positive value, which is negated to negative, so the newer one leads.
     * With both at top 0 and sort 3 against 5, compareToSort gives -1, so the lower sort leads. A
     * null or non-TDevice argument yields -1.
     */
    @Override
    public int compareTo(Object another) {
        int result = -1;
        if (another != null && another instanceof TDevice) {
            TDevice anotherDevice = (TDevice) another;
            int toptemp = top - anotherDevice.getTop();
            result = 0 - (toptemp);
            if (result == 0) {
                // Any equal top other than 1, including 0, falls through to sort order.
                if (top != 1) {
                    result = compareToSort(anotherDevice);
                } else {
                    result = 0 - compareToTime(time, anotherDevice.getTime());
                }
            }
        }
        return result;
    }

    private int compareToSort(TDevice another) {
        return sort < another.getSort() ? -1 : (sort == another.getSort() ? 0 : 1);
    }

    /**
     * Compares the two millisecond values through Calendar instances, giving a negative, zero or
     * positive sign as a plain long comparison would.
     */
    public static int compareToTime(long mytime, long anothertime) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTimeInMillis(mytime);
        calendar2.setTimeInMillis(anothertime);
        return calendar1.compareTo(calendar2);
    }


    /**
     * Prints the cover field directly, so it never triggers the subDevice lookup in getCover;
     * appWarning, wechatWarning, zigbee_type, catName, channel, fatherId, gid, sort and
     * deviceListMsg are left out.
     */
    @Override
    public String toString() {
        return "TDevice{" +
                "devname='" + devname + '\'' +
                ", sn='" + sn + '\'' +
                ", roomid=" + roomid +
                ", isNew=" + isNew +
                ", status=" + status +
                ", devid=" + devid +
                ", roomName='" + roomName + '\'' +
                ", statusName='" + statusName + '\'' +
                ", cover='" + cover + '\'' +
                ", url='" + url + '\'' +
                ", on=" + on +
                ", online=" + online +
                ", hide=" + hide +
                ", top=" + top +
                ", time=" + time +
                ", openid='" + openid + '\'' +
                ", typeIdentifier='" + typeIdentifier + '\'' +
                ", authCode='" + authCode + '\'' +
                ", no_disturb=" + no_disturb +
                ", dateTime='" + dateTime + '\'' +
                ", messageTime=" + messageTime +
                '}';
    }
}
