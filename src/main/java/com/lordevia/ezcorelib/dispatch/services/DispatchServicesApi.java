/*
 * Declares the dispatch REST endpoints as a Retrofit interface in which each method maps to one
 * HTTP GET or POST. Request models are sent as Gson-encoded JSON bodies, the booking reference is
 * substituted into the path, and report dates are sent as query parameters. Retrofit turns this
 * interface into the proxy that DispatchServices holds, and each method returns a Call that does
 * nothing until it is executed or enqueued.
 */
package com.lordevia.ezcorelib.dispatch.services;

import com.lordevia.ezcorelib.dispatch.model.BaseResponse;
import com.lordevia.ezcorelib.dispatch.model.BookingOffersResponse;
import com.lordevia.ezcorelib.dispatch.model.CancelRequest;
import com.lordevia.ezcorelib.dispatch.model.CompleteBookingRequest;
import com.lordevia.ezcorelib.dispatch.model.DailyDriverReportResponse;
import com.lordevia.ezcorelib.dispatch.model.DriverSettingsResponse;
import com.lordevia.ezcorelib.dispatch.model.DriverStatusRequest;
import com.lordevia.ezcorelib.dispatch.model.DriverStatusResponse;
import com.lordevia.ezcorelib.dispatch.model.DutySwitch;
import com.lordevia.ezcorelib.dispatch.model.PassengerEvent;
import com.lordevia.ezcorelib.dispatch.model.PaymentRequest;
import com.lordevia.ezcorelib.dispatch.model.StreetPickupRequest;
import com.lordevia.ezcorelib.dispatch.model.StreetPickupResponse;
import com.lordevia.ezcorelib.dispatch.model.Telemetry;
import com.lordevia.ezcorelib.dispatch.model.TokenRequest;
import com.lordevia.ezcorelib.dispatch.model.TokenResponse;
import com.lordevia.ezcorelib.eezee.model.NewPasswordData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DispatchServicesApi {

    /**
     * Paths start with a slash, so Retrofit resolves them against the host root, and any path
     * segments in the base URL are discarded.
     */
    @GET("/api/Driver/Settings")
    Call<DriverSettingsResponse> getDriverSettings();

    @POST("/api/Driver/ChangePassword")
    Call<BaseResponse> changePassword(@Body NewPasswordData newPasswordData);

    /**
     * The encoded path of this request is /api/Driver/Token; the interceptor adds Authorization to
     * it unless the whole encoded path equals its token constant.
     */
    @POST("/api/Driver/Token")
    Call<TokenResponse> getToken(@Body TokenRequest tokenRequest);

    @POST("/api/Driver/Vehicle/Telemetry")
    Call<BaseResponse> sendDriverTelemetryUpdate(@Body DriverStatusRequest driverStatusRequest);

    @GET("/api/Driver/Status")
    Call<DriverStatusResponse> getDriverStatus();

    @GET("/api/Driver/Booking/Offers")
    Call<BookingOffersResponse> getBookingOffers();

    @POST("/api/Driver/Booking")
    Call<StreetPickupResponse> reportStreetPickup(@Body StreetPickupRequest streetPickupRequest);

    @POST("/api/Driver/Duty")
    Call<BaseResponse> startStopDuty(@Body DutySwitch dutySwitch);

    /**
     * Retrofit percent-encodes the bookingRef value into this single segment, so a slash in a
     * reference cannot split the path. A null reference makes Retrofit throw when the call is
     * built.
     */
    @POST("/api/Driver/Booking/{bookingRef}/Accept")
    Call<BaseResponse> acceptBookingOffer(@Path("bookingRef") String bookingReference,
                                          @Body Telemetry telemetry);

    @POST("/api/Driver/Booking/{bookingRef}/Deny")
    Call<BaseResponse> denyBookingOffer(@Path("bookingRef") String bookingReference,
                                        @Body Telemetry telemetry);

    @POST("/api/Driver/Booking/{bookingRef}/Cancel")
    Call<BaseResponse> cancelBooking(@Path("bookingRef") String bookingReference,
                                     @Body CancelRequest cancelRequest);

    @POST("/api/Driver/Booking/{bookingRef}/Passenger/Event")
    Call<BaseResponse> sendPassengerEvent(@Path("bookingRef") String bookingReference,
                                     @Body PassengerEvent passengerEvent);

    @POST("/api/Driver/Booking/{bookingRef}/Complete")
    Call<BaseResponse> completeBooking(@Path("bookingRef") String bookingReference,
                                     @Body CompleteBookingRequest completeBooking);

    @POST("/api/Driver/Booking/{bookingRef}/Payment")
    Call<BaseResponse> reportPayment(@Path("bookingRef") String bookingReference,
                                     @Body PaymentRequest paymentRequest);

    /**
     * Dates arrive as already formatted strings and are appended as startDate and endDate query
     * parameters; Retrofit omits a parameter whose value is null.
     */
    @GET("/api/Driver/Report")
    Call<DailyDriverReportResponse> getDailyDriverReport(@Query("startDate") String startDate,
                                                         @Query("endDate") String endDate);
}
