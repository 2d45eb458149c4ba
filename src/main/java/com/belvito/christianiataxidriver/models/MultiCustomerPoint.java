/*
 * Pairs a customer number with that customer's pickup and drop-off coordinates, plus a pickup
 * index and a drop-off index. The constructor sets the customer and coordinates, and the indexes
 * are set afterwards through setters.
 */
package com.belvito.christianiataxidriver.models;

import com.google.android.gms.maps.model.LatLng;

public class MultiCustomerPoint {
    /**
     * Not set by the constructor, so both indexes read 0 until setDropIndex or setPickIndex is
     * called. That 0 cannot be told apart from a real first position.
     */
    int dropIndex;
    int pickIndex;
    LatLng pickLatLng;
    /**
     * Accessor names keep the lowercase "Latlng" spelling of this field.
     */
    LatLng dropLatlng;
    int customerNo;

    public MultiCustomerPoint(int customerNo, LatLng pickLatLng, LatLng dropLatlng) {
        this.pickLatLng = pickLatLng;
        this.dropLatlng = dropLatlng;
        this.customerNo = customerNo;
    }

    public LatLng getPickLatLng() {
        return pickLatLng;
    }

    public void setPickLatLng(LatLng pickLatLng) {
        this.pickLatLng = pickLatLng;
    }

    public LatLng getDropLatlng() {
        return dropLatlng;
    }

    public void setDropLatlng(LatLng dropLatlng) {
        this.dropLatlng = dropLatlng;
    }

    public int getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(int customerNo) {
        this.customerNo = customerNo;
    }

    public int getDropIndex() {
        return dropIndex;
    }

    public void setDropIndex(int dropIndex) {
        this.dropIndex = dropIndex;
    }

    public int getPickIndex() {
        return pickIndex;
    }

    public void setPickIndex(int pickIndex) {
        this.pickIndex = pickIndex;
    }
}
