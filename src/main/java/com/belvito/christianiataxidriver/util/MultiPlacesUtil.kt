/*
 * Draws the driver's route on the shared home map and hands navigation off to an external maps
 * app. updateMap picks a redraw mode from the driver config and, in the delayed mode, keeps a
 * Handler loop that calls updateMapDetails. That method places pick and drop markers for the
 * current street pick or booking, fills the shared destination and wayPoints strings, moves the
 * camera and asks PlacesManager for directions. Route JSON can be drawn by moveCarAndAnimate,
 * which decodes each overview polyline with decodePoly and slides a marker with animateMarker,
 * while the showNavigationButton overloads post EventBus events and the startNavigation variants
 * launch a directions URL with a chooser and dialog fallback. All state lives in fields of this
 * singleton object, so the markers, polyline, animator and redraw loop are shared by every caller.
 */
package com.belvito.christianiataxidriver.util

import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Handler
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.database.daos.custom_daos.CCalculateFareDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripAddressDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripPointsDao
import com.belvito.christianiataxidriver.database.entities.room_entities.CalculateFareResponseModel
import com.belvito.christianiataxidriver.database.entities.room_entities.TripAddress
import com.belvito.christianiataxidriver.enums.EnumDrawPath
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.PlacesManager
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.ui.trip_start.TourStartedFragment
import com.belvito.christianiataxidriver.ui.zones_and_maps.StartNavigationEventBusModel
import com.belvito.christianiataxidriver.ui.zones_and_maps.ZoneAndMapsActionsEventBusModel
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.DistanceUtil
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import com.belvito.christianiataxidriver.util.places_util.PlacesUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.atan

object MultiPlacesUtil {

    private const val TAG = "MultiPlacesUtil"
    /**
     * Suffix appended after origin, destination and waypoints in each directions request built by
     * updateMapDetails: sensor flag off and metric units.
     */
    const val DISTANCE_TIME_OFFSET = "&sensor=false&units=metric"
    /**
     * Pick and drop markers last placed by updateMapDetails, kept so a later call can remove them
     * with removeMarker before placing new ones.
     */
    var singlePick: Marker? = null
    var singleDrop: Marker? = null
    /**
     * Route line drawn by moveCarAndAnimate; the previous one is removed before each redraw so
     * only one black route is on the map.
     */
    var blackPolyline: Polyline? = null
    var greyPolyLine: Polyline? = null
    var blackPolylineOptions: PolylineOptions? = null
    var polylineOptions: PolylineOptions? = null
    /**
     * Decoded points of the last route set by moveCarAndAnimate, with the points of all routes in
     * the response concatenated in order.
     */
    var polyLineList: MutableList<LatLng>? = null
    var index = 0
    var next: Int = 0
    var v: Float = 0f
    var lat: Double = 0.0
    var lng: Double = 0.0
    var startPosition: LatLng? = null
    var endPosition: LatLng? = null
    /**
     * Running marker animation; animateMarker cancels it before starting a new one, so a new
     * animation replaces the old one instead of both moving the marker.
     */
    var vAnimator: ValueAnimator? = null
    /**
     * Starts false, so the first updateMapDetails pass with a map and location animates the camera
     * and sets it. When a pass starts with it set, it is cleared and the trip-not-started and
     * small-move exits are checked; a pass that returns there leaves it clear, so the next pass
     * skips those checks.
     */
    var moveCamera = false
    var tourId = 0
    /**
     * Handler and Runnable of the DRAW_AFTER_DELAY redraw loop; updateMap removes the pending
     * callback and nulls both before setting up a new mode.
     */
    var handler: Handler? = null
    var runnable: Runnable? = null

    var intervalForFailedDirectionApiRetry = 5000L
    /**
     * Directions parameters shared between calls: wayPoints holds waypoint coordinates joined with
     * %7C, the URL-encoded pipe separator, and destination holds a ready "&destination=lat,lng"
     * fragment.
     */
    var wayPoints: String = ""
    var destination: String = ""
    /**
     * Set false only in DONT_DRAW mode; together with a tour id of 0 or less it ends
     * updateMapDetails before the directions request.
     */
    var inAppNavigationEnabled = true

