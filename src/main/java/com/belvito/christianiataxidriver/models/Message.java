/*
 * Carries one message's ids, text, sender, dates as strings and status codes, and copies them into
 * a map through toMap. The map keys are the field names unchanged.
 */
package com.belvito.christianiataxidriver.models;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class Message {
    public Long Id;
    public String Message;
    public String Subject;
    public Integer TemplateId;
    public Integer VehicleId;
    public String LoyvehaverNumber;
    public Integer SentBy;
    public String SenderName;
    public String SentDate;
    public String Expiry;
    public Integer FilterLogId;
    public Integer Status;
    public Integer MessageSource;
    /**
     * Boxed and explicitly null at start, so "not known" is distinct from false. It is never put
     * into the map by toMap.
     */
    public Boolean MessageStatusByVId = null;

    /**
     * Null fields still get a key, with a null value, because HashMap accepts nulls.
     */
    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("Id", Id);
        result.put("Message", Message);
        result.put("Subject", Subject);
        result.put("TemplateId", TemplateId);
        result.put("VehicleId", VehicleId);
        result.put("LoyvehaverNumber", LoyvehaverNumber);
        result.put("SentBy", SentBy);
        result.put("SenderName", SenderName);
        result.put("SentDate", SentDate);
        result.put("Expiry", Expiry);
        result.put("FilterLogId", FilterLogId);
        result.put("MessageSource", MessageSource);
        result.put("Status", Status);
        return result;
    }

}
