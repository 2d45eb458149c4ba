/*
 * Holds one extra charge on a tour: its name, amount, active flag and several identifiers, plus a
 * payment link and a modified flag. Instances are filled through setters or the two-argument
 * constructor. toMap turns the identifying and billing fields into a string-keyed map, and Payment
 * keeps a list of these in TourExtras.
 */
package com.belvito.christianiataxidriver.database.entities.room_entities;

import java.util.HashMap;
import java.util.Map;

public class Extra {

    /**
     * Public and starts as an empty string rather than null; it has no accessor and toMap leaves
     * it out.
     */
    public String reason = "";
    private Integer ExtraId;
    private Integer TourId;
    private Integer Id;
    private Integer TempId;
    private boolean IsActive = false;
    private String Name;
    private Double Amount;
    /**
     * Stays -1 until setPaymentId is called.
     */
    private long paymentId = -1;
    private boolean IsModified;

    public Extra() {

    }

    /**
     * The Boolean argument is unboxed into a primitive field, so null throws NullPointerException;
     * setIsActive does the same.
     */
    public Extra(String name, Boolean IsActive) {
        Name = name;
        this.IsActive = IsActive;
    }

    public long getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(long paymentId) {
        this.paymentId = paymentId;
    }

    public Boolean isIsActive() {
        return IsActive;
    }

    public void setIsActive(Boolean active) {
        IsActive = active;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public boolean getIsModified() {
        return IsModified;
    }

    public void setIsModified(boolean modified) {
        IsModified = modified;
    }

    /**
     * Unset fields appear as keys with null values, since HashMap accepts nulls; TourId, TempId,
     * IsActive, paymentId and IsModified are left out.
     */
    public Map<String, Object> toMap() {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("Id", this.Id);
        obj.put("ExtraId", this.ExtraId);
        obj.put("Name", this.Name);
        obj.put("Amount", this.Amount);
        return obj;
    }

    public Integer getExtraId() {
        return ExtraId;
    }

    public void setExtraId(Integer extraId) {
        ExtraId = extraId;
    }

    public Integer getTourId() {
        return TourId;
    }

    public void setTourId(Integer tourId) {
        TourId = tourId;
    }

    public Integer getTempId() {
        return TempId;
    }

    public void setTempId(Integer tempId) {
        TempId = tempId;
    }

    /**
     * Reads and writes the same Id field as getId and setId.
     */
    public Integer getEId() {
        return Id;
    }

    public void setEId(Integer EId) {
        this.Id = EId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public Double getAmount() {
        return Amount;
    }

    public void setAmount(Double amount) {
        this.Amount = amount;
    }
}
