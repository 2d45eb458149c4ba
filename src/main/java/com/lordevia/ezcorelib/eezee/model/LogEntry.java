/*
 * Builds a log record with a level, user, event name, message and details, which Gson writes under
 * camelCase keys. LogTransactionProcess extends it and fixes the event name.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;
import com.lordevia.ezcorelib.eezee.utils.ServerDateUtils;

import java.util.Date;

/**
 * Object representing a log entry
 */
public class LogEntry {

    @SerializedName("logLevel")
    public String logLevel;

    @SerializedName("userName")
    public String userName;

    @SerializedName("eventName")
    public String eventName;

    @SerializedName("message")
    public String message;

    @SerializedName("details")
    public String details;

    @SerializedName("logTimestamp")
    public String logTimestamp;

    public LogEntry(String logLevel, String userName, String eventName, String message, String details) {
        this.logLevel = logLevel;
        this.userName = userName;
        this.eventName = eventName;
        this.message = message;
        this.details = details;
        // The timestamp is taken once, when the object is constructed, not when it is sent. It is
        // formatted by ServerDateUtils.serverDate and kept as a String.
        this.logTimestamp = ServerDateUtils.serverDate(new Date());
    }
}
