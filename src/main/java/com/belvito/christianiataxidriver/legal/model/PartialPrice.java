/*
 * Holds the figures for part of a fare: the calculated price, the meter price and the price
 * without extras, filled in through the three-argument constructor or the setters.
 */
package com.belvito.christianiataxidriver.legal.model;

public class PartialPrice {
    /**
     * startPrice is reached only as a public field, and totalMeterPrice has no accessor in this
     * class.
     */
    public double startPrice;
    double meterPrice;
    double priceWithoutExtras;
    double totalMeterPrice;
    double calculatedPrice;

    /**
     * The arguments come in the order calculated, meter, without-extras, which is not the order
     * the fields are declared.
     */
    public PartialPrice(double calculatedPrice, double meterPrice, double priceWithoutExtras) {
        this.calculatedPrice = calculatedPrice;
        this.meterPrice = meterPrice;
        this.priceWithoutExtras = priceWithoutExtras;
    }

    /**
     * Every value starts at 0.0.
     */
    public PartialPrice(){

    }

    public double getCalculatedPrice() {
        return calculatedPrice;
    }

    public void setCalculatedPrice(double calculatedPrice) {
        this.calculatedPrice = calculatedPrice;
    }

    public double getMeterPrice() {
        return meterPrice;
    }

    public void setMeterPrice(double meterPrice) {
        this.meterPrice = meterPrice;
    }

    public double getPriceWithoutExtras() {
        return priceWithoutExtras;
    }

    public void setPriceWithoutExtras(double priceWithoutExtras) {
        this.priceWithoutExtras = priceWithoutExtras;
    }
}
