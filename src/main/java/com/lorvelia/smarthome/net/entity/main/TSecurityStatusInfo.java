/*
 * Holds the security status carried by TMainPageData: a day count and a status string. Each is
 * written by a setter and read back unchanged.
 */
package com.lorvelia.smarthome.net.entity.main;

public class TSecurityStatusInfo {
    private int securityDays;
    private String status;

    public void setSecurityDays(int securityDays) {
        this.securityDays = securityDays;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getSecurityDays() {
        return securityDays;
    }

    public String getStatus() {
        return status;
    }
}
