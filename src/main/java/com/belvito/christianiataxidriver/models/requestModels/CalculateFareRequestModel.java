/*
 * Holds the body of a fare-calculation request, which Gson turns into JSON using the capitalized
 * keys from the @SerializedName annotations. Callers fill in the tour id, fare type,
 * route-optimization flag, pickup point and seating capacity. setMultipleDelivery converts stored
 * trip points into numbered PickupDropPoint stops. The two source fields start with a fixed app
 * identifier and have no setters. toString prints only the flag, pickup, deliveries and seating
 * capacity.
 */
package com.belvito.christianiataxidriver.models.requestModels;

import com.belvito.christianiataxidriver.database.entities.room_entities.TripPointsItem;
import com.belvito.christianiataxidriver.enums.PointType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CalculateFareRequestModel {

    public int getTourId() {
        return tourId;
    }

    public void setTourId(int tourId) {
        this.tourId = tourId;
    }

    @SerializedName("TourId")
    private int tourId;

    @SerializedName("Source")
    private String source = "DriverAppAndroid";

    @SerializedName("BookingSource")
    private String BookingSource= "DriverAppAndroid";

    @SerializedName("FareTypeId")
    public int fareTypeId;

    @SerializedName("IsOptimizeRoute")
    private boolean isOptimizeRoute;

    @SerializedName("Pickup")
    private PickupDropPoint pickup;

    @SerializedName("MultipleDelivery")
    private List<PickupDropPoint> multipleDelivery;

    @SerializedName("SeatingCapacityId")
    private int seatingCapacityId;


    public void setIsOptimizeRoute(boolean isOptimizeRoute){
        this.isOptimizeRoute = isOptimizeRoute;
    }


    public boolean isIsOptimizeRoute(){
        return isOptimizeRoute;
    }

    public void setPickupPoint(PickupDropPoint PickupDropPoint){
        this.pickup = PickupDropPoint;
    }

    public PickupDropPoint getPickupPoint(){
        return pickup;
    }

    /**
     * Reuses the existing list after clearing it, so each call replaces the previous stops instead
     * of appending to them. An empty argument leaves an empty list, and a null argument throws at
     * size().
     */
    public void setMultipleDelivery(List<TripPointsItem> tripPointsItems){
        if(multipleDelivery==null)
            multipleDelivery = new ArrayList<>();
        else
            multipleDelivery.clear();
        //Setting deliveryType of WayPoint and Last item as Delivery
        // i is advanced inside the loop body and doubles as the 1-based sequence number
        for(int i=0; i<tripPointsItems.size(); ){
            TripPointsItem tripPointsItem = tripPointsItems.get(i);
            int pointType = PointType.WAY_POINT.value;
            // Only the final item becomes DROP_OFF. For example, with three items the stops are
            // WAY_POINT, WAY_POINT, DROP_OFF, and a single item is sent as DROP_OFF.
            if(i == tripPointsItems.size() - 1) {
                pointType = PointType.DROP_OFF.value;
            }

            // A missing id stays null instead of becoming 0; a present one is narrowed with
            // intValue() to fit the Integer field.
            Integer tripPointId = tripPointsItem.getTripPointsId() != null
                    ? Integer.valueOf(tripPointsItem.getTripPointsId().intValue()) : null;

            // The pre-increment runs before the constructor, so it advances the loop and the stop
            // gets i+1 as its sequence number. With three items the numbers are 1, 2 and 3. The
            // last-item test above has already used the old i.
            multipleDelivery.add(new PickupDropPoint(tripPointId,tripPointsItem.getFormattedAddress(), ++i , pointType, tripPointsItem.getLatitude(), tripPointsItem.getLongitude()));


        }

    }

    public List<PickupDropPoint> getMultipleDelivery(){
        return multipleDelivery;
    }

    public void setSeatingCapacityId(int seatingCapacityId){
        this.seatingCapacityId = seatingCapacityId;
    }

    public int getSeatingCapacityId(){
        return seatingCapacityId;
    }



    @Override
    public String toString() {
        return "CalculateFareRequestModel{" +
                "isOptimizeRoute = '" + isOptimizeRoute + '\'' +
                ",pickupDropPoint = '" + pickup + '\'' +
                ",multipleDelivery = '" + multipleDelivery + '\'' +
                ",seatingCapacityId = '" + seatingCapacityId + '\'' +
                "}";
    }
}
