/*
 * Holds one message as plain fields with paired accessors and no checks, so ints read 0 and
 * strings null until set.
 */
package com.lorvelia.smarthome.net.entity.message;

import java.io.Serializable;

/**
 * One message in the message center.
 */
public class TMessageCenter implements Serializable {
    private int id;
    private String title;
    private String content;
    private int type;
    /**
     * The time is text, not a number, so ordering messages by it needs parsing or a string
     * comparison.
     */
    private String time;
    /**
     * The read flag is kept as an int, not a boolean, so an unset value reads 0.
     */
    private int isread;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }
}