    fun updateMap() {
        PrefsUtil.removeLastLocation()
        // Stops any previous redraw loop first, so calling updateMap again does not leave an old
        // runnable posting alongside a new one.
        if (handler != null || runnable != null) {
            if (handler != null && runnable != null) {
                handler!!.removeCallbacks(runnable!!)
            }
            handler = null
            runnable = null
        }
        // DONT_DRAW and DRAW_ONCE both run updateMapDetails once, differing only in
        // inAppNavigationEnabled; DRAW_AFTER_DELAY starts a self-rescheduling loop. Any other
        // value leaves the map as it is.
        val googlePathDrawing = PrefsUtil.getDriverObject().config.googlePathDrawing
        if (googlePathDrawing === EnumDrawPath.DONT_DRAW) {
            inAppNavigationEnabled = false
            updateMapDetails()
        } else if (googlePathDrawing === EnumDrawPath.DRAW_ONCE) {
            inAppNavigationEnabled = true
            updateMapDetails()
        } else if (googlePathDrawing === EnumDrawPath.DRAW_AFTER_DELAY) {
            // Handler() binds to the calling thread's Looper, so this mode needs updateMap to be
            // called on a thread that has one, such as the main thread.
            handler = Handler()
            // Define the code block to be executed
            runnable = Runnable {
                // No tour anymore: stop redrawing the path
                if (PrefsUtil.getTourId() < 1) {
                    if (runnable != null) {
                        handler!!.removeCallbacks(runnable!!)
                    }
                    return@Runnable
                }
                // While the tour is stopped the loop keeps polling on the short delay without
                // drawing, so drawing resumes on the first run after the tour continues.
                if (TourUtils.isTourStopped()) {
                    if (runnable != null) {
                        handler!!.postDelayed(
                            runnable!!, Constant.googleMapsPathUpdateShortDelay
                        )
                    }
                    return@Runnable
                }
                inAppNavigationEnabled = true
                updateMapDetails()
                // With a network the next redraw waits the normal handler delay; offline it comes
                // after the short delay.
                if (ConnectivityUtil.isNetworkAvailable()) {
                    if (runnable != null) {
                        handler!!.postDelayed(
                            runnable!!, Constant.googleMapsPathUpdateHandlerDelay
                        )
                    }
                } else {
                    if (runnable != null) {
                        handler!!.postDelayed(
                            runnable!!, Constant.googleMapsPathUpdateShortDelay
                        )
                    }
                }
            }
            // First run of the loop comes after the short delay; each run then schedules the next
            // one itself.
            if (handler != null) {
                handler!!.postDelayed(
                    runnable!!, Constant.googleMapsPathUpdateShortDelay // runs at starting
                )
            }
        }
    }

    /**
     * Set just before each directions request; while it is true, updateMapDetails returns right
     * before sending another one.
     */
    var isDirectionApiCalled = false

