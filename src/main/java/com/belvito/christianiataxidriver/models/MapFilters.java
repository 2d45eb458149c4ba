/*
 * Four on/off switches for cars, broadcasted tours, upcoming tours and zones, each read and
 * written through its own getter and setter. All four start false.
 */
package com.belvito.christianiataxidriver.models;

public class MapFilters {

    boolean carsFilter;
    boolean broadcastedToursFilter;
    boolean upcomingToursFilter;

    public boolean getZoneFilter() {
        return zoneFilter;
    }

    public void setZoneFilter(boolean zoneFilter) {
        this.zoneFilter = zoneFilter;
    }

    /**
     * Declared after its accessors but defaults to false like the others.
     */
    boolean zoneFilter;

    public boolean getUpcomingToursFilter() {
        return upcomingToursFilter;
    }

    public void setUpcomingToursFilter(boolean upcomingToursFilter) {
        this.upcomingToursFilter = upcomingToursFilter;
    }

    public boolean getBroadcastedToursFilter() {
        return broadcastedToursFilter;
    }

    public void setBroadcastedToursFilter(boolean broadcastedToursFilter) {
        this.broadcastedToursFilter = broadcastedToursFilter;
    }

    public boolean getCarsFilter() {
        return carsFilter;
    }

    public void setCarsFilter(boolean carsFilter) {
        this.carsFilter = carsFilter;
    }
}
