/*
 * Bundles the inputs used to price a fare: the category range, the list of price-type breakpoints,
 * the date category, the price type and the car price, plus a fixed-price flag and amount. It has
 * only plain getters and setters, with no validation, so every field stays null, false or 0.0
 * until it is set.
 */
package com.belvito.christianiataxidriver.legal.model;

import com.belvito.christianiataxidriver.database.entities.room_entities.CarsPrice;
import com.belvito.christianiataxidriver.database.entities.room_entities.DateCategory;
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceCategoryRange;
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceType;
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceTypeBreakpoints;

import java.util.ArrayList;

public class FareBaseRates {
    PriceCategoryRange priceCategoryRange;
    ArrayList<PriceTypeBreakpoints> priceTypeBreakpointsList;
    DateCategory dateCategory;
    PriceType priceType;
    CarsPrice carsPrice;
    /**
     * When no setter is called, isFixedPrice is false and fixedPriceAmount is 0.0, so the fixed
     * price is off by default.
     */
    boolean isFixedPrice;
    double fixedPriceAmount;
    public PriceCategoryRange getPriceCategoryRange() {
        return priceCategoryRange;
    }

    public void setPriceCategoryRange(PriceCategoryRange priceCategoryRange) {
        this.priceCategoryRange = priceCategoryRange;
    }

    public ArrayList<PriceTypeBreakpoints> getPriceTypeBreakpointsList() {
        return priceTypeBreakpointsList;
    }

    /**
     * The caller's list reference is stored as it is, so later changes to that list show through
     * getPriceTypeBreakpointsList.
     */
    public void setPriceTypeBreakpointsList(ArrayList<PriceTypeBreakpoints> priceTypeBreakpointsList) {
        this.priceTypeBreakpointsList = priceTypeBreakpointsList;
    }

    public DateCategory getDateCategory() {
        return dateCategory;
    }

    public void setDateCategory(DateCategory dateCategory) {
        this.dateCategory = dateCategory;
    }

    public PriceType getPriceType() {
        return priceType;
    }

    public void setPriceType(PriceType priceType) {
        this.priceType = priceType;
    }

    public CarsPrice getCarsPrice() {
        return carsPrice;
    }

    public void setCarsPrice(CarsPrice carsPrice) {
        this.carsPrice = carsPrice;
    }

    public boolean isFixedPrice() {
        return isFixedPrice;
    }

    /**
     * The setter is named setFixedPrice but writes the isFixedPrice flag, which isFixedPrice()
     * returns.
     */
    public void setFixedPrice(boolean fixedPrice) {
        isFixedPrice = fixedPrice;
    }

    public double getFixedPriceAmount() {
        return fixedPriceAmount;
    }

    public void setFixedPriceAmount(double fixedPriceAmount) {
        this.fixedPriceAmount = fixedPriceAmount;
    }
}
