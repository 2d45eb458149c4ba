/*
 * Gson model of a terms-and-conditions document: its title, body content, short code, an
 * acceptance flag and a PDF link.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TermsConditions {
    @SerializedName(value = "Title")
    @Expose
    public String title;

    @SerializedName(value = "Content")
    @Expose
    public String content;

    @SerializedName(value = "ShortCode")
    @Expose
    public String shortCode;

    /**
     * Primitive boolean, so a document without RequireAccept parses as false.
     */
    @SerializedName(value = "RequireAccept")
    @Expose
    public boolean requireAccept;

    @SerializedName(value = "PdfLink")
    @Expose
    public String pdfLink;
}
