/*
 * Sends vehicle positions to the location endpoints through the inherited post. It either sends
 * one update from a caller-built map or a whole list of VehicleLocation rows in a single call.
 */
package com.belvito.christianiataxidriver.managers;

import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation;

import java.util.List;
import java.util.Map;

public class VehicleLocationManager extends BaseManager {

    public static String VEHICLE_LOCATION_SERVICE = "VehicleLocation/";

    public static String UPDATE_LOCATION_SERVICE = "Update";
    public static String BULK_UPDATE_LOCATION_SERVICE = "BulkUpdate";


    public void updateVehicleLocation(Map<String, Object> params, IRestResponse responseHandler) {
        // Posts to "VehicleLocation/Update"; the map's keys and values are passed on untouched, so
        // the caller decides the field names.
        post(VEHICLE_LOCATION_SERVICE + UPDATE_LOCATION_SERVICE, params, responseHandler);
    }

    public void updateBulkVehicleLocation(List<VehicleLocation> vehicleLocationList, IRestResponse responseHandler) {
        // Posts the list as given to "VehicleLocation/BulkUpdate"; no size or emptiness check is
        // made here.
        post(VEHICLE_LOCATION_SERVICE + BULK_UPDATE_LOCATION_SERVICE, vehicleLocationList, responseHandler);
    }
}