    fun updateMapDetails() {
        val googleMap = HomeActivity.map
        val currentLatLng = CurrentLocationUtil.currentLatLng
        val tourInfo = PrefsUtil.getPrefTourInfo()
        // Without a map or current location nothing is drawn; the else branch at the end retries
        // the whole method after 3000 ms until both exist.
        if (googleMap != null && currentLatLng != null) {
            val bookingObject = PrefsUtil.getBookingOffered()
            // An offered multi-customer booking with an empty customer list has nothing to route
            // to, so the pass ends before markers or camera change.
            if (bookingObject?.isMultiCustomer == true) {
                if (bookingObject.customerDetails!!.isEmpty()) { // No customer details left in the offered multi-customer booking
                    return
                }
            }

            if (moveCamera) {
                moveCamera = false
                // A tour that exists but has not started yet gets no route or camera move on this
                // pass.
                if (PrefsUtil.getPrefTourInfo() != null && PrefsUtil.getPrefTourInfo()!!.isTripStarted == false) {
                    return
                }
                if (PrefsUtil.getLastVehicleLocation() != null) {
                    val diff = DistanceUtil.calculateDistance(
                        currentLatLng, PrefsUtil.getLastVehicleLocation()
                    )
                    // A move of less than 100 (in DistanceUtil's units) since the last stored
                    // vehicle location skips this pass in DRAW_AFTER_DELAY mode, so small moves do
                    // not redraw the route.
                    if (diff < 100) {
                        if (PrefsUtil.getDriverObject().config.googlePathDrawing == EnumDrawPath.DRAW_AFTER_DELAY) {
                            return
                        }
                    }
                }
            }
            // Origin is always the driver's current location, whatever the tour type.
            var origin = "&origin=" + currentLatLng.latitude + "," + currentLatLng.longitude

            // Street pick: with no stored fare response, route from the tour's pick-up location to
            // the trip address; otherwise use the fare response's trip points for markers,
            // waypoints and destination.
            if (TourUtils.isStreetPick()) {
                wayPoints = ""
                destination = ""
                val calculateFareResponseModel =
                    CCalculateFareDao.getLastCalculateFareResponseObjectByTourId(PrefsUtil.getTourId().toLong())
                if (calculateFareResponseModel == null) {
                    val tripAddress: TripAddress? =
                        CTripAddressDao.getTripAddressById(PrefsUtil.getTourId().toInt())
                    removeMarker(singlePick)
                    if (tourInfo!!.pickUpLocation != null) {
                        singlePick = PlacesUtil.addMarker(
                            googleMap,
                            LatLng(
                                tourInfo.pickUpLocation!!.latitude,
                                tourInfo.pickUpLocation!!.longitude
                            ),
                            R.drawable.pick_map_pin
                        )
                    }

                    // Without a trip address the pick marker stays, but destination is still
                    // empty, so the request built below has no destination.
                    if (tripAddress == null) {
                        return
                    }

                    destination = "&destination=" + tripAddress.vehLat + "," + tripAddress.vehLng
                    removeMarker(singleDrop)

                    singleDrop = PlacesUtil.addMarker(
                        googleMap,
                        LatLng(tripAddress.vehLat, tripAddress.vehLng),
                        R.drawable.drop_map_pin
                    )
                    showNavigationButton(
                        tourInfo.pickUpLocation,
                        LatLng(tripAddress.vehLat, tripAddress.vehLng)
                    )

                } else {
                    FareCalculatorUtil.setWayPointMarkers(calculateFareResponseModel)

                    // Index 0 is the pick and the last index the drop, so only the middle points
                    // become waypoints. For 4 points, indices 1 and 2 give
                    // "lat1,lng1%7Clat2,lng2", leaving out deleted ones; reached points are kept
                    // here, unlike in startNavigation.
                    if ((calculateFareResponseModel.tripPoints?.size
                            ?: 0) > 2
                    ) // more than the pick and drop point
                    {
                        for (i in 1 until calculateFareResponseModel.tripPoints!!.size - 1) {
                            if (!calculateFareResponseModel.tripPoints!![i].isDeleted) {
                                wayPoints =
                                    wayPoints + (if (wayPoints == "") "" else "%7C") + calculateFareResponseModel.tripPoints!![i].latitude.toString() + "," + calculateFareResponseModel.tripPoints!![i].longitude.toString()
                            }
                        }
                    }

                    removeMarker(singlePick)


                    // The pick marker goes at trip point 0, but only when the stored tour info has
                    // a pick-up location; a null tour info throws through !!.
                    if (PrefsUtil.getPrefTourInfo()!!.pickUpLocation != null) {
                        singlePick = PlacesUtil.addMarker(
                            googleMap,
                            LatLng(
                                calculateFareResponseModel.tripPoints!![0].latitude,
                                calculateFareResponseModel.tripPoints!![0].longitude
                            ),
                            R.drawable.pick_map_pin
                        )
                    }

                    // Destination and drop marker both come from the last trip point.
                    val lastPoint = calculateFareResponseModel.tripPoints!![calculateFareResponseModel.tripPoints!!.size - 1]
                    val lastPointLat = lastPoint.latitude
                    val lastPointLng = lastPoint.longitude
                    destination =
                        "&destination=$lastPointLat,$lastPointLng"

                    removeMarker(singleDrop)

                    singleDrop = PlacesUtil.addMarker(
                        googleMap,
                        LatLng(
                            calculateFareResponseModel.tripPoints!![calculateFareResponseModel.tripPoints!!.size - 1].latitude,
                            calculateFareResponseModel.tripPoints!![calculateFareResponseModel.tripPoints!!.size - 1].longitude
                        ),
                        R.drawable.drop_map_pin
                    )
                    showNavigationButton(calculateFareResponseModel)

                }

            } else if (TourUtils.isBooking()) {
                wayPoints = ""
                // Single customer: before pickup the route goes to the customer's pick-up point,
                // after pickup to the drop-off point; only the first customer entry is used.
                if (TourUtils.isSingleCustomerBooking(PrefsUtil.getPrefTourInfo()!!.tourType)) {
                    if (PrefsUtil.getPrefTourInfo()!!.customerPicked == null) {
                        removeMarker(singleDrop)
                        singlePick = PlacesUtil.addMarker(
                            googleMap,
                            LatLng(
                                bookingObject?.customerDetails!![0].pickUpLat!!,
                                bookingObject.customerDetails!![0].pickUpLng!!
                            ),
                            R.drawable.pick_map_pin
                        )
                        destination =
                            "&destination=" + bookingObject!!.customerDetails!![0].pickUpLat
                                .toString() + "," + bookingObject.customerDetails!![0].pickUpLng.toString()

                        showNavigationButton(
                            currentLatLng,
                            LatLng(
                                bookingObject!!.customerDetails!![0].pickUpLat!!,
                                bookingObject.customerDetails!![0].pickUpLng!!
                            )
                        )
                    } else {
                        removeMarker(singlePick)
                        // A missing or 0.0 drop coordinate ends the pass here, after the pick
                        // marker is removed, so no drop marker or route is shown.
                        if (bookingObject!!.customerDetails!![0].dropOffLat == null || bookingObject.customerDetails!![0].dropOffLat == 0.0
                            || bookingObject.customerDetails!![0].dropOffLng == null || bookingObject.customerDetails!![0].dropOffLng == 0.0
                        ) {
                            return
                        }
                        singleDrop = PlacesUtil.addMarker(
                            googleMap,
                            LatLng(
                                bookingObject.customerDetails!![0].dropOffLat!!,
                                bookingObject.customerDetails!![0].dropOffLng!!
                            ),
                            R.drawable.drop_map_pin
                        )
                        destination =
                            "&destination=" + bookingObject.customerDetails!![0].dropOffLat + "," + bookingObject.customerDetails!![0].dropOffLng

                        if (bookingObject.customerDetails!![0].dropOffLat == 0.0 && bookingObject.customerDetails!![0].dropOffLng == 0.0) {
                            EventBus.getDefault()
                                .post(ZoneAndMapsActionsEventBusModel.HIDE_NAVIGATION_BUTTON)
                        } else {
                            showNavigationButton(
                                currentLatLng,
                                LatLng(
                                    bookingObject.customerDetails!![0].dropOffLat!!,
                                    bookingObject.customerDetails!![0].dropOffLng!!
                                )
                            )
                        }

                    }
                } else { // It means a multi-customer booking
                    // Reset the markers
                    PlacesUtil.nissyMarkers = ArrayList()

                    // Multi-customer status is handled by TourStartedFragment.checkStatus with the
                    // booking and current location.
                    TourStartedFragment.checkStatus(bookingObject, currentLatLng)

                    // The posted URL combines the current origin with the shared destination and
                    // the waypoints, which were reset to empty at the start of the booking branch.
                    val url =
                        "https://www.google.com/maps/dir/?api=1$origin$destination&waypoints=$wayPoints&travelmode=driving&dir_action=navigate"
                    EventBus.getDefault().post(
                        StartNavigationEventBusModel(
                            calculateFareResponseModel = null, pickLatLng = null, dropLatLng = null, uri = url
                        )
                    )
                }
            }
            // Centers the camera on the current location at zoom 17; getBearing with the same
            // point twice returns 0, so the map faces north.
            if (moveCamera == false) {
                googleMap.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.Builder().target(CurrentLocationUtil.currentLatLng!!)
                            .zoom(17f).bearing(
                                getBearing(
                                    CurrentLocationUtil.currentLatLng,
                                    CurrentLocationUtil.currentLatLng
                                )
                            ).build()
                    )
                )
                moveCamera = true
            }
            // With in-app navigation off and no active tour, markers and camera are updated but no
            // route is requested.
            if (inAppNavigationEnabled == false && PrefsUtil.getTourId() <= 0) {
                return
            }

