/*
 * Plain holder for a distance and a duration, each kept in two units: kilometres as a double and
 * metres as a long, minutes as a double and seconds as a long.
 */
package com.belvito.christianiataxidriver.models;

public class DistanceTimeModel {

    /**
     * The setters are independent, and none of them converts one unit into the other, so a caller
     * that needs both units must set both.
     */
    double distanceinKm;
    long distanceinM;
    double timeInMinutes;
    long timeInSec;

    public double getDistanceinKm() {
        return distanceinKm;
    }

    public void setDistanceinKm(double distanceinKm) {
        this.distanceinKm = distanceinKm;
    }

    public long getDistanceinM() {
        return distanceinM;
    }

    public void setDistanceinM(long distanceinM) {
        this.distanceinM = distanceinM;
    }

    public double getTimeInMinutes() {
        return timeInMinutes;
    }

    public void setTimeInMinutes(double timeInMinutes) {
        this.timeInMinutes = timeInMinutes;
    }

    public long getTimeInSec() {
        return timeInSec;
    }

    public void setTimeInSec(long timeInSec) {
        this.timeInSec = timeInSec;
    }
}
