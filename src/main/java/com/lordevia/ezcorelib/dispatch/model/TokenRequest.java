/*
 * Token request body, sent with capitalised keys: driver and vehicle ids, password, application
 * and OS versions, and a device info string.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class TokenRequest {

    @SerializedName("DriverID")
    public String driverID;

    @SerializedName("VehicleID")
    public String vehicleID;

    @SerializedName("Password")
    public String password;

    @SerializedName("ApplicationVersion")
    public String applicationVersion;

    @SerializedName("OSVersion")
    public String osVersion;

    @SerializedName("DeviceInfo")
    public String deviceInfo;
}
