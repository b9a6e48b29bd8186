package com.lorvelia.smarthome.net.entity.login;

import java.io.Serializable;

/**
 * Reply to a phone unbinding step: code 1 is success, msg the text to show.
 */
public class TUnBindPhoneData implements Serializable {
    private int code;
    private Msg msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Msg getMsg() {
        return msg;
    }

    public void setMsg(Msg msg) {
        this.msg = msg;
    }

    /**
     * Server message with a title and the text to show.
     */
    public static class Msg implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
