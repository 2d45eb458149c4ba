/*
 * Pairs a NearestZone with three counts: cars, upcoming tours and not-picked tours. The class does
 * no computing; values are set and read one at a time. Counts left unset read as 0, while an unset
 * zone reads as null.
 */
package com.belvito.christianiataxidriver.models;

public class ZoneOrder {
    NearestZone zone;
    int noOfCars;
    int noOfUpcomingTours;
    int noOfNotPickedTours;

    public NearestZone getZone() {
        return zone;
    }

    public void setZone(NearestZone zone) {
        this.zone = zone;
    }

    public int getNoOfCars() {
        return noOfCars;
    }

    public void setNoOfCars(int noOfCars) {
        this.noOfCars = noOfCars;
    }

    public int getNoOfUpcomingTours() {
        return noOfUpcomingTours;
    }

    public void setNoOfUpcomingTours(int noOfUpcomingTours) {
        this.noOfUpcomingTours = noOfUpcomingTours;
    }

    public int getNoOfNotPickedTours() {
        return noOfNotPickedTours;
    }

    public void setNoOfNotPickedTours(int noOfNotPickedTours) {
        this.noOfNotPickedTours = noOfNotPickedTours;
    }
}
