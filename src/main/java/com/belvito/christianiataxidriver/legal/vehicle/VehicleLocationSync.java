/*
 * Uploads vehicle locations stored in the local database in one bulk request and deletes them once
 * the server accepts them. syncVehicleLocation reads every row through the DAO, and a static flag
 * stops a second upload while one is pending. The success callback deletes the list that was sent
 * rather than the whole table. updateTempId moves rows saved under a temporary id onto a real tour
 * id.
 */
package com.belvito.christianiataxidriver.legal.vehicle;

import com.belvito.christianiataxidriver.database.MyRoomDatabase;
import com.belvito.christianiataxidriver.database.daos.custom_daos.CVehicleLocationDao;
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation;
import com.belvito.christianiataxidriver.managers.IRestResponse;
import com.belvito.christianiataxidriver.managers.VehicleLocationManager;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class VehicleLocationSync {

    /**
     * True from the start of an upload until either callback runs; while true, syncVehicleLocation
     * returns without a request.
     */
    static boolean syncApiCalled;

    public static List<VehicleLocation> getVehicleLocation() {
        return CVehicleLocationDao.INSTANCE.getVehicleLocations();
    }

    public static void removeVehicleLocation(final List<VehicleLocation> vehicleLocations) {
        CVehicleLocationDao.INSTANCE.deleteVehicleLocations(vehicleLocations);

    }


    /**
     * The below function synchronise vehicle Location if there are some vehicle location inserted in database, to be synched.
     */


    public static void syncVehicleLocation() {
        final List<VehicleLocation> vehicleLocations = getVehicleLocation();
        // Null or empty results send nothing; the flag is set before the request so a call made
        // while it is pending returns early.
        if (vehicleLocations != null && vehicleLocations.size() >= 1 && !syncApiCalled) {
            syncApiCalled = true;
            new VehicleLocationManager().updateBulkVehicleLocation(vehicleLocations, new IRestResponse() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    syncApiCalled = false;
                    removeVehicleLocation(vehicleLocations);
                }


                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // On failure the rows stay stored and are sent again by the next sync.
                    syncApiCalled = false;
                }
            });
        }
    }

    public static void updateTempId(int tempId, int tourId) {

        List<VehicleLocation> vehicleLocations = MyRoomDatabase.Companion.getInstance().vehicleLocationDao().getVehicleLocationByTempId(tempId);
        // Each matching row gets the new tour id and all are written back in one update; with no
        // match an empty list is passed.
        for(VehicleLocation vehicleLocation: vehicleLocations) {
            vehicleLocation.setTourId(tourId);
        }
        MyRoomDatabase.Companion.getInstance().vehicleLocationDao().updateVehicleLocationList(vehicleLocations);
    }
}
