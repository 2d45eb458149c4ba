/*
 * Gson model of a payment terminal: its id, model number, sales location and a list of key/value
 * TerminalData entries that getTerminalParameter searches by key.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Terminal {
    @SerializedName("PublicId")
    public String publicId;
    @SerializedName("Model")
    public Integer model;
    @SerializedName("TerminalData")
    public List<TerminalData> terminalData = new ArrayList<>();
    @SerializedName("SalesLocationId")
    public String salesLocationId;

    /**
     * Scans terminalData in order and returns the value of the first entry whose key equals the
     * argument. For example, with entries (A,1) and (A,2), asking for A gives 1. It returns null
     * when nothing matches, when the list or the argument is null, or when the matching entry's
     * value is null.
     */
    public String getTerminalParameter(String terminalParameter) {
        if (terminalData != null && terminalParameter != null) {
            for (TerminalData item : terminalData) {
                if (terminalParameter.equals(item.key)) {
                    return item.value;
                }
            }
        }
        return null;
    }
}
