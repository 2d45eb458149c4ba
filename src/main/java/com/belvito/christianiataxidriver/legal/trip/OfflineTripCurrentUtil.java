/*
 * Uploads trips recorded while offline to the server and, once the server answers, stores its tour
 * id locally and flags the trip, its logs, payments and price logs as updated on server.
 * updateTripCurrent finds the current trip, from the tour id in prefs or from a pending payment,
 * attaches its trip logs, payments, price logs and extras, then hands it to updateCurrentTrip.
 * updateCurrentTrip rounds the amounts, serializes the trip with Gson and posts it through
 * BookingManager.offlineTrip. updateAllTrips builds each trip returned by
 * getTripsByIsCurrentAndServer the same way and sends it through updateTripOnServer. Each public
 * method returns early when no driver is stored or the driver's config has offline mode off.
 */
package com.belvito.christianiataxidriver.legal.trip;

import android.content.Context;

import com.belvito.christianiataxidriver.base_classes.BaseActivity;
import com.belvito.christianiataxidriver.database.daos.custom_daos.CExtrasDao;
import com.belvito.christianiataxidriver.database.daos.custom_daos.CPaymentDao;
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripDao;
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripLogDao;
import com.belvito.christianiataxidriver.database.entities.room_entities.Extra;
import com.belvito.christianiataxidriver.database.entities.room_entities.Payment;
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceLog;
import com.belvito.christianiataxidriver.database.entities.room_entities.Trip;
import com.belvito.christianiataxidriver.database.entities.room_entities.TripLog;
import com.belvito.christianiataxidriver.legal.vehicle.VehicleLocationSync;
import com.belvito.christianiataxidriver.log.ErrorLogUtil;
import com.belvito.christianiataxidriver.managers.BookingManager;
import com.belvito.christianiataxidriver.managers.IRestResponse;
import com.belvito.christianiataxidriver.models.Driver;
import com.belvito.christianiataxidriver.util.PrefsUtil;
import com.belvito.christianiataxidriver.util.PriceLogUtil;
import com.belvito.christianiataxidriver.util.TourLogUtil;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Holds no fields; all shared state lives in PrefsUtil and the DAO singletons, so these static
 * methods may be called from anywhere in any order.
 */
public class OfflineTripCurrentUtil {

