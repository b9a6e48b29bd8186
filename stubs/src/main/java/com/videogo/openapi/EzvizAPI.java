// Stand-in for the Ezviz (videogo) open SDK (not served by any registry): keeps the server addresses set by the app.
package com.videogo.openapi;

public class EzvizAPI {
    private static final EzvizAPI instance = new EzvizAPI();
    private String apiUrl;
    private String authUrl;

    public static EzvizAPI getInstance() {
        return instance;
    }

    public void setServerUrl(String apiUrl, String authUrl) {
        this.apiUrl = apiUrl;
        this.authUrl = authUrl;
    }

    public String getServerUrl() {
        return apiUrl;
    }
}
