/*
 * Wraps the Retrofit dispatch API in a shared instance that callers reach through getsInstance,
 * set up once with init, and then use through one method per endpoint. init stores the token
 * callbacks, base URL and debug flag, then builds the OkHttp client and the Retrofit proxy. Each
 * endpoint method first fills its request model from plain arguments. It then calls isInitiated,
 * which rebuilds the proxy if only the base URL is known, and returns null instead of a Call when
 * setup is incomplete. getEnvironmentBaseOnEezeeServer is a static helper that picks one of the
 * three base URL constants from a server name or a system property.
 */
package com.lordevia.ezcorelib.dispatch.services;

import android.location.Location;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lordevia.ezcorelib.dispatch.model.BaseResponse;
import com.lordevia.ezcorelib.dispatch.model.BookingOffersResponse;
import com.lordevia.ezcorelib.dispatch.model.CancelReasonCode;
import com.lordevia.ezcorelib.dispatch.model.CancelRequest;
import com.lordevia.ezcorelib.dispatch.model.CompleteBookingRequest;
import com.lordevia.ezcorelib.dispatch.model.DailyDriverReportResponse;
import com.lordevia.ezcorelib.dispatch.model.DriverLocation;
import com.lordevia.ezcorelib.dispatch.model.DriverSettingsResponse;
import com.lordevia.ezcorelib.dispatch.model.DriverStatusRequest;
import com.lordevia.ezcorelib.dispatch.model.DriverStatusResponse;
import com.lordevia.ezcorelib.dispatch.model.DutySwitch;
import com.lordevia.ezcorelib.dispatch.model.PassengerEvent;
import com.lordevia.ezcorelib.dispatch.model.PassengerEventCode;
import com.lordevia.ezcorelib.dispatch.model.PaymentRequest;
import com.lordevia.ezcorelib.dispatch.model.PaymentType;
import com.lordevia.ezcorelib.dispatch.model.StreetPickupRequest;
import com.lordevia.ezcorelib.dispatch.model.StreetPickupResponse;
import com.lordevia.ezcorelib.dispatch.model.Telemetry;
import com.lordevia.ezcorelib.dispatch.model.TokenRequest;
import com.lordevia.ezcorelib.dispatch.model.TokenResponse;
import com.lordevia.ezcorelib.dispatch.model.UserLocation;
import com.lordevia.ezcorelib.eezee.interfaces.DispatchTokenHolderCallbacks;
import com.lordevia.ezcorelib.eezee.model.NewPasswordData;
import com.lordevia.ezcorelib.eezee.utils.ServerDateUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class DispatchServices {

    public final static String PROD_ENVIRONMENT = "https://api.dispatch.payments.example";
    public final static String QA_ENVIRONMENT = "https://qaapi.dispatch.payments.example";
    public final static String TEST_ENVIRONMENT = "https://testapi.dispatch.payments.example";

    /**
     * Single shared instance created lazily by getsInstance; the public constructor still allows
     * separate instances, each with its own api and callbacks.
     */
    private static DispatchServices instance = null;

    /**
     * Retrofit proxy; it stays null until createApi runs, and isInitiated checks it before every
     * endpoint call.
     */
    private DispatchServicesApi api;
    private DispatchTokenHolderCallbacks tokenCallbacks;
    /**
     * Set only by init; a non-null value is what lets isInitiated rebuild a missing api.
     */
    private String baseUrl;
    private String eezeeServer;
    private boolean debugMode;

    /**
     * Lazily creates the shared instance on first use; the instance cannot serve endpoint calls
     * until init has been called on it.
     */
    public static DispatchServices getsInstance(){
        if (instance == null) {
          instance = new DispatchServices();
        }
        return instance;
    }

    /**
     * A set system property wins outright, then a null server name gives the test URL, then
     * substring checks run with "live" tested before "qa". Example: "qa-live" contains "live" and
     * so maps to production, while "staging" matches neither and falls through to the test URL.
     */
    public static String getEnvironmentBaseOnEezeeServer(String eezeeServer){
        // choose based on a base environment
        if (System.getProperty("payhouse.baseUrl") != null) return System.getProperty("payhouse.baseUrl");
        if (eezeeServer == null) return TEST_ENVIRONMENT;

        if (eezeeServer.contains("live")) return PROD_ENVIRONMENT;
        else if (eezeeServer.contains("qa")) return QA_ENVIRONMENT;

        return TEST_ENVIRONMENT;
    }

    public DispatchServices() {
        // we will need to call the init() before using any calls of this class
    }

    /**
     * Must run before any endpoint method; calling it again rebuilds the client with the new
     * values and replaces the previous api. Retrofit throws from createApi when baseUrl is null or
     * malformed.
     */
    public void init(DispatchTokenHolderCallbacks tokenCallbacks, String baseUrl, String eezeeServer, boolean debugMode) {

        this.eezeeServer = eezeeServer;
        this.baseUrl = baseUrl;
        this.debugMode = debugMode;
        this.tokenCallbacks = tokenCallbacks;

        // Fields are assigned first because createApi reads tokenCallbacks, debugMode and baseUrl
        // from them.
        createApi();
    }

    private void createApi() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // The 60 s read timeout and 30 s connect timeout apply to every endpoint call made through
        // this client.
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.connectTimeout(30, TimeUnit.SECONDS);

        // Added as an application interceptor, so header and token handling run once per call,
        // before Stetho's network interceptor sees the request.
        httpClient.addInterceptor(new DispatchServicesInterceptor(this.tokenCallbacks));

        // Stetho network inspection is attached only when debugMode was true at init.
        if (debugMode) {
            httpClient.addNetworkInterceptor(new StethoInterceptor());
        }

        // Gson serializes the request models into JSON bodies and parses the typed responses.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(this.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        this.api = retrofit.create(DispatchServicesApi.class);
    }

    /**
     * Retries client creation when a baseUrl is stored, using the stored flags. Returns true only when
     * both the api and the token callbacks are present.
     */
    public boolean isInitiated() {
        // Before init, baseUrl is null, so no rebuild is tried and the method reports false.
        if (this.api == null && this.baseUrl != null) {
            Timber.d("Dispatch service is not initialized! Initialize...");
            // try to create the api
            createApi();
        }

        // The callbacks are required too, because the interceptor reads the dispatch token from
        // them on every request.
        return (this.api != null && this.tokenCallbacks != null);
    }

    /**
     * Every endpoint method returns an unexecuted Retrofit Call, or null when isInitiated is
     * false; callers must null-check the result and then execute or enqueue it themselves.
     */
    public Call<DriverSettingsResponse> getDriverSettings() {
        if (!isInitiated()) return null;

        return this.api.getDriverSettings();
    }

    public Call<BaseResponse> changePassword(String oldPassword, String newPassword, String confirmPassword) {
        NewPasswordData newPasswordData = new NewPasswordData();
        newPasswordData.oldPassword = oldPassword;
        newPasswordData.newPassword = newPassword;
        newPasswordData.confirmPassword = confirmPassword;

        if (!isInitiated()) return null;

        return api.changePassword(newPasswordData);
    }

    /**
     * Driver, vehicle and password travel as the JSON body of the token endpoint; this method
     * returns the Call without storing any token itself.
     */
    public Call<TokenResponse> dispatchLogin(String driverID, String vehicleID, String password) {
        TokenRequest tokenRequest = new TokenRequest();
        tokenRequest.driverID = driverID;
        tokenRequest.vehicleID = vehicleID;
        tokenRequest.password = password;

        if (!isInitiated()) return null;

        return this.api.getToken(tokenRequest);
    }

    /**
     * Latitude and longitude are boxed Doubles, so null values pass into the request model
     * unchanged.
     */
    public Call<BaseResponse> sendTelemetryUpdate(Double latitude, Double longitude) {
        DriverStatusRequest driverStatusRequest = new DriverStatusRequest();
        driverStatusRequest.latitude = latitude;
        driverStatusRequest.longitude = longitude;

        if (!isInitiated()) return null;

        return this.api.sendDriverTelemetryUpdate(driverStatusRequest);
    }

    public Call<DriverStatusResponse> getDriverStatus() {
        if (!isInitiated()) return null;

        return this.api.getDriverStatus();
    }

    public Call<BookingOffersResponse> getBookingOffers() {
        if (!isInitiated()) return null;

        return this.api.getBookingOffers();
    }

    /**
     * A null pickup location leaves pickupLocation unset and drops the address with it. A null
     * destination leaves destinationLocation unset, and the destination never carries an address.
     */
    public Call<StreetPickupResponse> reportStreetPickup(Location location, String address, Location destinationLocation) {
        StreetPickupRequest streetPickupRequest = new StreetPickupRequest();

        if (location != null) {
            streetPickupRequest.pickupLocation = new UserLocation();
            streetPickupRequest.pickupLocation.latitude = location.getLatitude();
            streetPickupRequest.pickupLocation.longitude = location.getLongitude();
            streetPickupRequest.pickupLocation.address1 = address;
        }

        if (destinationLocation != null) {
            streetPickupRequest.destinationLocation = new UserLocation();
            streetPickupRequest.destinationLocation.latitude = destinationLocation.getLatitude();
            streetPickupRequest.destinationLocation.longitude = destinationLocation.getLongitude();
        }

        if (!isInitiated()) return null;

        return this.api.reportStreetPickup(streetPickupRequest);
    }
    
    /**
     * The duty flag and the position go out together; for example, true with 51.5 and -0.12 asks
     * to go on duty at that point.
     */
    public Call<BaseResponse> startStopDuty(boolean isOnDuty, Double latitude, Double longitude) {
        DutySwitch dutySwitch = new DutySwitch();
        dutySwitch.onDuty = isOnDuty;
        dutySwitch.driverLocation = new DriverLocation(latitude, longitude);

        if (!isInitiated()) return null;

        return this.api.startStopDuty(dutySwitch);
    }

    /**
     * Accept and deny send only the driver's position as a Telemetry body; the booking reference
     * travels in the URL path.
     */
    public Call<BaseResponse> acceptBookingOffer(String bookingReference,
                                                 Double currentLatitude,
                                                 Double currentLongitude) {
        Telemetry telemetry = new Telemetry();
        telemetry.driverLocation = new DriverLocation(currentLatitude, currentLongitude);

        if (!isInitiated()) return null;

        return this.api.acceptBookingOffer(bookingReference, telemetry);
    }

    public Call<BaseResponse> denyBookingOffer(String bookingReference,
                                               Double currentLatitude,
                                               Double currentLongitude) {
        Telemetry telemetry = new Telemetry();
        telemetry.driverLocation = new DriverLocation(currentLatitude, currentLongitude);

        if (!isInitiated()) return null;

        return this.api.denyBookingOffer(bookingReference, telemetry);
    }

    public Call<BaseResponse> cancelBooking(String bookingReference,
                                            CancelReasonCode reasonCode, String details,
                                            Double currentLatitude,
                                            Double currentLongitude) {
        // reasonCode is dereferenced before the init check, so a null code throws
        // NullPointerException even when the service is uninitialized.
        CancelRequest cancelRequest = new CancelRequest();
        cancelRequest.reasonCode = reasonCode.getValue();
        cancelRequest.details = details;
        Telemetry telemetry = new Telemetry();
        telemetry.driverLocation = new DriverLocation(currentLatitude, currentLongitude);
        // Cancellation nests the position inside a Telemetry object, while passenger events put a
        // DriverLocation directly on the request.
        cancelRequest.location = telemetry;

        if (!isInitiated()) return null;

        return this.api.cancelBooking(bookingReference, cancelRequest);
    }

    public Call<BaseResponse> sendPassengerEvent(String bookingReference,
                                                 PassengerEventCode eventCode,
                                                 Double currentLatitude,
                                                 Double currentLongitude) {
        PassengerEvent passengerEvent = new PassengerEvent();
        // eventCode must be non-null; the request carries its getValue result, not the enum
        // itself.
        passengerEvent.eventCode = eventCode.getValue();
        passengerEvent.driverLocation = new DriverLocation(currentLatitude, currentLongitude);

        if (!isInitiated()) return null;

        return this.api.sendPassengerEvent(bookingReference, passengerEvent);
    }

    public Call<BaseResponse> completeBooking(String bookingReference,
                                              Double currentLatitude, Double currentLongitude,
                                              long totalTimeSeconds, long totalDistance) {
        CompleteBookingRequest completeBooking = new CompleteBookingRequest();
        completeBooking.driverLocation = new DriverLocation();
        completeBooking.driverLocation.latitude = currentLatitude;
        completeBooking.driverLocation.longitude = currentLongitude;
        completeBooking.totalTimeSeconds = totalTimeSeconds;
        completeBooking.totalDistance = totalDistance;
        // Units are fixed to metres, so totalDistance must already be in metres; for a 4.2 km trip
        // pass 4200.
        completeBooking.totalDistanceUnits = "m";

        if (!isInitiated()) return null;

        return this.api.completeBooking(bookingReference, completeBooking);
    }

    public Call<BaseResponse> reportPayment(String bookingReference,
                                            PaymentType paymentType, String creditCardType, String creditCardNumber,
                                            String paymentReference, String receiptNumber,
                                            String currencyCode,
                                            double baseAmount, double surchageAmount, double extraAmount,
                                            Double currentLatitude, Double currentLongitude,
                                            String paymentTimestamp) {
        PaymentRequest paymentRequest = new PaymentRequest();
        // paymentType must be non-null, since it is dereferenced before the init check; the
        // surchageAmount parameter feeds the surchargeAmount field.
        paymentRequest.paymentType = paymentType.getValue();
        paymentRequest.creditCardType = creditCardType;
        paymentRequest.creditCardNumber = creditCardNumber;
        paymentRequest.paymentReference = paymentReference;
        paymentRequest.receiptNumber = receiptNumber;
        paymentRequest.currencyCode = currencyCode;
        paymentRequest.baseAmount = baseAmount;
        paymentRequest.surchargeAmount = surchageAmount;
        paymentRequest.extraAmount = extraAmount;
        paymentRequest.driverLocation = new DriverLocation();
        paymentRequest.driverLocation.latitude = currentLatitude;
        paymentRequest.driverLocation.longitude = currentLongitude;
        // The timestamp string is sent exactly as given, with no formatting applied here.
        paymentRequest.timestamp = paymentTimestamp;

        if (!isInitiated()) return null;

        return this.api.reportPayment(bookingReference, paymentRequest);
    }

    public Call<DailyDriverReportResponse> getDailyDriverReport(Date startDate, Date endDate) {
        if (!isInitiated()) return null;

        // Both dates pass through ServerDateUtils.getServerDateFormatNoTime and go out as the
        // startDate and endDate query parameters.
        return this.api.getDailyDriverReport(ServerDateUtils.getServerDateFormatNoTime(startDate),
                ServerDateUtils.getServerDateFormatNoTime(endDate));
    }
}
