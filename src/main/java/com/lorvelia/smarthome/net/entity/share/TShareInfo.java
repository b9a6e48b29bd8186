/*
 * A plain holder for a share partner's profile, filled by Gson from server JSON and also written
 * as a row through the ORM table annotation. The same fields serve both uses, and Serializable
 * lets an entry be passed between screens.
 */
package com.lorvelia.smarthome.net.entity.share;

import com.google.gson.annotations.SerializedName;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;

/**
 * A user a gateway is shared with, or who shares with this account. Stored in table sharelist,
 * where shareCategory tells sent from received shares.
 */
@Table("sharelist")
public class TShareInfo implements Serializable {
    /**
     * _id is the local row key that the ORM assigns on insert. It is separate from uid, the
     * server's user id, and nothing in this class makes uid unique.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int _id;
    private int uid;
    private String username;
    /**
     * The JSON names nick and markname differ from the field names, so these annotations are
     * needed for Gson to fill nickName and markName.
     */
    @SerializedName("nick")
    private String nickName;
    @SerializedName("markname")
    private String markName;
    private String avatar;
    /**
     * sex is an int and birthday a string; both are kept as sent, with no decoding here.
     */
    private int sex;
    private String birthday;
    /**
     * This field has no annotation, so Gson fills it only from a key with exactly this name.
     */
    private String shareCategory;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getShareCategory() {
        return shareCategory;
    }

    public void setShareCategory(String shareCategory) {
        this.shareCategory = shareCategory;
    }
}
