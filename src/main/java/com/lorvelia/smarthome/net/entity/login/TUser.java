/*
 * Carries the signed-in user's profile and session token as plain fields with paired accessors.
 * Gson matches the JSON keys by field name except for userId. Implementing Serializable lets the
 * whole object be passed as one value. Unset ints read as 0 and strings as null.
 */
package com.lorvelia.smarthome.net.entity.login;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Signed-in user as the server describes it; kept as JSON by UserManager.
 */
public class TUser implements Serializable {
    /**
     * The JSON key is uid while the Java name is userId, so the field can be renamed freely, but
     * changing the annotation would stop stored or server JSON from filling it.
     */
    @SerializedName("uid")
    private String userId;
    private String token;
    private String username;
    private String nick;
    private String avatar;
    private String mobiles;
    /**
     * Sex is a bare int code, so an unset value reads as 0.
     */
    private int sex;
    /**
     * The birthday is kept as the text the server sends and is not parsed here.
     */
    private String birthday;
    private int sharenums;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobiles() {
        return mobiles;
    }

    public void setMobiles(String mobiles) {
        this.mobiles = mobiles;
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

    public int getSharenums() {
        return sharenums;
    }

    public void setSharenums(int sharenums) {
        this.sharenums = sharenums;
    }
}
