/*
 * Holds a business's name, number, id and receipt-scan flag, with a toString that gives a display
 * label.
 */
package com.belvito.christianiataxidriver.models;

public class BusinessNoResult {
    String Name;
    String Number;
    Integer Id;
    Boolean ScanReceipt;

    public BusinessNoResult() {

    }

    public BusinessNoResult(String name, String number, Integer id, Boolean scanReceipt) {
        Name = name;
        Number = number;
        Id = id;
        ScanReceipt = scanReceipt;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    /**
     * Treats an unset flag as true: null returns true, while an explicit false stays false.
     */
    public Boolean getScanReceipt() {
        return ScanReceipt == null ? true : ScanReceipt;
    }

    public void setScanReceipt(Boolean scanReceipt) {
        ScanReceipt = scanReceipt;
    }

    /**
     * Example: Name "North" and Number "42" give "North - 42"; a null field prints as null.
     */
    @Override
    public String toString() {
        return Name + " - " + Number;
    }
}
