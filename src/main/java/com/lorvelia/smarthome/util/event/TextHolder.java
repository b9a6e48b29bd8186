/*
 * Mutable wrapper for one string, readable through the public field or the accessors.
 */
package com.lorvelia.smarthome.util.event;

public class TextHolder {

    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
