/*
 * Fetches app configuration from "AppConfig?", keyed by deviceUniqueId through getConfigParams or
 * by vehicleId through getConfigAfterLogin, with the argument appended unencoded.
 */
package com.belvito.christianiataxidriver.managers;

public class ConfigManager extends BaseManager {

    private static final String APP_CONFIG = "AppConfig?";

    public void getConfigParams(String url, IRestResponse responseHandle) {
        get(APP_CONFIG + "deviceUniqueId=" + url, null, responseHandle);
    }

    public void getConfigAfterLogin(String id, IRestResponse responseHandle) {
        get(APP_CONFIG + "vehicleId=" + id, null, responseHandle);
    }
}