    /**
     * Collects the data to send and returns without a result; the upload and the local updates
     * happen later in the callback set up by updateCurrentTrip.
     */
    public static void updateTripCurrent(BaseActivity context) {
        Driver driver = PrefsUtil.getDriverObject();
        if (driver == null) return;

        // The same guard opens every public method, so each can be called directly without the
        // others having checked it.
        if (!driver.getConfig().isOfflineEnabled) {
            return;
        }

        // The stored tour id is narrowed to int by the cast, so a value beyond the int range would
        // wrap before the lookup.
        int tourId = (int) PrefsUtil.getTourId();
        Trip tripToUpdateOnServer = CTripDao.INSTANCE.getTripsByCurrentServerTempOrTourId(tourId);

        // If no trip matches the stored tour id, the code falls back to the trip named by a
        // pending payment, while that trip is still the current one (a completed trip is sent by
        // updateAllTrips). A payment without a tour id looks up id 0.
        if(tripToUpdateOnServer == null) {
            Payment payment = CPaymentDao.INSTANCE.getPaymentByServer();
            if(payment != null) {
                long currentTripId = payment.getTourId() != null ? payment.getTourId() : 0;
                tripToUpdateOnServer = CTripDao.INSTANCE.getTourByTempOrTourId(currentTripId);
                if (tripToUpdateOnServer != null && !tripToUpdateOnServer.isTripCurrent()) tripToUpdateOnServer = null;
            }
        }

        if (tripToUpdateOnServer != null) {
            //Getting Tour Logs and Price Logs
            List<TripLog> tourLogs = CTripLogDao.INSTANCE.getTripLogsByCurrentServerTempOrTourId(Integer.parseInt(tripToUpdateOnServer.getTempId() != null ? tripToUpdateOnServer.getTempId() : "0"), Integer.parseInt(tripToUpdateOnServer.getTourId() != null ? tripToUpdateOnServer.getTourId() : "0"));
            tripToUpdateOnServer.setTripLogs(tourLogs);
            List<Payment> paymentList;
            // Payments are looked up by the server tour id when the trip has one and by the temp
            // id otherwise.
            if (tripToUpdateOnServer.getTourId() != null) {
                paymentList = CPaymentDao.INSTANCE.getPaymentByCurrentServerAndTourId(Integer.parseInt(tripToUpdateOnServer.getTourId()));
            } else {
                paymentList = CPaymentDao.INSTANCE.getPaymentByCurrentServerAndTempId(Integer.parseInt(tripToUpdateOnServer.getTempId() != null ? tripToUpdateOnServer.getTempId() : "0"));
            }
            // Price logs and extras are chosen by which ids the trip has: with both ids, the
            // two-argument long lookups; with only a tour id, the tour-id lookups; with no tour
            // id, the temp id, or 0 when that is null too. The casts need the DAO to return an
            // actual ArrayList, or a ClassCastException is thrown.
            for (Payment payment : paymentList) {
                if (tripToUpdateOnServer.getTourId() != null) {
                    if (tripToUpdateOnServer.getTempId() != null) {
                        payment.setTourPriceLog(PriceLogUtil.INSTANCE.getPriceLogs(Long.parseLong(tripToUpdateOnServer.getTourId()), Long.parseLong(tripToUpdateOnServer.getTempId())));
                        payment.setTourExtras((ArrayList<Extra>) CExtrasDao.INSTANCE.getAllExtras(Long.parseLong(tripToUpdateOnServer.getTourId()), Long.parseLong(tripToUpdateOnServer.getTempId())));
                    } else {
                        payment.setTourPriceLog(PriceLogUtil.INSTANCE.getPriceLogs(Integer.parseInt(tripToUpdateOnServer.getTourId())));
                        payment.setTourExtras((ArrayList<Extra>) CExtrasDao.INSTANCE.getAllExtras(Integer.parseInt(tripToUpdateOnServer.getTourId())));
                    }
                } else {
                    payment.setTourPriceLog(PriceLogUtil.INSTANCE.getPriceLogs(Integer.parseInt(tripToUpdateOnServer.getTempId() != null ? tripToUpdateOnServer.getTempId() : "0")));
                    payment.setTourExtras((ArrayList<Extra>) CExtrasDao.INSTANCE.getAllExtras(Integer.parseInt(tripToUpdateOnServer.getTempId() != null ? tripToUpdateOnServer.getTempId() : "0")));
                }

            }
            tripToUpdateOnServer.setPayments(paymentList);
            updateCurrentTrip(context, tripToUpdateOnServer);
        }
    }

