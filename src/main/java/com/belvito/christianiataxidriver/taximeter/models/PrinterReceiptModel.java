/*
 * Gathers everything a printed trip receipt shows. That covers receipt and site identity, taxi and
 * driver ids, customer details, start and end area and time, and time and distance split into with
 * and without passenger. It also holds start, extra and total prices, plus a list of
 * PrinterPriceLog segments. Most fields are package-private behind getters and setters. The driver
 * phone, addresses, payment method, support number, vat, source and organisation number are public
 * fields, read and written directly with no accessors. The class computes nothing, and totals are
 * stored as supplied.
 */
package com.belvito.christianiataxidriver.taximeter.models;

import java.util.List;

public class PrinterReceiptModel {
    String receiptNo;
    String siteName;
    String taxiNo;
    String taxiRegNo;
    String driverId;
    String customerNo;
    String customerTelNo;
    String startArea;
    String startDateTime;
    String endArea;
    String endDateTime;
    /**
     * Durations are kept as preformatted strings, so the receipt prints whatever text the caller
     * built.
     */
    String totalTimeSpent;
    String timeWithPassenger;
    String timeWithOutPassenger;
    /**
     * Primitive distances and the extra and total prices default to 0.0, so an unset value reads
     * as zero rather than null.
     */
    double totalDistance;
    double distanceWithPassenger;
    double distanceWithOutPassenger;
    /**
     * startPrice is a boxed Double with no initializer, so it is null until setStartPrice is
     * called. Unboxing it to double before then throws NullPointerException.
     */
    Double startPrice;
    double extraPrice;
    double totalPrice;
    /**
     * Stays null until setPrinterPriceLogs is called.
     */
    List<PrinterPriceLog> printerPriceLogs;

    /**
     * This fareTypeName applies to the whole receipt and is separate from the per-segment name
     * held in each PrinterPriceLog.
     */
    String fareTypeName;

    public String  driverPhoneNumber;
    public String  toAddress;
    public String  fromAddress;
    public String  paymentMethod;
    public String  supportNo;
    /**
     * vat is a primitive double, so it reads 0.0 when never assigned.
     */
    public double  vat;

    public String source;
    public String orgNumber;

    public String getFareTypeName() {
        return fareTypeName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setFareTypeName(String fareTypeName) {
        this.fareTypeName = fareTypeName;
    }

    /**
     * Returns the stored list itself, so any change a caller makes through it alters this
     * receipt's entries.
     */
    public List<PrinterPriceLog> getPrinterPriceLogs() {
        return printerPriceLogs;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show up here.
     */
    public void setPrinterPriceLogs(List<PrinterPriceLog> printerPriceLogs) {
        this.printerPriceLogs = printerPriceLogs;
    }

    public Double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(Double startPrice) {
        this.startPrice = startPrice;
    }

    public double getExtraPrice() {
        return extraPrice;
    }

    public void setExtraPrice(double extraPrice) {
        this.extraPrice = extraPrice;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public String getTaxiNo() {
        return taxiNo;
    }

    public void setTaxiNo(String taxiNo) {
        this.taxiNo = taxiNo;
    }

    public String getTaxiRegNo() {
        return taxiRegNo;
    }

    public void setTaxiRegNo(String taxiRegNo) {
        this.taxiRegNo = taxiRegNo;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getCustomerTelNo() {
        return customerTelNo;
    }

    public void setCustomerTelNo(String customerTelNo) {
        this.customerTelNo = customerTelNo;
    }

    public String getStartArea() {
        return startArea;
    }

    public void setStartArea(String startArea) {
        this.startArea = startArea;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndArea() {
        return endArea;
    }

    public void setEndArea(String endArea) {
        this.endArea = endArea;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getTotalTimeSpent() {
        return totalTimeSpent;
    }

    public void setTotalTimeSpent(String totalTimeSpent) {
        this.totalTimeSpent = totalTimeSpent;
    }

    public String getTimeWithPassenger() {
        return timeWithPassenger;
    }

    public void setTimeWithPassenger(String timeWithPassenger) {
        this.timeWithPassenger = timeWithPassenger;
    }

    public String getTimeWithOutPassenger() {
        return timeWithOutPassenger;
    }

    public void setTimeWithOutPassenger(String timeWithOutPassenger) {
        this.timeWithOutPassenger = timeWithOutPassenger;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public double getDistanceWithPassenger() {
        return distanceWithPassenger;
    }

    public void setDistanceWithPassenger(double distanceWithPassenger) {
        this.distanceWithPassenger = distanceWithPassenger;
    }

    public double getDistanceWithOutPassenger() {
        return distanceWithOutPassenger;
    }

    public void setDistanceWithOutPassenger(double distanceWithOutPassenger) {
        this.distanceWithOutPassenger = distanceWithOutPassenger;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
