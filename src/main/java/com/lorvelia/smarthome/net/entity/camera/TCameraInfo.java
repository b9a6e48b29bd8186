/*
 * Holds one camera model's descriptive record as Gson reads it from JSON. It has plain String and
 * int fields, several renamed through @SerializedName so that JSON keys such as "catname" or
 * "step1image_wire" fill the Java fields, and getters and setters that store and return values
 * with no checks or conversions. Because it is Serializable and every field is a String or int,
 * default Java serialization covers a whole instance. No method depends on another or on the order
 * of calls.
 */
package com.lorvelia.smarthome.net.entity.camera;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TCameraInfo implements Serializable {

    private String icon;
    /**
     * Several Java names differ from their JSON keys: catname fills catName and step1text fills
     * step1Hint. If these annotations are lost in a rename, those values arrive as null.
     */
    @SerializedName("catname")
    private String catName;
    /**
     * serial and sn are two separate fields, filled from the keys serial and sn. Nothing here
     * copies one into the other.
     */
    private String serial;
    private String company;
    /**
     * voice and wire are ints, so a missing JSON key leaves them at 0 rather than null. Nothing
     * here reads or checks their values.
     */
    private int voice;
    private int wire;

    private String code;
    /**
     * Read from the key devtype. An absent key leaves 0.
     */
    @SerializedName("devtype")
    private int devType;
    @SerializedName("step1text")
    private String step1Hint;
    @SerializedName("step1image")
    private String step1Image;
    @SerializedName("step2text")
    private String step2Hint;
    @SerializedName("step2image")
    private String step2Image;

    /**
     * The _wire keys form a second set of step fields beside step1/step2. Only its step 1 has
     * separate title and content fields, while its step 2 has one text and one image, like the
     * plain steps.
     */
    @SerializedName("step1title_wire")
    private String wireAddHintTitle1;
    @SerializedName("step1content_wire")
    private String wireAddHintContent1;

    @SerializedName("step1image_wire")
    private String wireAddImage1;
    @SerializedName("step2text_wire")
    private String wireAddHint2;
    @SerializedName("step2image_wire")
    private String wireAddImage2;
    private String sn;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getVoice() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    public int getWire() {
        return wire;
    }

    public void setWire(int wire) {
        this.wire = wire;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public String getStep1Hint() {
        return step1Hint;
    }

    public void setStep1Hint(String step1Hint) {
        this.step1Hint = step1Hint;
    }

    public String getStep1Image() {
        return step1Image;
    }

    public void setStep1Image(String step1Image) {
        this.step1Image = step1Image;
    }

    public String getStep2Hint() {
        return step2Hint;
    }

    public void setStep2Hint(String step2Hint) {
        this.step2Hint = step2Hint;
    }

    public String getStep2Image() {
        return step2Image;
    }

    public void setStep2Image(String step2Image) {
        this.step2Image = step2Image;
    }

    public String getWireAddImage1() {
        return wireAddImage1;
    }

    public void setWireAddImage1(String wireAddImage1) {
        this.wireAddImage1 = wireAddImage1;
    }

    public String getWireAddHint2() {
        return wireAddHint2;
    }

    public void setWireAddHint2(String wireAddHint2) {
        this.wireAddHint2 = wireAddHint2;
    }

    public String getWireAddImage2() {
        return wireAddImage2;
    }

    public void setWireAddImage2(String wireAddImage2) {
        this.wireAddImage2 = wireAddImage2;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWireAddHintTitle1() {
        return wireAddHintTitle1;
    }

    public void setWireAddHintTitle1(String wireAddHintTitle1) {
        this.wireAddHintTitle1 = wireAddHintTitle1;
    }

    public String getWireAddHintContent1() {
        return wireAddHintContent1;
    }

    public void setWireAddHintContent1(String wireAddHintContent1) {
        this.wireAddHintContent1 = wireAddHintContent1;
    }

    @Override
    public String toString() {
        // Prints all eighteen fields with Strings quoted and ints bare. A null String shows as
        // 'null' inside the quotes, so it looks the same as the text null.
        return "TCameraInfo{" +
                "icon='" + icon + '\'' +
                ", catName='" + catName + '\'' +
                ", serial='" + serial + '\'' +
                ", company='" + company + '\'' +
                ", voice=" + voice +
                ", wire=" + wire +
                ", code='" + code + '\'' +
                ", devType=" + devType +
                ", step1Hint='" + step1Hint + '\'' +
                ", step1Image='" + step1Image + '\'' +
                ", step2Hint='" + step2Hint + '\'' +
                ", step2Image='" + step2Image + '\'' +
                ", wireAddHintTitle1='" + wireAddHintTitle1 + '\'' +
                ", wireAddHintContent1='" + wireAddHintContent1 + '\'' +
                ", wireAddImage1='" + wireAddImage1 + '\'' +
                ", wireAddHint2='" + wireAddHint2 + '\'' +
                ", wireAddImage2='" + wireAddImage2 + '\'' +
                ", sn='" + sn + '\'' +
                '}';
    }
}
