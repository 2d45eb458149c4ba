/*
 * Gson model describing a device: its unique id, push token and push system, manufacturer, model,
 * OS name and version, and an alias. The JSON keys come from @SerializedName.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class Device {
    @SerializedName("UniqueId")
    public String UniqueId;
    @SerializedName("Token")
    public String Token;
    /**
     * A primitive int, so it is sent as 0 when never set.
     */
    @SerializedName("PushNotificationSystem")
    public int PushNotificationSystem;
    @SerializedName("Manufacturer")
    public String Manufacturer;
    @SerializedName("Model")
    public String Model;
    @SerializedName("SystemName")
    public String SystemName;
    @SerializedName("SystemVersion")
    public String SystemVersion;
    @SerializedName("Alias")
    public String Alias;
}
