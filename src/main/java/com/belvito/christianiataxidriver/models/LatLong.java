package com.belvito.christianiataxidriver.models;

/**
 * One corner of a zone polygon as stored in Firebase.
 */
public class LatLong {
    public double Lat;
    public double Lng;

    public LatLong() {
    }
}
