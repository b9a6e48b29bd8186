package com.lorvelia.smarthome.net.entity.login;

import java.io.Serializable;

/**
 * Reply to a phone binding step: code 1 is success, 10202 means the phone is bound to another
 * account, named in data.
 */
public class BindPhoneData implements Serializable {
    private int code;
    private TUnBindPhoneData.Msg msg;
    private BoundAccount data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public TUnBindPhoneData.Msg getMsg() {
        return msg;
    }

    public void setMsg(TUnBindPhoneData.Msg msg) {
        this.msg = msg;
    }

    public BoundAccount getData() {
        return data;
    }

    public void setData(BoundAccount data) {
        this.data = data;
    }

    /**
     * The account the phone is already bound to.
     */
    public static class BoundAccount implements Serializable {
        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
