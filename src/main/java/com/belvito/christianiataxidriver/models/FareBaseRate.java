/*
 * Holds the figures of one fare: per-km, time and waiting-time prices, start and minimum prices, a
 * coefficient, a fare type id, and a fixed-price flag with its amount. The fields carry no
 * @SerializedName, so Gson keys match the field names, such as KmPrice or isFixedPrice. toMap
 * produces a key-value form that carries only the seven rate fields, and its @Exclude keeps
 * Firebase's getter-based mapping from treating it as a property.
 */
package com.belvito.christianiataxidriver.models;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

/**
 * Model class for FareBaseRate. The methods are used by GSON to serialize and
 * de-serialize the JSON objects to a java object.
 */

public class FareBaseRate {
    double KmPrice;
    double MinimumPrice;
    double StartPrice;
    double TimePrice;
    double WaitTimePrice;
    double Coefficient;
    /**
     * Boxed, so it may be null, and toMap then stores a null value under FareTypeId.
     */
    Integer FareTypeId;
    boolean isFixedPrice;
    /**
     * Boxed Double that stays null until set; nothing in this class ties its value to
     * isFixedPrice.
     */
    Double fixedPriceAmount;

    @Exclude
    public Map<String, Object> toMap() {
        // Keys match the capitalised field names; isFixedPrice and fixedPriceAmount are not put
        // into the map.
        HashMap<String, Object> result = new HashMap<>();
        result.put("KmPrice", KmPrice);
        result.put("MinimumPrice", MinimumPrice);
        result.put("StartPrice", StartPrice);
        result.put("TimePrice", TimePrice);
        result.put("WaitTimePrice", WaitTimePrice);
        result.put("Coefficient", Coefficient);
        result.put("FareTypeId", FareTypeId);

        return result;
    }

    public boolean isFixedPrice() {
        return isFixedPrice;
    }

    public void setFixedPrice(boolean fixedPrice) {
        isFixedPrice = fixedPrice;
    }

    public Double getFixedPriceAmount() {
        return fixedPriceAmount;
    }

    public void setFixedPriceAmount(Double fixedPriceAmount) {
        this.fixedPriceAmount = fixedPriceAmount;
    }

    public double getCoefficient() {
        return Coefficient;
    }

    public void setCoefficient(double coefficient) {
        Coefficient = coefficient;
    }

    public Integer getFareTypeId() {
        return FareTypeId;
    }

    public void setFareTypeId(Integer fareTypeId) {
        FareTypeId = fareTypeId;
    }

    /**
     * Reads the same Coefficient field as getCoefficient, and setCoefficent writes it just as
     * setCoefficient does, so the two pairs are interchangeable.
     */
    public double getCoefficent() {
        return Coefficient;
    }

    public void setCoefficent(double coefficent) {
        Coefficient = coefficent;
    }

    public double getKmPrice() {
        return KmPrice;
    }

    public void setKmPrice(double kmPrice) {
        KmPrice = kmPrice;
    }

    public double getMinimumPrice() {
        return MinimumPrice;
    }

    public void setMinimumPrice(double minimumPrice) {
        MinimumPrice = minimumPrice;
    }

    public double getStartPrice() {
        return StartPrice;
    }

    public void setStartPrice(double startPrice) {
        StartPrice = startPrice;
    }

    public double getTimePrice() {
        return TimePrice;
    }

    public void setTimePrice(double timePrice) {
        TimePrice = timePrice;
    }

    public double getWaitTimePrice() {
        return WaitTimePrice;
    }

    public void setWaitTimePrice(double waitTimePrice) {
        WaitTimePrice = waitTimePrice;
    }

}
