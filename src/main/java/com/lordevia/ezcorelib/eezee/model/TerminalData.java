/*
 * Gson model of one key/value pair in a Terminal's TerminalData list, looked up by exact key.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class TerminalData {
    @SerializedName("Key")
    public String key;
    @SerializedName("Value")
    public String value;
}
