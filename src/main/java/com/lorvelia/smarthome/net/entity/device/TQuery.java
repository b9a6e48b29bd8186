/*
 * Serializable holder for destid, Mtype, srcid and utype, built either empty and filled through
 * setters or all at once through the four-argument constructor.
 */
package com.lorvelia.smarthome.net.entity.device;

import java.io.Serializable;

public class TQuery implements Serializable {
    private String destid;

    private String Mtype;

    private String srcid;

    private int utype;

    public TQuery() {
    }

    /**
     * The second argument, named ccid, is stored in Mtype; the four arguments follow the field
     * order destid, Mtype, srcid, utype.
     */
    public TQuery(String destid, String ccid, String srcid, int utype) {
        this.destid = destid;
        this.Mtype = ccid;
        this.srcid = srcid;
        this.utype = utype;
    }

    public String getDestid() {
        return destid;
    }

    public void setDestid(String destid) {
        this.destid = destid;
    }

    public String getMtype() {
        return Mtype;
    }

    public void setMtype(String mtype) {
        Mtype = mtype;
    }

    public String getSrcid() {
        return srcid;
    }

    public void setSrcid(String srcid) {
        this.srcid = srcid;
    }

    public int getUtype() {
        return utype;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }
}
