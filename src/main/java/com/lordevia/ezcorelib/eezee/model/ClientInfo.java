/*
 * Gson model of client application info: the client id, whether the terms are accepted, the terms
 * and their URL, and the application's name, URL, version and version expiry. Every field carries
 * @Expose, so each one is kept even when Gson excludes fields without that annotation.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientInfo {
    @SerializedName("ClientId")
    @Expose
    public String clientId;
    @SerializedName("IsAccepted")
    @Expose
    public Boolean isAccepted;
    @SerializedName("TermsConditions")
    @Expose
    public TermsConditions termsConditions;
    @SerializedName("TermsConditionsUrl")
    @Expose
    public String termsConditionsUrl;
    @SerializedName("ApplicationUrl")
    @Expose
    public String applicationUrl;
    @SerializedName("ApplicationName")
    @Expose
    public String applicationName;
    @SerializedName("ApplicationVersion")
    @Expose
    public String applicationVersion;
    @SerializedName("ApplicationVersionExpiryDate")
    @Expose
    public String applicationVersionExpiryDate;

}