            if (PrefsUtil.getDriverObject()?.config?.googlePathDrawing == EnumDrawPath.DONT_DRAW) {
                return
            }
            // In release builds a move of less than 10 DistanceUtil units since the last stored
            // vehicle location skips the request; debug builds skip this check.
            if (BuildUtils.isBuildRelease()) {
                if (PrefsUtil.getLastVehicleLocation() != null) {
                    val diff = DistanceUtil.calculateDistance(
                        currentLatLng, PrefsUtil.getLastVehicleLocation()
                    )
                    if (diff < 10) {
                        return
                    }
                }
            }

            // Example query:
            // "key=...&origin=1.0,2.0&destination=3.0,4.0&waypoints=5.0,6.0&sensor=false&units=metric";
            // the waypoints part is left out when wayPoints is empty.
            val paramsBuilder = StringBuilder()
            paramsBuilder.append("key" + "=" + BuildUtils.getPlacesApiKey())
            paramsBuilder.append(origin)
            paramsBuilder.append(destination)
            if (wayPoints.isNotEmpty()) {
                paramsBuilder.append("&waypoints=" + wayPoints)
            }
            paramsBuilder.append(DISTANCE_TIME_OFFSET)

            // Offline passes end here, before the guard flag is set, so a later pass can still
            // send the request.
            if (ConnectivityUtil.isNetworkAvailable() == false) {
                return
            }

