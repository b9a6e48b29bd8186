package com.lorvelia.smarthome.net.entity.device;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;
import java.util.List;

/**
 * Device category with the sub device types it holds. Stored in table devicecatlist; sub is
 * stored row by row as SubDevice and is not part of this table.
 */
@Table("devicecatlist")
public class DeviceCat implements Serializable {
    @PrimaryKey(AssignType.BY_MYSELF)
    private int id;
    private String catname;
    private String icon;
    private String sn;
    private int sort;
    private List<SubDevice> sub;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<SubDevice> getSub() {
        return sub;
    }

    public void setSub(List<SubDevice> sub) {
        this.sub = sub;
    }
}
