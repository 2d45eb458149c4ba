/*
 * Gson model of an email: sender and recipient names and addresses, a subject, and the body as
 * both plain text and HTML. By default Gson leaves fields that are still null out of its output.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class EmailData {
    @SerializedName("Name")
    public String name;
    @SerializedName("FromName")
    public String fromName;
    @SerializedName("FromAddress")
    public String fromAddress;
    @SerializedName("ToName")
    public String toName;
    @SerializedName("ToAddress")
    public String toAddress;
    @SerializedName("Subject")
    public String subject;
    @SerializedName("BodyText")
    public String bodyText;
    @SerializedName("BodyHtml")
    public String bodyHtml;
}
