/*
 * Provides map geometry and marker clustering for the driver app's Google Map. Ray-casting tests
 * decide whether a point lies inside a zone outline. Haversine distance decides whether a point
 * lies within 15 metres of a route's points. drawPolygon keeps drawn zone outlines in myPolygons
 * until clearPolygons removes them. Three static ClusterManagers, for unattended bookings,
 * upcoming bookings and other vehicles, are each created once together with a tracking list; the
 * update methods add markers only for items missing from that list, and the matching validated
 * methods tell callers whether new items exist.
 */
package com.belvito.christianiataxidriver.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;

import com.belvito.christianiataxidriver.HomeActivity;
import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation;
import com.belvito.christianiataxidriver.log.ErrorLogUtil;
import com.belvito.christianiataxidriver.models.Booking;
import com.belvito.christianiataxidriver.models.Driver;
import com.belvito.christianiataxidriver.models.MapClusterItem;
import com.belvito.christianiataxidriver.models.ZoneOrder;
import com.belvito.christianiataxidriver.tour.newTour.ToursActionsUtil;
import com.belvito.christianiataxidriver.ui.widgets.ClusterRenderer;
import com.belvito.christianiataxidriver.util.common_util.AppUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class GeometryUtil {

    /**
     * Polygons currently drawn on the map; drawPolygon draws only while this is empty,
     * clearPolygons empties it and equalLists compares against it.
     */
    public static ArrayList<Polygon> myPolygons = new ArrayList<>();
    /**
     * Counts crossings of an eastward ray from tap with each edge between consecutive vertices.
     * Only pairs j and j+1 are tested, so the ring is closed only when the last vertex repeats the
     * first, as drawPolygon does.
     */
    public static boolean isPointInPolygon(LatLng tap, ArrayList<LatLng> vertices) {
        int intersectCount = 0;
        for (int j = 0; j < vertices.size() - 1; j++) {
            if (lineIntersect(tap, vertices.get(j), vertices.get(j + 1))) {
                intersectCount++;
            }
        }
        return ((intersectCount % 2) == 1); // odd = inside, even = outside;
    }

    /**
     * Same ray-casting count as the list version, for an array of vertices.
     */
    public static boolean isPointInPolygon(LatLng tap, LatLng[] vertices) {
        int intersectCount = 0;
        for (int j = 0; j < vertices.length - 1; j++) {
            if (lineIntersect(tap, vertices[j], vertices[j + 1])) {
                intersectCount++;
            }
        }
        return ((intersectCount % 2) == 1); // odd = inside, even = outside;
    }

    /**
     * Decides whether the eastward ray from tap crosses the edge from vertA to vertB, with
     * latitude as y and longitude as x. Example: tap at lng 0, lat 0.5 and an edge from (lng 1,
     * lat 0) to (lng 3, lat 1) give m 0.5, bee -0.5 and crossing x 2, which is east of 0, so the
     * edge counts.
     */
    public static boolean lineIntersect(LatLng tap, LatLng vertA, LatLng vertB) {

        double aY = vertA.latitude;
        double bY = vertB.latitude;
        double aX = vertA.longitude;
        double bX = vertB.longitude;
        double pY = tap.latitude;
        double pX = tap.longitude;

        if ((aY > pY && bY > pY) || (aY < pY && bY < pY)
                || (aX < pX && bX < pX)) {
            return false; // a and b can't both be above or below pt.y, and a or
            // b must be east of pt.x
        }

        double m = (aY - bY) / (aX - bX); // Rise over run
        double bee = (-aX) * m + aY; // y = mx + b
        // Solves the edge's line equation at the tap's latitude to get the longitude where the
        // edge meets the ray's line.
        double x = (pY - bee) / m;

        return x > pX;
    }

    /**
     * Draws one zone outline, but only when no polygon is drawn yet, so callers must call
     * clearPolygons before redrawing; a null polygon1 draws nothing. Red is used when zoneOrderID
     * equals neighbourOrderID, blue otherwise.
     */
    public static void drawPolygon(GoogleMap googleMap, Boolean isUpdated, int zoneOrderID, int neighbourOrderID,
            com.belvito.christianiataxidriver.models.Polygon polygon1) {

        if (myPolygons.size() == 0) {
            PolygonOptions rectOptions = new PolygonOptions();
            if (polygon1 != null) {
                for (LatLng latLng : polygon1.getLatLongsList()) {
                    rectOptions.add(latLng);
                }
                // Repeating the first vertex closes the ring.
                rectOptions.add(polygon1.getLatLongsList().get(0));
                rectOptions.strokeWidth(2);
                int selectedColor, fillColor;

                if (zoneOrderID == neighbourOrderID) {
                    selectedColor = Color.parseColor("#bc2135");
                    // Eight-digit colors carry a leading alpha byte, so the fill is translucent
                    // while the stroke is opaque.
                    fillColor = Color.parseColor("#33ff002a");
                } else {
                    selectedColor = Color.parseColor("#1616a3");
                    fillColor = Color.parseColor("#333333ff");
                }
                rectOptions.strokeColor(selectedColor);
                rectOptions.fillColor(fillColor);
                Polygon polygon = googleMap.addPolygon(rectOptions);

                if (myPolygons == null)
                    myPolygons = new ArrayList<>();
                myPolygons.add(polygon);
            }
        }
    }

    /**
     * Redraws the outline of every zone that has Polygons. A non-empty list first clears old
     * outlines so the empty check below passes; an empty list leaves any drawn outlines in place.
     */
    public static void drawPolygon(GoogleMap googleMap, ArrayList<ZoneOrder> zoneOrders) {

        if (googleMap != null && zoneOrders != null && zoneOrders.size() > 0) {
            clearPolygons();
        }
        if (googleMap == null || zoneOrders == null) {
            return;
        }
        if (myPolygons.size() == 0) {
            for (ZoneOrder zone : zoneOrders) {
                PolygonOptions rectOptions = new PolygonOptions();
                // Zones without a polygon are skipped, so fewer outlines than zones may be drawn.
                if (zone.getZone().Polygons != null) {
                    for (LatLng latLng : zone.getZone().Polygons.getLatLongsList()) {
                        rectOptions.add(latLng);
                    }
                    rectOptions.add(zone.getZone().Polygons.getLatLongsList().get(0));
                    rectOptions.strokeWidth(2);
                    int selectedColor, fillColor;

                    // A zone whose ZoneId equals its NeighbourId is drawn red, others blue.
                    if (zone.getZone().ZoneId == zone.getZone().NeighbourId) {
                        selectedColor = Color.parseColor("#bc2135");
                        fillColor = Color.parseColor("#4de65403");
                    } else {
                        selectedColor = Color.parseColor("#1616a3");
                        fillColor = Color.parseColor("#4d2073e3");
                    }
                    rectOptions.strokeColor(selectedColor);
                    rectOptions.fillColor(fillColor);
                    Polygon polygon = googleMap.addPolygon(rectOptions);

                    if (myPolygons == null)
                        myPolygons = new ArrayList<>();
                    myPolygons.add(polygon);
                }
            }
        }
    }


    /**
     * Bookings already added to mClusterManager; contains relies on Booking equality to spot
     * repeats.
     */
    public static ArrayList<Booking> mClusterUnattendedItems;
    public static ArrayList<Booking> mClusterUpcomingItems;
    /**
     * Last known location of each vehicle already handled by the car cluster, one entry per
     * vehicle id.
     */
    public static ArrayList<VehicleLocation> mClusterCarItems;
    public static ArrayList<Integer> vehiclesUpdated;
    /**
     * Each manager is created once and paired with its tracking list by the matching
     * set...ClustoreManager method.
     */
    public static ClusterManager<MapClusterItem> mClusterManager;
    public static ClusterManager<MapClusterItem> mUpComingClusterManager;

    public static ClusterManager<MapClusterItem> mCarClusterManager;

    /**
     * Returns true when unattended markers need updating: always before the tracking list exists,
     * otherwise only when some non-null booking is not yet tracked. Example: tracked [A, B] and
     * input [B, C] give count 1 and true; input [A], an empty list or a null list give false.
     */
    public synchronized static Boolean isUnattendedValidated(ArrayList<Booking> bookings) {
        if (mClusterUnattendedItems == null)
            return true;
        if (bookings == null)
            return false;
        int count = 0;
        for (Booking booking : bookings) {
            try {
                if (mClusterUnattendedItems != null && booking !=null && !mClusterUnattendedItems.contains(booking))
                    count++;
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }

        if (count > 0) {
            return true;
        } else return false;
    }

    /**
     * Same test as isUnattendedValidated, against the upcoming tracking list.
     */
    public synchronized static Boolean isUpcomingValidated(ArrayList<Booking> bookings) {
        if (mClusterUpcomingItems == null)
            return true;
        int count = 0;
        for (Booking booking : bookings) {
            if (!mClusterUpcomingItems.contains(booking))
                count++;
        }

        if (count > 0) {
            return true;
        } else return false;
    }


    /**
     * Adds new unattended bookings as broadcast pins and wires the map to mClusterManager. Nothing
     * happens when no activity is running, the activity is finishing or isModified is false.
     */
    public static void updateunAttendedBookingClusters(Context context,ArrayList<Booking> bookings, Boolean isModified, Boolean isFilterChanged, int markerType) {
        Activity runningActivity = AppUtils.INSTANCE.getRunningActivity();
        if(runningActivity != null && !runningActivity.isFinishing()) {
            try {
                if (isModified) {
                    setUnAttendedClustoreManager(context,HomeActivity.Companion.getMap(), bookings);
                    // A null manager means the map was not available, so the same call is reposted
                    // every 2000 ms on this thread's Looper until it is.
                    if(mClusterManager == null) {
                        // Map not ready yet, retry later
                        Handler handler = new Handler();
                        Context finalContext = context;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateunAttendedBookingClusters(finalContext,bookings,isModified,isFilterChanged,markerType);
                            }
                        },2000);
                        return;
                    }
                    try {
                        ClusterRenderer.getClusterRenderer(HomeActivity.Companion.getMap(), mClusterManager, R.drawable.broadcasted_pin);
                    }catch (Exception exception){
                        exception.printStackTrace();
                        ErrorLogUtil.Companion.logException(exception);
                    }

                    addItemsInCluster(mClusterManager, bookings);
                    mClusterManager.cluster();
                    // Finds the booking whose pickup matches the tapped item's position exactly
                    // and takes that trip only when no tour is active (getTourId at most 0);
                    // returning false leaves the click unconsumed.
                    mClusterManager.setOnClusterItemClickListener(item -> {

                            for (Booking booking:bookings){
                                if (item.getPosition().latitude == booking.PickUpLat && item.getPosition().longitude == booking.PickUpLng){
                                    if (PrefsUtil.getTourId() <= 0) {
                                        ToursActionsUtil.INSTANCE.takeTrip(booking.BookingId);
                                    }
                                    break;
                                }
                            }
                        return false;
                    });
                    if (HomeActivity.Companion.getMap() != null) {
                        // The map keeps one camera idle listener and one marker click listener, so
                        // these calls replace any earlier ones, including those set by the
                        // upcoming and car updates.
                        HomeActivity.Companion.getMap().setOnCameraIdleListener(mClusterManager);
                        HomeActivity.Companion.getMap().setOnMarkerClickListener(mClusterManager);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure is logged to Crashlytics instead of reaching the caller.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Creates mClusterManager and a fresh tracking list together, once; a null map leaves both
     * null, which the caller treats as not ready.
     */
    public static void setUnAttendedClustoreManager(Context context,GoogleMap googleMap, ArrayList<Booking> unAttendedBookings) {

        if (googleMap == null)
            return;
        if (mClusterManager == null) {
            mClusterManager = new ClusterManager<MapClusterItem>(context, googleMap);
            mClusterUnattendedItems = new ArrayList<>();

        }
    }

    /**
     * Adds a marker to the cluster manager for every booking not yet in mClusterUnattendedItems.
     *
     * @param clusterManager cluster manager for current map
     * @param bookings       list of broadcasted bookings
     */
    public static void addItemsInCluster(ClusterManager<MapClusterItem> clusterManager, ArrayList<Booking> bookings) {
        // With no tracking list nothing is added. A booking repeated in the input gets one marker,
        // because the first copy is recorded before the second is checked.
        if (mClusterUnattendedItems != null) {

            for (Booking booking : bookings) {
                if (!mClusterUnattendedItems.contains(booking)) {
                    MarkerOptions options = new MarkerOptions()
                            .position(new LatLng(booking.PickUpLat, booking.PickUpLng))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.broadcasted_pin));
                    MapClusterItem item = new MapClusterItem(options);
                    clusterManager.addItem(item);
                    mClusterUnattendedItems.add(booking);
                }
            }
        }
        if (mClusterUnattendedItems != null)
            Timber.e("Broadcast Cluster Size"+mClusterUnattendedItems.size());
    }

    /**
     * Upcoming-booking counterpart of the unattended update, without activity checks, retry or
     * click handling; a null map or a false isModified does nothing.
     */
    public static void updateupComingClusters(Context context, GoogleMap googleMap, ArrayList<Booking> bookings, Boolean isModified, int markerType) {

        if (googleMap == null)
            return;
        if (isModified) {
            setUpComingClustoreManager(context,googleMap);
            try {
                ClusterRenderer.getClusterRenderer(googleMap, mUpComingClusterManager, R.drawable.upcoming_pin);
            }catch (Exception exception){
                exception.printStackTrace();
                ErrorLogUtil.Companion.logException(exception);
            }

            addItemsInUpcomingCluster(mUpComingClusterManager, bookings);
            mUpComingClusterManager.cluster();
            googleMap.setOnCameraIdleListener(mUpComingClusterManager);

        }
    }

    /**
     * Falls back to the running activity when context is null and creates nothing if neither
     * exists; otherwise creates the manager and its tracking list once.
     */
    public static void setUpComingClustoreManager(Context context,GoogleMap googleMap) {

        if (googleMap == null)
            return;

        if (context ==null){
            context = AppUtils.INSTANCE.getRunningActivity();
        }
        if (context ==null){
            return;
        }
        if (mUpComingClusterManager == null) {
            mUpComingClusterManager = new ClusterManager<MapClusterItem>(context, googleMap);

            mClusterUpcomingItems = new ArrayList<>();

        }
    }

    /**
     * Adds an upcoming pin for each booking not yet tracked and records it; a null manager or
     * tracking list adds nothing.
     */
    public static void addItemsInUpcomingCluster(ClusterManager<MapClusterItem> clusterManager, ArrayList<Booking> bookings) {

        if (clusterManager == null) {
            return;
        }
        if (mClusterUpcomingItems != null) {


            for (Booking booking : bookings) {
                if (!mClusterUpcomingItems.contains(booking)) {
                    MarkerOptions options = new MarkerOptions()
                            .position(new LatLng(booking.PickUpLat, booking.PickUpLng))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.upcoming_pin));
                    MapClusterItem clusterItem = new MapClusterItem(options);
                    clusterManager.addItem(clusterItem);
                    mClusterUpcomingItems.add(booking);
                }
            }
        }
    }
    /**************************car clusters*******************************/
    public synchronized static Boolean isCarValidated(ArrayList<VehicleLocation> vehicleLocations) {
        // Before the car tracking list exists, every update counts as new. Otherwise returns true
        // when any vehicle id is untracked; isCarExist also overwrites tracked entries with the
        // new locations as it checks.
        if (mClusterCarItems == null)
            return true;
        int count = 0;
        for (VehicleLocation vehicleLocation : vehicleLocations) {
            if (!isCarExist(vehicleLocation))
                count++;
        }

        if (count > 0) {
            return true;
        } else return false;
    }

    /**
     * Matches by vehicle id, replaces the stored entry with the given location and returns true;
     * returns false when the id is not tracked. Requires mClusterCarItems to exist.
     */
    public synchronized static Boolean isCarExist(VehicleLocation vehicleLocation) {

        for (int i = 0; i < mClusterCarItems.size(); i++) {
            if (mClusterCarItems.get(i).getVehicleId() == vehicleLocation.getVehicleId()) {
                mClusterCarItems.set(i, vehicleLocation);
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the car manager if needed, adds markers for untracked vehicles and re-clusters; does
     * nothing when isModified is false.
     */
    public static void updateCarClusters(Context context,GoogleMap googleMap, ArrayList<VehicleLocation> vehicleLocations, Boolean isModified) {
        if (isModified) {
            setCarClustoreManager(context,googleMap);
            try {
                ClusterRenderer.getClusterRenderer(googleMap, mCarClusterManager, R.drawable.available_car);
            }catch (Exception exception){
                exception.printStackTrace();
                ErrorLogUtil.Companion.logException(exception);
            }
            addItemsInCarCluster(context,mCarClusterManager, vehicleLocations);
            mCarClusterManager.cluster();
            googleMap.setOnCameraIdleListener(mCarClusterManager);
        }
    }

    /**
     * Creates the car manager and its empty tracking list once; later calls keep both, even when
     * given another map.
     */
    public static void setCarClustoreManager(Context context, GoogleMap googleMap) {

        if (mCarClusterManager == null) {
            mCarClusterManager = new ClusterManager<MapClusterItem>(context, googleMap);
            mCarClusterManager.clearItems();
            mClusterCarItems = new ArrayList<>();
            mClusterCarItems.clear();
        }
    }


    /**
     * Vehicles already tracked are skipped after isCarExist refreshes their stored location.
     * Status 1, 2 and 3 pick the available, busy and break icons, and the marker title holds the
     * vehicle id.
     */
    public static void addItemsInCarCluster(Context context, ClusterManager<MapClusterItem> clusterManager, ArrayList<VehicleLocation> vehicles) {

        MapClusterItem clusterItem;

        for (VehicleLocation vehicle : vehicles) {
            if (isCarExist(vehicle))
                continue;
            MarkerOptions options = null;
            if (vehicle.getStatus() == 1) {
                options = new MarkerOptions()
                        .position(new LatLng(vehicle.getVehLat(), vehicle.getVehLong()))
                        .title("" + vehicle.getVehicleId())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.available_car));
            }
            if (vehicle.getStatus() == 2) {
                options = new MarkerOptions()
                        .position(new LatLng(vehicle.getVehLat(), vehicle.getVehLong()))
                        .title("" + vehicle.getVehicleId())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.busy_car));
            }
            if (vehicle.getStatus() == 3) {
                options = new MarkerOptions()
                        .position(new LatLng(vehicle.getVehLat(), vehicle.getVehLong()))
                        .title("" + vehicle.getVehicleId())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.break_car));
            }

            // The driver's own vehicle is not shown as a cluster item
            Driver driverObject = PrefsUtil.getDriverObject();
            // No marker is added for other statuses, when no driver is stored, or for the driver's
            // own vehicle.
            if (driverObject!= null && driverObject.getVehicleId()!=vehicle.getVehicleId() && options != null){
                clusterItem = new MapClusterItem(vehicle.getVehicleId(),options);
                clusterManager.addItem(clusterItem);
            }

            // The vehicle is tracked even without a marker, so later calls skip it.
            mClusterCarItems.add(vehicle);
        }
    }
    /**
     * Returns true when a drawn polygon has the same set of points as list, ignoring order and
     * repeats. Example: points [p1, p2, p3] match [p3, p1, p2, p1].
     */
    public static boolean equalLists(List<LatLng> list) {
        for (Polygon polygon : myPolygons) {
            List<LatLng> one = polygon.getPoints();
            List<LatLng> two = list;
            if (one.containsAll(two) && two.containsAll(one)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Removes every drawn polygon from the map and empties myPolygons so drawPolygon will draw
     * again.
     */
    public static void clearPolygons(){

        if (myPolygons != null) {
            for (Polygon polygon1 : myPolygons)
                polygon1.remove();
            myPolygons.clear();
        }

    }
    /**
     * Metres, since calculateDistance returns metres.
     */
    private static final int TOLERANCE_DISTANCE = 15;
    /**
     * Tests distance only to the given points, not to the segments between them; true when any
     * point is within 15 metres, false for an empty list.
     */
    public static boolean isPointOnLine(LatLng latLng, ArrayList<LatLng> points) {
        for (LatLng pointsClusterItem : points) {
            float distance = calculateDistance(pointsClusterItem, latLng);
            // Is point on the line?
            if(distance <= TOLERANCE_DISTANCE) {
                return true;
            }
        }
        return false;
    }
    public static boolean isPointOnLine(LatLng latLng, String polyline) {
        // Decodes the encoded polyline into points with DecodePolylineCoroutine, then applies the
        // same 15 metre test.
        List<LatLng> points = new DecodePolylineCoroutine(polyline).invoke();
        for (LatLng pointsClusterItem : points) {
            float distance = calculateDistance(pointsClusterItem, latLng);
            // Is point on the line?
            if(distance <= TOLERANCE_DISTANCE) {
                return true;
            }
        }
        return false;
    }
    /**
     * Haversine distance: the angle c times a radius in miles gives miles, then 1609 metres per
     * mile gives metres. Example: points 0.001 degrees of latitude apart give c of about 1.745e-5,
     * about 0.0691 miles and about 111.2 metres.
     */
    public static float calculateDistance(LatLng x, LatLng y) {
        double earthRadius = 3958.75;
        double latDiff = Math.toRadians(y.latitude - x.latitude);
        double lngDiff = Math.toRadians(y.longitude - x.longitude);
        double a = Math.sin(latDiff / 2) * Math.sin(latDiff / 2) +
                Math.cos(Math.toRadians(x.latitude)) * Math.cos(Math.toRadians(y.latitude)) *
                        Math.sin(lngDiff /2) * Math.sin(lngDiff /2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
        double distance = earthRadius * c;

        int meterConversion = 1609;
        Float FdistanceMeter =new Float(distance * meterConversion);

        return FdistanceMeter;
    }
}
