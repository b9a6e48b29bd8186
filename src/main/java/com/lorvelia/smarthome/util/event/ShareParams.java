/*
 * Mutable bag of share parameters filled through setters. Only type and count also have getters.
 * Fields start at Java defaults: null strings and zero ints.
 */
package com.lorvelia.smarthome.util.event;

public class ShareParams {
    private String title;
    private String url;
    private String imageUrl;
    private  int type;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public int getType() {
        return type;
    }
    /**
     * Stays 0 until setCount is called.
     */
    private int count;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private String desc;
}
