/*
 * Row of the LiteOrm table subDevice, also mappable from JSON by Gson, holding settings shared by
 * devices with the same sn. TDevice reads these rows by sn: getCover takes displayIcon, falling
 * back to icon, and hasControl tests hascontrol. Fields are reached only through plain getters and
 * setters, so no method here touches the database itself. Many String columns are marked NotNull,
 * so such a row cannot be inserted while any of those fields is null.
 */
package com.lorvelia.smarthome.net.entity.device;

import com.google.gson.annotations.SerializedName;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("subDevice")
public class SubDevice implements Serializable {
    /**
     * Assigned by the caller rather than generated, so id must be set before the row is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private int id;
    /**
     * On String columns NotNull means the value must be non-null when the row is written.
     */
    @NotNull
    private String catname;
    /**
     * Off and on command pair; TCommands has no toString, so the toString below prints its default
     * object form.
     */
    private TCommands command;
    @NotNull
    private String icon;
    /**
     * TDevice queries this table with sn as the only condition and reads just the first match, so
     * when several rows share an sn the later ones are ignored by those lookups.
     */
    @NotNull
    private String sn;
    /**
     * On primitive int fields the NotNull mark can never fail, because an unset int is 0 rather
     * than null.
     */
    @NotNull
    private int pid;
    @NotNull
    private int devtype;
    @NotNull
    private String guide;
    //设备引导界面默认图
    @NotNull
    private String guide_image;
    @NotNull
    private String url;
    /**
     * TDevice.hasControl treats only the value 1 as true; 0, the default, and any other number
     * count as false.
     */
    @NotNull
    private int hascontrol;
    @NotNull
    private int hasmore;
    @NotNull
    private String moreurl;
    @NotNull
    private String color_guide;
    @NotNull
    private String install_tips;
    //分享界面提示信息
    @NotNull
    private String share_tips;
    //高级选择界面URL
    private String selecturl;
    private int istrigger;
    private int iscontrol;
    //是否能够获取序列号
    @NotNull
    private int needserial;
    private String typeIdentifier;
    //排序
    private int sort;
    private String default_name;
    /**
     * Gson fills this field from the JSON key logic_type instead of its own name.
     */
    @SerializedName("logic_type")
    private int zigbee_type;
    private String alarmTypeIcon;
    //是否删除警告
    private int deleteConfirm;
    //设备配件可设置图标类型
    private String displayIcon;

    private int category_id;

    /**
     * Empty constructor; all state is set afterwards through setters or by field reflection.
     */
    public SubDevice() {
    }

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

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getDevtype() {
        return devtype;
    }

    public void setDevtype(int devtype) {
        this.devtype = devtype;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public String getGuide_image() {
        return guide_image;
    }

    public void setGuide_image(String guide_image) {
        this.guide_image = guide_image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public TCommands getCommand() {
        return command;
    }

    public void setCommand(TCommands command) {
        this.command = command;
    }

    public int getHascontrol() {
        return hascontrol;
    }

    public void setHascontrol(int hascontrol) {
        this.hascontrol = hascontrol;
    }

    public int getHasmore() {
        return hasmore;
    }

    public void setHasmore(int hasmore) {
        this.hasmore = hasmore;
    }

    public String getMoreurl() {
        return moreurl;
    }

    public void setMoreurl(String moreurl) {
        this.moreurl = moreurl;
    }

    public String getColor_guide() {
        return color_guide;
    }

    public void setColor_guide(String color_guide) {
        this.color_guide = color_guide;
    }

    public String getInstall_tips() {
        return install_tips;
    }

    public void setInstall_tips(String install_tips) {
        this.install_tips = install_tips;
    }

    public int getIstrigger() {
        return istrigger;
    }

    public void setIstrigger(int istrigger) {
        this.istrigger = istrigger;
    }

    public int getIscontrol() {
        return iscontrol;
    }

    public void setIscontrol(int iscontrol) {
        this.iscontrol = iscontrol;
    }

    public String getSelecturl() {
        return selecturl;
    }

    public void setSelecturl(String selecturl) {
        this.selecturl = selecturl;
    }

    public int getNeedserial() {
        return needserial;
    }

    public void setNeedserial(int needserial) {
        this.needserial = needserial;
    }

    public String getTypeIdentifier() {
        return typeIdentifier;
    }

    public void setTypeIdentifier(String typeIdentifier) {
        this.typeIdentifier = typeIdentifier;
    }

    public String getShare_tips() {
        return share_tips;
    }

    public void setShare_tips(String share_tips) {
        this.share_tips = share_tips;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getDefault_name() {
        return default_name;
    }

    public void setDefault_name(String default_name) {
        this.default_name = default_name;
    }


    public int getZigbee_type() {
        return zigbee_type;
    }

    public void setZigbee_type(int zigbee_type) {
        this.zigbee_type = zigbee_type;
    }

    public String getAlarmTypeIcon() {
        return alarmTypeIcon;
    }

    public void setAlarmTypeIcon(String alarmTypeIcon) {
        this.alarmTypeIcon = alarmTypeIcon;
    }

    public int getDeleteConfirm() {
        return deleteConfirm;
    }

    public void setDeleteConfirm(int deleteConfirm) {
        this.deleteConfirm = deleteConfirm;
    }

    public String getDisplayIcon() {
        return displayIcon;
    }

    public void setDisplayIcon(String displayIcon) {
        this.displayIcon = displayIcon;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    /**
     * Omits alarmTypeIcon, deleteConfirm, displayIcon and category_id, so a logged row does not
     * show which icon getCover would pick.
     */
    @Override
    public String toString() {
        return "SubDevice{" +
                "id=" + id +
                ", catname='" + catname + '\'' +
                ", command=" + command +
                ", icon='" + icon + '\'' +
                ", sn='" + sn + '\'' +
                ", pid=" + pid +
                ", devtype=" + devtype +
                ", guide='" + guide + '\'' +
                ", guide_image='" + guide_image + '\'' +
                ", url='" + url + '\'' +
                ", hascontrol=" + hascontrol +
                ", hasmore=" + hasmore +
                ", moreurl='" + moreurl + '\'' +
                ", color_guide='" + color_guide + '\'' +
                ", install_tips='" + install_tips + '\'' +
                ", share_tips='" + share_tips + '\'' +
                ", selecturl='" + selecturl + '\'' +
                ", istrigger=" + istrigger +
                ", iscontrol=" + iscontrol +
                ", needserial=" + needserial +
                ", typeIdentifier='" + typeIdentifier + '\'' +
                ", sort=" + sort +
                ", default_name='" + default_name + '\'' +
                ", zigbee_type=" + zigbee_type +
                '}';
    }
}
