/*
 * A plain data holder for one security setting, with a numeric type, a title, a description and an
 * enabled flag. A new instance holds 0, null, null and false until the setters fill it.
 */
package com.lorvelia.smarthome.main.fragment;

public class SecurityConfig {
    private int type;
    private String title;
    private String description;
    private boolean enabled;

    public SecurityConfig() {
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
