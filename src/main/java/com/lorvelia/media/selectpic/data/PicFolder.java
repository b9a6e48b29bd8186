/*
 * Entity for one album of pictures: a name, its picture list, a count kept in step by addPic, and
 * a selection flag.
 */
package com.lorvelia.media.selectpic.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片文件夹的实体
 */

public class PicFolder {

    /**
     * 文件夹名字
     */
    public String name;

    /**
     * 有多少图片
     */
    public int count;

    /**
     * 文件夹里的图片
     */
    public List<TPicFile> pics;


    public boolean selected;

    /**
     * The list is created on the first call; count is refreshed only here, so it equals
     * pics.size() only while pics changes through addPic.
     */
    public void addPic(TPicFile pic) {
        if (pics == null) {
            pics = new ArrayList<>();
        }
        pics.add(pic);
        count = pics.size();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }


    /**
     * Returns null for a folder that never had a picture added.
     */
    public List<TPicFile> getPics() {
        return pics;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
