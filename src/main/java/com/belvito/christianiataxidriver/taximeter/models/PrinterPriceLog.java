/*
 * Holds one pricing segment for a printed receipt. It stores the price type and fare names, the
 * action performed, start and end times as text, start and end km readings, the unit km and time
 * prices, and the amounts calculated from them plus their total. It has no logic: callers fill it
 * through the setters, and PrinterReceiptModel keeps a list of these entries.
 */
package com.belvito.christianiataxidriver.taximeter.models;

public class PrinterPriceLog {
    /**
     * The text fields start as null until set, so printing code must handle a missing name, action
     * or time.
     */
    String priceTypeName;
    String actionPerformed;
    String startTime;
    String endTime;
    String fareTypeName;
    /**
     * The numeric Double fields start at 0.0 rather than null, so a getter returns 0.0 for a value
     * that was never set. A setter given null replaces that default with null.
     */
    Double startKm = 0.0D;
    Double endKm = 0.0D;
    Double kmPrice = 0.0D;
    Double timePrice = 0.0D;
    /**
     * kmPriceCalculated, timePriceCalculated and calculatedPrice are stored exactly as given.
     * Nothing here derives them from the unit prices or the km readings.
     */
    Double kmPriceCalculated = 0.0D;
    Double timePriceCalculated = 0.0D;
    Double calculatedPrice = 0.0D;
    /**
     * Both ids default to 0 when never set.
     */
    int priceTypeId=0;
    int priceCategoryId=0;

    public String getPriceTypeName() {
        return priceTypeName;
    }

    public void setPriceTypeName(String priceTypeName) {
        this.priceTypeName = priceTypeName;
    }

    public Double getCalculatedPrice() {
        return calculatedPrice;
    }

    public void setCalculatedPrice(Double calculatedPrice) {
        this.calculatedPrice = calculatedPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Double getStartKm() {
        return startKm;
    }

    public void setStartKm(Double startKm) {
        this.startKm = startKm;
    }

    public Double getEndKm() {
        return endKm;
    }

    public void setEndKm(Double endKm) {
        this.endKm = endKm;
    }

    public Double getKmPrice() {
        return kmPrice;
    }

    public void setKmPrice(Double kmPrice) {
        this.kmPrice = kmPrice;
    }

    public Double getTimePrice() {
        return timePrice;
    }

    public void setTimePrice(Double timePrice) {
        this.timePrice = timePrice;
    }

    public Double getKmPriceCalculated() {
        return kmPriceCalculated;
    }

    public void setKmPriceCalculated(Double kmPriceCalculated) {
        this.kmPriceCalculated = kmPriceCalculated;
    }

    public Double getTimePriceCalculated() {
        return timePriceCalculated;
    }

    public void setTimePriceCalculated(Double timePriceCalculated) {
        this.timePriceCalculated = timePriceCalculated;
    }
    public String getActionPerformed() {
        return actionPerformed;
    }

    public void setActionPerformed(String actionPerformed) {
        this.actionPerformed = actionPerformed;
    }

    public int getPriceTypeId() {
        return priceTypeId;
    }

    public void setPriceTypeId(int priceTypeId) {
        this.priceTypeId = priceTypeId;
    }

    public int getPriceCategoryId() {
        return priceCategoryId;
    }

    public void setPriceCategoryId(int priceCategoryId) {
        this.priceCategoryId = priceCategoryId;
    }

    public String getFareTypeName() {
        return fareTypeName;
    }

    public void setFareTypeName(String fareTypeName) {
        this.fareTypeName = fareTypeName;
    }
}