            if (isDirectionApiCalled) return
            isDirectionApiCalled = true
            val placesManager = PlacesManager()

            placesManager.getDirection(
                paramsBuilder.toString(),
                UpdateMapDetailsResponse(googleMap, currentLatLng, null)
            )
        } else {
            Handler().postDelayed({ updateMapDetails() }, 3000)
        }

    }

    /**
     * Removes the marker from the map if there is one
     *
     * @param marker
     */
    private fun removeMarker(marker: Marker?) {
        if (marker != null) {
            marker.remove()
        }
    }

    fun moveCarAndAnimate(
        map: GoogleMap, pickup: LatLng?, marker: Marker?, routesArray: JSONArray
    ) {
        // Runs on the main dispatcher because polylines and markers must be changed on the UI
        // thread. Each routes entry must hold overview_polyline.points, or getJSONObject/getString
        // throws inside the coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            // Draw the decoded route and move the car marker
            val points = ArrayList<LatLng>()
            for (i in 0 until routesArray.length()) {
                val route = routesArray.getJSONObject(i)
                points.addAll(decodePoly(route.getJSONObject("overview_polyline").getString("points")))
            }
            polyLineList = points
            // Removes the previous route before adding the new one, so redraws replace the line
            // rather than stack.
            blackPolyline?.remove()
            blackPolylineOptions = PolylineOptions().color(Color.BLACK).width(8f).addAll(points)
            blackPolyline = map.addPolyline(blackPolylineOptions!!)
            // Then slides the marker to pickup; a null marker or pickup leaves it where it is.
            animateMarker(marker, pickup)
        }
    }

    fun getBearing(begin: LatLng?, end: LatLng?): Float {
        var bearing = 0.0
        // Returns degrees clockwise from north, built from atan(lng/lat) on the absolute
        // coordinate differences and shifted by quadrant. Example: begin (0,0), end (1,1) gives
        // atan(1) = 45; begin (1,0), end (0,1) takes the second case and gives (90 - 45) + 90 =
        // 135.
        run {
            // A null begin or end throws through !!.
            val lat = Math.abs(begin!!.latitude - end!!.latitude)
            val lng = Math.abs(begin.longitude - end.longitude)
            // Equal points would make lng/lat 0/0, so the bearing stays 0.
            if (lat == 0.0 && lng == 0.0) return@run
            if (begin.latitude < end.latitude && begin.longitude < end.longitude) {
                bearing = Math.toDegrees(atan(lng / lat))
            } else if (begin.latitude >= end.latitude && begin.longitude < end.longitude) {
                bearing = (90 - Math.toDegrees(atan(lng / lat))) + 90
            } else if (begin.latitude >= end.latitude && begin.longitude >= end.longitude) {
                bearing = Math.toDegrees(atan(lng / lat)) + 180
            } else if (begin.latitude < end.latitude && begin.longitude >= end.longitude) {
                bearing = (90 - Math.toDegrees(atan(lng / lat))) + 270
            }
        }

        return bearing.toFloat()
    }

    fun animateMarker(marker: Marker?, finalPosition: LatLng?) {
        if (marker == null) return
        CoroutineScope(Dispatchers.Default).launch {
            // A null final position ends the coroutine without touching the marker.
            val target = finalPosition ?: return@launch
            withContext(Dispatchers.Main) {
                // The start position is read on the main thread when the animation starts, so it
                // reflects any earlier move.
                val fromPosition = marker.position
                vAnimator?.cancel()
                val animator = ValueAnimator.ofFloat(0f, 1f)
                animator.duration = 1000
                // Moves the marker on a straight line in 1000 ms. Example: at fraction 0.25 from
                // latitude 10 to 14 the marker is at 0.25*14 + 0.75*10 = 11.
                animator.addUpdateListener { animation ->
                    val fraction = animation.animatedFraction
                    marker.position = LatLng(
                        fraction * target.latitude + (1 - fraction) * fromPosition.latitude,
                        fraction * target.longitude + (1 - fraction) * fromPosition.longitude
                    )
                }
                vAnimator = animator
                animator.start()
            }
        }
    }

    /**
     * Marks every trip point within 100 (DistanceUtil units) of the location as reached, ignoring
     * deleted and already reached points, and saves each one so it stays reached once the car
     * moves on. The model is then posted, so a later startNavigation leaves reached stops out of
     * its waypoints. It does nothing when location is null or no fare response is stored for the
     * tour.
     */
    suspend fun isTripPointReached(context: Context?, location: Location?) {
        // Database reads and the writes for reached points run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            if (location == null) return@withContext
            val responseModel =
                CCalculateFareDao.getLastCalculateFareResponseObjectByTourId(PrefsUtil.getTourId().toLong())
                    ?: return@withContext
            val currentPosition = LatLng(location.latitude, location.longitude)
            // Mark the trip points close to the current location as reached
            responseModel.tripPoints?.forEach { point ->
                if (!point.isIsReached && !point.isDeleted &&
                    DistanceUtil.calculateDistance(currentPosition, LatLng(point.latitude, point.longitude)) < 100
                ) {
                    point.isIsReached = true
                    CTripPointsDao.insertTripPointObject(point)
                }
            }
            showNavigationButton(responseModel)
        }
    }

    internal fun decodePoly(encoded: String): List<LatLng> {
        val poly = ArrayList<LatLng>()
        var index = 0
        var len = encoded.length
        var lat = 0
        var lng = 0
        // Decodes the encoded polyline format: each point is a latitude then a longitude, each
        // stored as a delta from the previous point. An empty string gives an empty list; a
        // truncated one throws when index passes the end.
        while (index < len) {
            var b: Int
            var shift = 0
            var result = 0
            // Each character minus 63 carries 5 data bits, lowest chunk first; a value of 0x20 or
            // more means another chunk follows.
            do {
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            // The lowest bit is the sign: odd results are inverted after the shift. Example: "A@"
            // gives b = 2, so dlat = 1, then b = 1, so dlng = (0).inv() = -1, giving one point
            // (0.00001, -0.00001).
            val dlat = (if (result and 1 != 0) (result shr 1).inv() else result shr 1)
            lat += dlat
            shift = 0
            result = 0
            do {
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            val dlng = (if (result and 1 != 0) (result shr 1).inv() else result shr 1)
            lng += dlng
            // Running totals are in units of 1e-5 degrees, so dividing by 1e5 gives degrees.
            poly.add(LatLng((lat  / 1e5), (lng  / 1e5)))
        }
        return poly
    }

    fun showNavigationButton(
        calculateFareResponseModel: CalculateFareResponseModel?
    ) {
        // Posts the fare response so subscribers can offer navigation over its trip points; the
        // pick, drop and uri fields stay null.
        EventBus.getDefault().post(
            StartNavigationEventBusModel(
                calculateFareResponseModel = calculateFareResponseModel,
                pickLatLng = null,
                dropLatLng = null,
                uri = null
            )
        )
    }

    fun showNavigationButton(
        pickUp: LatLng?,
        dropOff: LatLng?
    ) {
        // Posts a plain pick and drop pair, leaving the fare response and uri null.
        EventBus.getDefault().post(
            StartNavigationEventBusModel(
                calculateFareResponseModel = null,
                pickLatLng = pickUp,
                dropLatLng = dropOff,
                uri = null
            )
        )
    }

    fun startNavigation(
        activity: Context,
        responseModel: CalculateFareResponseModel
    ) {

        var wayPoints = ""

        // Only middle points that are neither reached nor deleted become waypoints, so stops
        // marked by isTripPointReached drop out. A null list throws through !!, and an empty one
        // fails at index 0 below.
        if (responseModel.tripPoints!!.size > 2) // more than the pick and drop point
        {
            for (i in 1 until responseModel.tripPoints!!.size - 1) {
                if (!responseModel.tripPoints!![i].isIsReached && !responseModel.tripPoints!![i].isDeleted) {
                    wayPoints =
                        wayPoints + (if (wayPoints == "") "" else "%7C") + responseModel.tripPoints!![i].latitude.toString() + "," + responseModel.tripPoints!![i].longitude.toString()
                }
            }
        }

        // Origin is trip point 0, not the driver's current location.
        val originText =
            "&origin=" + responseModel.tripPoints!![0].latitude + "," + responseModel.tripPoints!![0].longitude
        val destinationText =
            "&destination=" + responseModel.tripPoints!![responseModel.tripPoints!!.size - 1].latitude + "," + responseModel.tripPoints!![responseModel.tripPoints!!.size - 1].longitude

        val url =
            "https://www.google.com/maps/dir/?api=1$originText$destinationText&waypoints=$wayPoints&travelmode=driving&dir_action=navigate"

        val gmmIntentUri = Uri.parse(url)
        // Pinned to the maps app package. NEW_TASK lets the launch work from a non-Activity
        // context, and MULTIPLE_TASK with LAUNCH_ADJACENT ask for a separate window beside the app
        // in split-screen.
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT)
        mapIntent.setPackage("com.google.android.apps.maps")
        try {
            activity.startActivity(mapIntent)
        } catch (ex: ActivityNotFoundException) {
            // Without the maps app, the same URL is offered to any app that can view it through a
            // chooser; if none exists, a dialog asks the driver to install one.
            try {
                val unrestrictedIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(
                    Intent.createChooser(
                        unrestrictedIntent,
                        "Select an application"
                    )
                )
            } catch (innerEx: ActivityNotFoundException) {
                DialogUtil.showDialog(
                    activity,
                    "Please install a maps application",
                    null,
                    true,
                    true,
                    false,
                    null
                )
            }
        }
        // The meter receiver is registered after any launch outcome, the dialog included, as long
        // as a tour id above 0 is stored.
        if (PrefsUtil.getTourId() > 0) {
            PlacesUtil.registerMeterReceiver(activity)
        }
    }

    fun startNavigation(
        context: Context,
        pickUp: LatLng?,
        dropOff: LatLng?
    ) {
        // A missing drop or a 0.0 coordinate shows a snackbar on HomeActivity.view and opens
        // nothing.
        if (dropOff == null || dropOff.latitude == 0.0 || dropOff.longitude == 0.0) {
            SnackbarUtil.displaySnackbar(context, HomeActivity.view, context.getString(R.string.drop_location_n))
            return
        }
        val originText = "&origin=" + pickUp?.latitude + "," + pickUp?.longitude
        val destinationText =
            "&destination=" + dropOff.latitude + "," + dropOff.longitude

        val url =
            "https://www.google.com/maps/dir/?api=1$originText$destinationText&travelmode=driving&dir_action=navigate"

        val gmmIntentUri = Uri.parse(url)
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT)
        mapIntent.setPackage("com.google.android.apps.maps")
        try {
            // Launching goes through AppUtils.runningActivity, which must be non-null or !!
            // throws, while the fallback dialog uses the passed context.
            AppUtils.runningActivity!!.startActivity(mapIntent)
        } catch (ex: ActivityNotFoundException) {
            try {
                val unrestrictedIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                AppUtils.runningActivity!!.startActivity(
                    Intent.createChooser(
                        unrestrictedIntent,
                        "Select an application"
                    )
                )
            } catch (innerEx: ActivityNotFoundException) {
                DialogUtil.showDialog(
                    context,
                    "Please install a maps application",
                    null,
                    true,
                    true,
                    false,
                    null
                )
            }
        }
        if (PrefsUtil.getTourId() > 0) {
            PlacesUtil.registerMeterReceiver(context)
        }
    }

    fun startNissyNavigation(
        context: Context,
        url: String
    ) {

        // Opens the given URL unchanged, with the same maps-app, chooser and dialog fallbacks and
        // the same meter registration as startNavigation.
        val gmmIntentUri = Uri.parse(url)
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT)
        mapIntent.setPackage("com.google.android.apps.maps")
        try {
            context.startActivity(mapIntent)
        } catch (ex: ActivityNotFoundException) {
            try {
                val unrestrictedIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(
                    Intent.createChooser(
                        unrestrictedIntent,
                        "Select an application"
                    )
                )
            } catch (innerEx: ActivityNotFoundException) {
                DialogUtil.showDialog(
                    context,
                    "Please install a maps application",
                    null,
                    true,
                    true,
                    false,
                    null
                )
            }
        }
        if (PrefsUtil.getTourId() > 0) {
            PlacesUtil.registerMeterReceiver(context)
        }
    }
}