    /**
     * Needs a trip whose trip logs and payments are non-null and whose payments each have a
     * non-null price log list, since sizes are read without checks. Returns at once; the server
     * reply is handled in the callback.
     */
    public static void updateCurrentTrip(final BaseActivity context, final Trip tripCur) {
        Driver driver = PrefsUtil.getDriverObject();
        if (driver == null) return;

        if (!driver.getConfig().isOfflineEnabled) {
            return;
        }

        Gson gson = new Gson();
        if(tripCur != null) {
            if(tripCur.getTripLogs().size() > 0) {
                if(tripCur.getTripLogs().get(0).getTempId() != null) {
                    tripCur.setTempId(tripCur.getTempId());
                } else  if(tripCur.getTripLogs().get(0).getTourId() != null) {
                    tripCur.setTourId(tripCur.getTourId());
                }
            }


            // Runs before serialization, so whatever it sets is part of the JSON sent.
            tripCur.setStartTrip();
            // Amounts are rounded to whole units and a null amount becomes 0; for example 12.6
            // becomes 13.0 and null becomes 0.0.
            tripCur.setTripAmount(Double.valueOf(tripCur.getTripAmount() == null ? 0 : Math.round(tripCur.getTripAmount())));
            tripCur.setTripDiscount(Double.valueOf(tripCur.getTripDiscount() == null ? 0 : Math.round(tripCur.getTripDiscount())));
            List<Payment> payments = tripCur.getPayments();
            // The running total starts from the trip's rounded amount and adds each payment's
            // rounded amount, but it is only used when the trip amount is 0, where it equals the
            // payments' sum.
            double totalAmountPayments = tripCur.getTripAmount();
            for (int i = 0; i < payments.size(); i++) {

                payments.get(i).setTripDiscount(Double.valueOf(payments.get(i).getTripDiscount() == null ? 0 : Math.round(payments.get(i).getTripDiscount())));
                payments.get(i).setTripAmount(Double.valueOf(payments.get(i).getTripAmount() == null ? 0 : Math.round(payments.get(i).getTripAmount())));
                totalAmountPayments += payments.get(i).getTripAmount();

                // Each price log of a payment has its calculated price overwritten with that
                // payment's rounded amount.
                for(int j = 0; j < payments.get(i).getTourPriceLog().size(); j++) {
                    payments.get(i).getTourPriceLog().get(j).setPriceCalculated(payments.get(i).getTripAmount());
                }
            }

            // The exact comparison with 0 holds because the value was just produced by Math.round
            // or set to 0. Example: trip amount null, payments 12.4 and 7.5 round to 12 and 8, so
            // the trip amount becomes 20.0.
            if (tripCur.getTripAmount().doubleValue() == 0) {
                tripCur.setTripAmount(totalAmountPayments);
            }
            String jsonTrip = gson.toJson(tripCur);
            BookingManager client = new BookingManager();
            // The callback runs when the request finishes, after this method has returned.
            client.offlineTrip(jsonTrip, new IRestResponse() {
                @Override
                public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] response) {
                    try {
                        // The body must be the server tour id as a plain decimal integer;
                        // otherwise parseInt throws, the catch below logs it and nothing is saved.
                        String responseString = new String(response, "UTF-8");
                        Timber.e("Offline Current Trip " + responseString);
                        int tourIdServer = Integer.parseInt(responseString);
                        if (tripCur.getTempId() != null) {
                            // Location records kept under the temp id are moved to the server id
                            // before the trip is saved with that id.
                            VehicleLocationSync.updateTempId(Integer.parseInt(tripCur.getTempId()), tourIdServer);
                        }
                        tripCur.setTourId("" + tourIdServer);
                        tripCur.setUpdateOnServer(true);
                        CTripDao.INSTANCE.saveTrip(tripCur);

                        // Every log gets the server tour id and the updated flag, then the whole
                        // list is saved in one call.
                        for(int i = 0; i < tripCur.getTripLogs().size(); i++) {
                            tripCur.getTripLogs().get(i).setTourId(tourIdServer);
                            tripCur.getTripLogs().get(i).setIsUpdateOnServer(true);
                        }

                        if (tripCur.getTripLogs() != null && tripCur.getTripLogs().size() > 0) {
                            TourLogUtil.INSTANCE.saveTourLogList(tripCur.getTripLogs());
                        }

                        // Each payment and all its price logs are flagged, the price logs saved,
                        // then the payment itself stored.
                        for (Payment payment : tripCur.getPayments()) {
                            payment.setUpdateOnServer(true);

                            for(int i = 0; i < payment.getTourPriceLog().size(); i++) {
                                payment.getTourPriceLog().get(i).setIsUpdateOnServer(true);
                            }
                            if (payment.getTourPriceLog() != null && payment.getTourPriceLog().size() > 0) {
                                PriceLogUtil.INSTANCE.savePriceLogs(payment.getTourPriceLog());
                            }
                            CPaymentDao.INSTANCE.insertPaymentObject(payment);
                        }
                        // The saved tour id becomes the server id, so the next updateTripCurrent
                        // lookup through PrefsUtil.getTourId uses it.
                        PrefsUtil.saveTourID(tourIdServer);
                        ErrorLogUtil.Companion.log612StatusCodeEntry(statusCode, responseString, tourIdServer);
                    } catch (Exception e) {
                        // An exception after some saves leaves those saves in place; it is logged
                        // and not rethrown.
                        ErrorLogUtil.Companion.logError("Exception: OfflineTripCurrentUtil Line 121", e.toString(), e);
                        ErrorLogUtil.Companion.logException(e);
                    }
                }

                @Override
                public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] response, Throwable throwable) {
                    // Unlike success, no server id is received, so the tour id, the location
                    // records and the stored tour id in prefs stay as they were; logs are saved
                    // one by one with the flag set.
                    if (statusCode == 612) { // custom status 612: mark the trip and its data as synced locally
                        tripCur.setUpdateOnServer(true);
                        CTripDao.INSTANCE.saveTrip(tripCur);

                        for (TripLog tripLog : tripCur.getTripLogs()) {
                            TourLogUtil.INSTANCE.saveTourLog(tripLog, true);
                        }

                        for (Payment payment : tripCur.getPayments()) {
                            payment.setUpdateOnServer(true);

                            for (int i = 0; i < payment.getTourPriceLog().size(); i++) {
                                payment.getTourPriceLog().get(i).setIsUpdateOnServer(true);
                            }
                            if (payment.getTourPriceLog() != null && payment.getTourPriceLog().size() > 0) {
                                PriceLogUtil.INSTANCE.savePriceLogs(payment.getTourPriceLog());
                            }
                            CPaymentDao.INSTANCE.insertPaymentObject(payment);
                        }
                    }
                    // Any other failure status saves nothing, leaving the trip and its data
                    // unflagged locally.
                    if (throwable != null) {
                        throwable.printStackTrace();
                    }

                }
            });
        }
    }


    /**
     * Sends each trip from the list in its own request without waiting for earlier replies.
     */
    public static void updateAllTrips(Context context) {
        Driver driver = PrefsUtil.getDriverObject();
        if (driver == null) return;

        if (!driver.getConfig().isOfflineEnabled) {
            return;
        }

        List<Trip> list = CTripDao.INSTANCE.getTripsByIsCurrentAndServer();
        for (int i = 0; i < list.size(); i++) {

            List<TripLog> logs;
            // Logs are fetched by tour id when present, else by temp id; here the temp id is not
            // defaulted, so a trip with neither id makes parseLong throw.
            if (list.get(i).getTourId() != null) {
                logs = CTripLogDao.INSTANCE.getTripLogsByCurrentServerAndTour(Long.parseLong(list.get(i).getTourId()));
            } else {
                logs = CTripLogDao.INSTANCE.getTripLogsByCurrentServerAndTemp(Long.parseLong(list.get(i).getTempId()));
            }
            // Both start and stop are set here, whereas updateCurrentTrip only calls setStartTrip.
            list.get(i).setStartTrip();
            list.get(i).setTripStop();
            list.get(i).setTripLogs(logs);

            List<Payment> paymentsList;

            // The same DAO method is given the tour id when present, else the temp id.
            if(list.get(i).getTourId() != null) {
                paymentsList = CPaymentDao.INSTANCE.getPaymentsByTourAndIsUpdatedOnServer(Long.parseLong(list.get(i).getTourId()));
            } else {
                paymentsList = CPaymentDao.INSTANCE.getPaymentsByTourAndIsUpdatedOnServer(Long.parseLong(list.get(i).getTempId()));
            }

            for(Payment payment : paymentsList) {
                // With a temp id, price logs are fetched by tour id (or 0) and temp id; without
                // one, the tour id must be present or parseInt throws. In both branches extras are
                // fetched by payment id.
                if(list.get(i).getTempId() != null) {
                    payment.setTourPriceLog(PriceLogUtil.INSTANCE.getPriceLogs(Long.parseLong(list.get(i).getTourId() != null ? list.get(i).getTourId() : "0"), Long.parseLong(list.get(i).getTempId())));
                    // The extras are copied into a new list and each one is tagged with the trip's
                    // tour id, when it has one, before being attached to the payment.
                    ArrayList<Extra> extras = new ArrayList<>(CExtrasDao.INSTANCE.getExtrasByPaymentId(payment.getId()));
                    for(Extra extra: extras){
                        if (list.get(i).getTourId() != null) extra.setTourId(Integer.parseInt(list.get(i).getTourId()));
                    }
                    payment.setTourExtras(extras);
                } else {
                    payment.setTourPriceLog(PriceLogUtil.INSTANCE.getPriceLogs(Integer.parseInt(list.get(i).getTourId())));
                    // Here the tour id is known to be non-null, since the price-log lookup above
                    // already parsed it, so every extra is tagged without a check.
                    ArrayList<Extra> extras = new ArrayList<>(CExtrasDao.INSTANCE.getExtrasByPaymentId(payment.getId()));
                    for(Extra extra: extras){
                        extra.setTourId(Integer.parseInt(list.get(i).getTourId()));
                    }
                    payment.setTourExtras(extras);
                }
            }
            list.get(i).setPayments(paymentsList);

            // The trip is sent as built, with no rounding of amounts, unlike updateCurrentTrip.
            updateTripOnServer(context, list.get(i));
        }
    }

    /**
     * Can be called directly with any trip; it needs non-null trip logs and payments, each payment
     * with a non-null price log list, for the success path to finish.
     */
    public static void updateTripOnServer(final Context context, final Trip trip) {
        Driver driver = PrefsUtil.getDriverObject();
        if (driver == null) return;

        if (!driver.getConfig().isOfflineEnabled) {
            return;
        }

        Gson gson = new Gson();
        String jsonTrip = gson.toJson(trip);
        BookingManager client = new BookingManager();
        client.offlineTrip(jsonTrip, new IRestResponse() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] response) {
                try {
                    String responseString = new String(response, "UTF-8");
                    Timber.e("Offline Completed Trip" + responseString);
                    int tourIdServer = Integer.parseInt(responseString);
                    if (trip.getTempId() != null) {
                        VehicleLocationSync.updateTempId(Integer.parseInt(trip.getTempId()), tourIdServer);
                        // After the temp id is remapped, vehicle locations are synced, a step
                        // updateCurrentTrip does not take.
                        VehicleLocationSync.syncVehicleLocation();
                    }
                    // The stored tour id in prefs is not changed on this path.
                    trip.setTourId("" + tourIdServer);
                    trip.setUpdateOnServer(true);
                    CTripDao.INSTANCE.saveTrip(trip);

                    for(int i = 0; i < trip.getTripLogs().size(); i++) {
                        trip.getTripLogs().get(i).setTourId(tourIdServer);
                        trip.getTripLogs().get(i).setIsUpdateOnServer(true);
                    }

                    if (trip.getTripLogs() != null && trip.getTripLogs().size() > 0) {
                        TourLogUtil.INSTANCE.saveTourLogList(trip.getTripLogs());
                    }
                    for(Payment payment : trip.getPayments()) {
                        payment.setUpdateOnServer(true);

                        for(int i = 0; i < payment.getTourPriceLog().size(); i++) {
                            payment.getTourPriceLog().get(i).setIsUpdateOnServer(true);
                        }
                        if (payment.getTourPriceLog() != null && payment.getTourPriceLog().size() > 0) {
                            PriceLogUtil.INSTANCE.savePriceLogs(payment.getTourPriceLog());
                        }
                        CPaymentDao.INSTANCE.insertPaymentObject(payment);
                    }
                    ErrorLogUtil.Companion.log612StatusCodeEntry(statusCode, responseString, tourIdServer);
                } catch (Exception e) {
                    // An exception after some saves leaves those saves in place; it is logged and
                    // not rethrown.
                    ErrorLogUtil.Companion.logException(e);
                    ErrorLogUtil.Companion.logError("Exception: OfflineTripCurrentUtil Line 206", e.toString(), e);

                }

            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] response, Throwable throwable) {

            }
        });
    }
}
