/*
 * Gson model of a redirect target: a URL, a method string and RedirectItem parameters, with the
 * parameter list null when Parameters is absent.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TransactionConfirmationRedirect {
    @SerializedName("Url")
    public String url;

    @SerializedName("Method")
    public String method;

    @SerializedName("Parameters")
    public ArrayList<RedirectItem> parameters;
}
