/*
 * A picture as a File on its path, extended with a selection flag, a thumbnail path and the media
 * store id.
 */
package com.lorvelia.media.selectpic.data;

import java.io.File;
import java.io.Serializable;

/**
 * 图片
 *
 */

public class TPicFile extends File implements Serializable {
    /**
     * 用于记录是不是被选中了
     */
    public boolean haselected;

    /**
     *  缩略图地址
     */
    public String thumpath;

    /**
     * 该图片的id
     */
    public long id;

    /**
     * Thumbnail path and id start as null and 0; MediaScanner sets the id for each picture and the
     * thumbnail path only when a thumbnail row matches.
     */
    public TPicFile(String pathname) {
        super(pathname);
    }

    public boolean isHaselected() {
        return haselected;
    }

    public void setHaselected(boolean haselected) {
        this.haselected = haselected;
    }

    public String getThumpath() {
        return thumpath;
    }

    public void setThumpath(String thumpath) {
        this.thumpath = thumpath;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
